// Stand-in for the sign-in service's saved credential: a plain data holder with the fields and
// constructor that unnamed.CredentialCreator uses.
package com.google.android.gms.auth.api.credentials;

import android.net.Uri;

import java.util.List;

/**
 * Unlike the real Credential, this one is not Parcelable.
 */
public final class Credential {
	public final int versionCode;
	public final String aoD;
	public final String mName;
	public final Uri aoE;
	public final List<IdToken> idTokens;
	public final String aoG;
	public final String aoH;
	public final String aoI;
	public final String aoJ;
	public final String aoK;
	public final String aoL;

	public Credential(final int versionCode, final String aoD, final String mName, final Uri aoE, final List<IdToken> idTokens, final String aoG, final String aoH, final String aoI, final String aoJ, final String aoK, final String aoL) {
		this.versionCode = versionCode;
		this.aoD = aoD;
		this.mName = mName;
		this.aoE = aoE;
		this.idTokens = idTokens;
		this.aoG = aoG;
		this.aoH = aoH;
		this.aoI = aoI;
		this.aoJ = aoJ;
		this.aoK = aoK;
		this.aoL = aoL;
	}
}
