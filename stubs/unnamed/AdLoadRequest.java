package unnamed;

/**
 * Stand-in for the ad network's load request: it carries nothing, since no ad network is reached.
 */
public final class AdLoadRequest {
	AdLoadRequest() {
	}

	public static final class Builder {
		public AdLoadRequest build() {
			return new AdLoadRequest();
		}
	}
}
