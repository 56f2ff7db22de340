/*
 * Exercises BgEdgeEffect under Robolectric with native graphics, so drawing lands in real bitmap
 * pixels, and moves time forward by advancing the shadow system clock. Each test starts the effect
 * with a pull, an absorbed fling or a release, then counts painted pixels or checks isFinished and
 * the reported bounds.
 */
package android.widget;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BgEdgeEffectTest {
	/**
	 * A new effect for each test, since JUnit builds a fresh instance for each test method.
	 */
	final BgEdgeEffect e = new BgEdgeEffect(RuntimeEnvironment.getApplication(), 0xff00ff00);

	void after(int ms) {
		ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
	}

	// Draws at (20, 0), 100 wide, and counts the painted pixels, all inside the bounds.
	int paint() {
		e.setSize(100, 0);
		e.setPosition(20, 0);
		Bitmap b = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		assertTrue(e.draw(new Canvas(b)));
		int n = 0;
		for (int x = 0; x < 150; x++)
			for (int y = 0; y < 150; y++)
				if (b.getPixel(x, y) != 0 && ++n > 0)
					assertTrue(x >= 20 && x < 120 && y < e.getMaxHeight());
		return n;
	}

	@Test
	public void glowsOnPull() {
		e.onPull(0.2f);
		after(100);
		assertTrue(paint() > 1000);
	}

	@Test
	public void absorbsFling() {
		e.onAbsorb(-5000);
		assertFalse(e.isFinished());
		after(90);
		assertTrue(paint() > 1000);
	}

	@Test
	public void recedesAfterReleaseAndEndsIdle() {
		e.onPull(0.2f);
		after(100);
		paint();
		e.onRelease();
		after(300);
		assertTrue(paint() > 0);
		assertFalse(e.isFinished());
		after(300);
		paint();
		assertTrue(e.isFinished());
		// Once finished, draw reports false even on a canvas with no bitmap.
		assertFalse(e.draw(new Canvas()));
	}

	@Test
	public void boundsAboveOrBelowPosition() {
		e.setSize(100, 0);
		e.setPosition(20, 300);
		// With mOffsetY set, the expected bounds still start at the position, so the offset does
		// not move them.
		e.mOffsetY = 10;
		int h = e.getMaxHeight();
		// true yields the rectangle above y 300 and false the one below, both getMaxHeight tall.
		assertEquals(new Rect(20, 300 - h, 120, 300), e.getBounds(true));
		assertEquals(new Rect(20, 300, 120, 300 + h), e.getBounds(false));
	}
}
