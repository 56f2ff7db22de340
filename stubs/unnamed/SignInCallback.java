// Stand-in for the sign-in service's callback interface (a service: none is here) and its Stub,
// the base that callback implementations extend.
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public interface SignInCallback {
	void onFailure(Status status);

	void onResult(Status status);

	void onSignInResult(GoogleSignInAccount account, Status status);

	abstract class Stub implements SignInCallback {
	}
}
