/*
 * Holds a credential request: whether adding an account is allowed, the account types, and two
 * picker configurations. It is written through CredentialRequestCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;

public final class CredentialRequest extends AbstractSafeParcelable {
	public static final Parcelable.Creator<CredentialRequest> CREATOR;
	final String[] accountTypes;
	final boolean allowAddAccount;
	final CredentialPickerConfig accountPickerConfig;
	final CredentialPickerConfig hintPickerConfig;
	final int versionCode;

	static {
		CREATOR = new CredentialRequestCreator();
	}

	CredentialRequest(
		final int versionCode,
		final boolean allowAddAccount,
		final String[] accountTypes,
		final CredentialPickerConfig hintPickerConfig,
		final CredentialPickerConfig accountPickerConfig
	) {
		this.versionCode = versionCode;
		this.allowAddAccount = allowAddAccount;
		this.accountTypes = ArrayUtils.nullToEmptyArray(accountTypes);
		// A null config is replaced by one built from CredentialPickerConfig.Builder defaults.
		// This means a parcel without field 3 or field 4 still yields a config object.
		this.hintPickerConfig = ((hintPickerConfig == null) ? new CredentialPickerConfig.Builder().build() : hintPickerConfig);
		this.accountPickerConfig = ((accountPickerConfig == null) ? new CredentialPickerConfig.Builder().build() : accountPickerConfig);
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int flags) {
		CredentialRequestCreator.writeCredentialRequest(this, parcel, flags);
	}
}
