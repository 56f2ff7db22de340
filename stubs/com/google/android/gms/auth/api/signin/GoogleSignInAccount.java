// Stand-in for the sign-in service's account (a service: none is here, so no account is made).
package com.google.android.gms.auth.api.signin;

/**
 * Has no fields or getters, unlike the real account.
 */
public class GoogleSignInAccount {
}
