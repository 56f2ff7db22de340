/*
 * Holds shared drawing objects and dp-based pixel sizes, computed once when the class loads.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Shared drawing objects and pixel sizes, scaled from dp by the display's density.
 */
public final class UI {
	/**
	 * The system display density, read once, so later density changes are not seen.
	 */
	private static final float density = Resources.getSystem().getDisplayMetrics().density;
	/**
	 * One shared instance each; every user overwrites what the previous user stored.
	 */
	public static final Rect rect = new Rect();
	public static final RectF rectF = new RectF();
	public static final Paint fillPaint = new Paint();
	/**
	 * Adding 0.5 before truncating rounds to nearest: at density 2.625, 8 dp gives 21.5 and
	 * becomes 21 pixels.
	 */
	public static final int verticalMargin = (int)(8 * density + 0.5f);
	public static final int controlHeight = (int)(48 * density + 0.5f);
	public static final int topPadding = (int)(4 * density + 0.5f);
	public static final int bottomPadding = (int)(4 * density + 0.5f);
	public static final int horizontalMargin = (int)(16 * density + 0.5f);
}
