package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad network's full-screen (interstitial) ad. No ad network is reached, so a load
 * never completes: delegate.isLoaded() answers false and delegate.show() shows nothing.
 */
public class InterstitialController {
	public final Delegate delegate = new Delegate();

	public InterstitialController(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void load(AdLoadRequest request) {
	}

	public void setAdListener(AdEventCallback listener) {
	}

	public static final class Delegate {
		public boolean isLoaded() {
			return false;
		}

		public void show() {
		}
	}
}
