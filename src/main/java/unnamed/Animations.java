/*
 * Builds a fade between two alpha values that runs for 300 milliseconds; the caller attaches and
 * starts it.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public final class Animations {
	public static Animation createFade(float fromAlpha, float toAlpha) {
		final Animation animation = new AlphaAnimation(fromAlpha, toAlpha);
		animation.setDuration(300);
		return animation;
	}
}
