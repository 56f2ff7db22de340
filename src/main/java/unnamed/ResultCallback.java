package unnamed;

/**
 * Receives the result of a PendingResult.
 */
public interface ResultCallback {
	/**
	 * PendingResult calls this once both its result and this callback are set.
	 */
	void onResult(Result result);
}
