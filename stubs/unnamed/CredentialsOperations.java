// Stand-in for the credentials service's operations (a service: none is here). Each operation
// answers at once with failure code 17, API unavailable.
package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.Status;

public final class CredentialsOperations {
	public static PendingResult<Status> execute(ApiClient apiClient, Context context) {
		PendingResult<Status> result = new PendingResult<>();
		result.setResult(new Status(17));
		return result;
	}
}
