/*
 * A callback stub whose three methods all throw UnsupportedOperationException. Only onFailure is
 * not final, so a subclass can override that one alone.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class UnsupportedCallback extends SignInCallback.Stub {
	@Override
	public void onFailure(final Status status) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final void onResult(final Status status) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final void onSignInResult(final GoogleSignInAccount googleSignInAccount, final Status status) {
		throw new UnsupportedOperationException();
	}
}
