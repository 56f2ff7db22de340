/*
 * Draws an overscroll glow as a translucent oval clipped to a fixed-height band. onPull, onAbsorb
 * and onRelease only set a state with start values, targets, a start time and a duration; draw
 * advances that animation from the uptime clock each frame and returns true until the state is
 * idle, so the host keeps redrawing until it returns false.
 */
package android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;

import unnamed.UI;

@TargetApi(14)
public class BgEdgeEffect extends EdgeEffect {
	public int mOffsetY;
	private float stretch, mAlpha, targetStretch, targetAlpha, startStretch, startAlpha, duration, pullDistance, maxPullStretch;
	// state: 0 = idle, 1 = pulling, 2 = absorbing, 3 = receding, 4 = pull decay
	private int state, startTime, lastPullTime, width, posX, posY;
	private final int color;
	private final int baseHeight;
	
	public BgEdgeEffect(Context context, int color) {
		super(context);
		this.color = color & 0xffffff;
		// The band height comes from the shared UI metrics; the height passed to setSize is
		// ignored.
		baseHeight = (UI.verticalMargin << 1) + UI.controlHeight + UI.topPadding + UI.bottomPadding;
	}
	
	@Override
	public void setSize(int width, int height) {
		this.width = width;
	}
	
	public void setPosition(int x, int y) {
		posX = x;
		posY = y;
	}
	
	public Rect getBounds(boolean top) {
		// A top edge's band sits just above posY and a bottom edge's band starts at posY. The
		// shared UI.rect is returned, and draw overwrites it.
		final int y = (top ? (posY - (baseHeight + mOffsetY)) : posY);
		
		UI.rect.left = posX;
		UI.rect.top = y;
		UI.rect.right = posX + width;
		UI.rect.bottom = y + (baseHeight + mOffsetY);
		
		return UI.rect;
	}

	@Override
	public boolean isFinished() {
		return (state == 0);
	}

	@Override
	public void finish() {
		state = 0;
	}

	@Override
	public void onPull(float deltaDistance) {
		onPull(deltaDistance, 0.5f);
	}

	@Override
	public void onPull(float deltaDistance, float displacement) {
		final int now = (int)SystemClock.uptimeMillis();
		// While the 2000 ms decay runs, new pulls are ignored.
		if (state == 4 && ((now - startTime) < (int)duration))
			return;

		if (state != 1) {
			state = 1;
			lastPullTime = now;
		}

		startTime = now;
		duration = 167;
		
		if (deltaDistance < 0)
			pullDistance -= deltaDistance;
		else
			pullDistance += deltaDistance;
		
		// The total pull distance is scaled by 5 and clamped to [0, 1], so 0.1 gives 0.5 and 0.2
		// or more gives 1.
		final float absolute = (pullDistance * 5);
		maxPullStretch = (absolute <= 0 ? 0 : (absolute >= 1 ? 1 : absolute));
	}

	@Override
	public void onRelease() {
		pullDistance = 0;

		if (state == 1 || state == 4) {
			startAlpha = mAlpha;
			targetAlpha = 0;
			startStretch = stretch;
			targetStretch = 0;

			state = 3;
			startTime = (int)SystemClock.uptimeMillis();
			duration = 600;
		}
	}

	@Override
	public void onAbsorb(int velocity) {
		if (velocity < 0)
			velocity = -velocity;
		if (velocity <= 100)
			velocity = 100;
		else if (velocity >= 10000)
			velocity = 10000;

		pullDistance = 0;

		state = 2;
		startTime = (int)SystemClock.uptimeMillis();
		// This is in milliseconds: a velocity of 100 gives 2.15 ms and 10000 gives 200.15 ms.
		duration = 0.15f + (velocity * 0.02f);
		
		// The glow depends more on the velocity, and therefore starts out
		// nearly invisible.
		startAlpha = 0.25f;
		// A velocity of 5000 gives 0.3, and the result is kept within [0.25, 0.65].
		targetAlpha = (velocity * 6) * 0.00001f;
		if (targetAlpha > 0.65f)
			targetAlpha = 0.65f;
		else if (targetAlpha < startAlpha)
			targetAlpha = startAlpha;
		
		// Growth for the size of the glow is quadratic, so the faster the
		// velocity, the larger the effect.
		startStretch = 0;
		// A velocity of 1000 gives 0.775, and 10000 gives 75, which is clamped to 1.
		targetStretch = 0.025f + ((float)(velocity * velocity) * 0.00000075f);
		if (targetStretch > 1)
			targetStretch = 1;
	}

