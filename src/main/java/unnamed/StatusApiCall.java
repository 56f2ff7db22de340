/*
 * Declares one operation that runs against an ApiClient and returns a pending Status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public interface StatusApiCall {
	PendingResult<Status> execute(final ApiClient apiClient);
}
