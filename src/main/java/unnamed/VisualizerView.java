package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws the latest waveform capture across the view's width and height; draws nothing while no
 * capture has arrived. The capture bytes are unsigned 8-bit samples centred on 128.
 */
public class VisualizerView extends View {
	public byte[] waveform;
	private final Paint paint = new Paint();

	public VisualizerView(Context context) {
		super(context);
		paint.setColor(Color.GREEN);
		paint.setStrokeWidth(2f);
		paint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (waveform == null || waveform.length < 2) {
			return;
		}
		int width = getWidth();
		int height = getHeight();
		// One line per pair of adjacent samples, four floats each: 256 samples give 255 segments.
		float[] points = new float[(waveform.length - 1) * 4];
		for (int i = 0; i < waveform.length - 1; i++) {
			points[i * 4] = width * i / (float) (waveform.length - 1);
			// Adding 128 in byte arithmetic recentres the unsigned sample on 0: 128 lands on the
			// midline, 255 becomes 127 near the bottom, 0 becomes -128 at the top.
			points[i * 4 + 1] = height / 2f + ((byte) (waveform[i] + 128)) * (height / 2f) / 128;
			points[i * 4 + 2] = width * (i + 1) / (float) (waveform.length - 1);
			points[i * 4 + 3] = height / 2f + ((byte) (waveform[i + 1] + 128)) * (height / 2f) / 128;
		}
		canvas.drawLines(points, paint);
	}
}
