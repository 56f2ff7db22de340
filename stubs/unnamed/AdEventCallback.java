package unnamed;

/**
 * Stand-in for the ad network's listener: the events an ad reports, each doing nothing unless
 * overridden. The ad stand-ins never load an ad, so neither event fires here.
 */
public abstract class AdEventCallback {
	public void onAdReady() {
	}

	public void onAdDismissed() {
	}
}
