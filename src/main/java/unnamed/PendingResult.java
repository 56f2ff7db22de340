package unnamed;

/**
 * A result that may arrive later. The callback gets it whether the result or the callback is set
 * first.
 */
public class PendingResult<R extends Result> {
	private R result;
	private ResultCallback callback;

	public final void setResult(R result) {
		this.result = result;
		deliver();
	}

	public final void setResultCallback(ResultCallback callback) {
		this.callback = callback;
		deliver();
	}

	private void deliver() {
		// Delivers only once both are set; whichever of the two arrives second triggers it.
		if (result != null && callback != null) {
			callback.onResult(result);
		}
	}
}
