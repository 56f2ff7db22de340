/*
 * Checks under Robolectric that ViewFader makes a gone view visible when fading in, calls its
 * callback once per start, and that a fade-out of a hidden view reports only after one frame. The
 * counter ends records each callback call.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewFaderTest {
	int ends;
	final Activity a = Robolectric.setupActivity(Activity.class);
	final View v = new View(a);

	/**
	 * Advances the main looper's clock by ms and runs what falls due, so fades finish without real
	 * waiting.
	 */
	void after(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void fadesInAndOutTellingOncePerStart() {
		v.setVisibility(View.GONE);
		a.setContentView(v);
		ViewFader in = new ViewFader(v, false, f -> ends++);
		in.start();
		assertEquals(View.VISIBLE, v.getVisibility());
		after(100);
		// Restarting mid-fade must report the first run exactly once.
		in.start();
		assertEquals(1, ends);
		after(400);
		in.end();
		assertEquals(2, ends);
		ViewFader out = new ViewFader(v, true, f -> ends++);
		out.start();
		assertNotNull(v.getAnimation());
		after(400);
		assertEquals(3, ends);
		assertNull(v.getAnimation());
	}

	@Test
	public void fadeOutOfHiddenViewEndsOnNextFrame() {
		v.setVisibility(View.INVISIBLE);
		ViewFader out = new ViewFader(v, true, f -> ends++);
		out.start();
		// Nothing is reported at 15 ms; one more millisecond, 16 in total, brings the single
		// report.
		after(15);
		assertEquals(0, ends);
		after(1);
		assertEquals(1, ends);
		assertEquals(View.INVISIBLE, v.getVisibility());
	}
}