	@Override
	public void setColor(int color) {
		//do nothing...
	}

	@Override
	public int getColor() {
		return color;
	}

	@Override
	public boolean draw(Canvas canvas) {
		boolean stillAnimating = false;
		if (state == 0)
			return stillAnimating;

		final int now = (int)SystemClock.uptimeMillis();
		float t = (now - startTime) / duration;
		if (t > 1.0f)
			t = 1.0f;

		if (state == 1) {
			// Each frame moves stretch toward maxPullStretch by 9/1024 of the gap per elapsed
			// millisecond; after a 16 ms frame, 14% of the gap is closed.
			final float pullT = (now - lastPullTime) * 0.0087890625f;
			stretch = stretch * (1.0f - pullT) + (maxPullStretch * pullT);
			lastPullTime = now;
			if (stretch > maxPullStretch)
				stretch = maxPullStretch;
			mAlpha = 0.25f + (stretch * 0.39999998f);
		} else {
			// This is an ease-out: at t = 0.5 the value is 0.75 of the way to the target.
			float eased = 1.0f - t;
			eased = (1.0f - (eased * eased));
			mAlpha = startAlpha + ((targetAlpha - startAlpha) * eased);
			stretch = startStretch + ((targetStretch - startStretch) * eased);
			if (mAlpha >= 0.65f)
				mAlpha = 0.65f;
			if (stretch >= 1)
				stretch = 1;
		}

		// A pull with no new input for 167 ms decays over 2000 ms, and an absorb recedes over 600
		// ms. When decay moves to receding, startTime is left as it is, so the next frame
		// completes at once and goes idle.
		if (t >= 1.0f) {
			switch (state) {
			case 1:
				state = 4;
				startTime = now;
				duration = 2000;
				startAlpha = mAlpha;
				startStretch = stretch;
				targetAlpha = 0;
				targetStretch = 0;
				break;
			case 2:
				state = 3;
				startTime = now;
				duration = 600;
				startAlpha = mAlpha;
				startStretch = stretch;
				targetAlpha = 0;
				targetStretch = 0;
				break;
			case 3:
				state = 0;
				break;
			case 4:
				state = 3;
				break;
			}
		}

		stillAnimating = true;

		canvas.save();
		
		UI.fillPaint.setAntiAlias(true);
		// The alpha goes in the top byte over the 24-bit color; an mAlpha of 0.5 gives 127.
		UI.fillPaint.setColor(color | (((int)((mAlpha >= 1 ? 1 : mAlpha) * 0xff)) << 24));
		UI.rect.left = posX;
		UI.rect.top = mOffsetY;
		UI.rect.right = posX + width;
		UI.rect.bottom = mOffsetY + baseHeight;
		canvas.clipRect(UI.rect);
		
		UI.rectF.left = posX - UI.horizontalMargin;
		UI.rectF.right = posX + width + UI.horizontalMargin;
		// With an offset of 0, a base height of 100 and a stretch of 0.5, the oval spans -50 to
		// 50, so only its lower half shows inside the clip.
		UI.rectF.bottom = (mOffsetY + baseHeight) * stretch;
		UI.rectF.top = mOffsetY - UI.rectF.bottom;
		canvas.drawOval(UI.rectF, UI.fillPaint);
		
		UI.fillPaint.setAntiAlias(false);

		canvas.restore();

		return stillAnimating;
	}

	@Override
	public int getMaxHeight() {
		return baseHeight + mOffsetY;
	}
}
