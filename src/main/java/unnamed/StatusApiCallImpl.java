/*
 * Runs CredentialsOperations.execute with the client and the client's own context, and returns its
 * pending Status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusApiCallImpl implements StatusApiCall {
	@Override
	public final PendingResult<Status> execute(final ApiClient apiClient) {
		return CredentialsOperations.execute(apiClient, apiClient.getContext());
	}
}
