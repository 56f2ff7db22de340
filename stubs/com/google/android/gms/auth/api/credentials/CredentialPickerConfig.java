// Stand-in for the sign-in service's credential picker settings: a plain data holder with the
// fields and constructor that unnamed.CredentialPickerConfigCreator uses, Parcelable through that
// creator.
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AbstractSafeParcelable;
import unnamed.CredentialPickerConfigCreator;

public final class CredentialPickerConfig extends AbstractSafeParcelable {
	public static final Parcelable.Creator<CredentialPickerConfig> CREATOR = new CredentialPickerConfigCreator();
	public final int versionCode;
	public final boolean aoM;
	public final boolean aoN;
	public final int aoP;

	/** The field-3 flag is not kept: the creator writes it from aoP. */
	public CredentialPickerConfig(final int versionCode, final boolean aoM, final boolean aoN, final boolean field3, final int aoP) {
		this.versionCode = versionCode;
		this.aoM = aoM;
		this.aoN = aoN;
		this.aoP = aoP;
	}

	@Override
	public void writeToParcel(final Parcel parcel, final int flags) {
		CredentialPickerConfigCreator.writeCredentialPickerConfig(this, parcel);
	}

	public static final class Builder {
		public CredentialPickerConfig build() {
			// Always builds all-false, zero settings, while the real builder applies what was set
			// on it.
			return new CredentialPickerConfig(0, false, false, false, 0);
		}
	}
}
