package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * A request made from an ApiClient whose Result is pending until the request sets it.
 */
public abstract class ApiRequest extends PendingResult<Result> {
	/**
	 * enqueue runs the request on this client, whichever client enqueues it.
	 */
	final ApiClient apiClient;

	protected ApiRequest(ApiClient apiClient) {
		this.apiClient = apiClient;
	}

	public abstract Result createResult(Status status);

	protected abstract void runOnClient(Api.Client client);
}
