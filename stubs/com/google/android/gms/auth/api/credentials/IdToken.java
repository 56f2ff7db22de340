// Stand-in for the sign-in service's id token: a plain data holder with the fields and
// constructor that unnamed.IdTokenCreator uses, Parcelable through that creator.
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AbstractSafeParcelable;
import unnamed.IdTokenCreator;

public final class IdToken extends AbstractSafeParcelable {
	public static final Parcelable.Creator<IdToken> CREATOR = new IdTokenCreator();
	public final int versionCode;
	public final String aoH;
	public final String aoV;

	public IdToken(final int versionCode, final String aoH, final String aoV) {
		this.versionCode = versionCode;
		this.aoH = aoH;
		this.aoV = aoV;
	}

	@Override
	public void writeToParcel(final Parcel parcel, final int flags) {
		IdTokenCreator.writeIdToken(this, parcel);
	}
}
