package unnamed;

import android.content.Context;

/**
 * A client of the APIs, bound to a Context. Enqueued requests run at once on the client they were
 * made with.
 */
public class ApiClient implements Api.Client {
	private final Context context;

	public ApiClient(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void enqueue(ApiRequest request) {
		// Runs synchronously on the caller's thread, before enqueue returns.
		request.runOnClient(request.apiClient);
	}
}
