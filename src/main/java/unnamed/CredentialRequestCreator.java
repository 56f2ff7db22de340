/*
 * Writes CredentialRequest as a boolean in field 1, a string array in field 2, nested
 * CredentialPickerConfig objects in fields 3 and 4, and versionCode in field 1000. The reader
 * takes the same ids back into the constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;

public final class CredentialRequestCreator implements Parcelable.Creator {
	static void writeCredentialRequest(final CredentialRequest credentialRequest, final Parcel parcel, final int flags) {
		final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
		SafeParcelWriter.writeBoolean(parcel, 1, credentialRequest.allowAddAccount);
		SafeParcelWriter.writeStringArray(parcel, 2, credentialRequest.accountTypes);
		// Fields 3 and 4 each hold a whole CredentialPickerConfig, written with the caller's
		// flags.
		SafeParcelWriter.writeParcelable(parcel, 3, credentialRequest.hintPickerConfig, flags);
		SafeParcelWriter.writeParcelable(parcel, 4, credentialRequest.accountPickerConfig, flags);
		SafeParcelWriter.writeInt(parcel, 1000, credentialRequest.versionCode);
		SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
	}

	public final Object createFromParcel(final Parcel parcel) {
		final int end = SafeParcelReader.readHeader(parcel);
		// A local stays null or false when its field is absent. The constructor then puts defaults
		// in place of null configs.
		int versionCode = 0;
		CredentialPickerConfig accountPickerConfig = null;
		String[] accountTypes = null;
		CredentialPickerConfig hintPickerConfig = null;
		boolean allowAddAccount = false;
		while (parcel.dataPosition() < end) {
			final int fieldHeader = parcel.readInt();
			switch (65535 & fieldHeader) {
			default: {
				SafeParcelReader.skipUnknownField(parcel, fieldHeader);
				continue;
			}
			case 1: {
				allowAddAccount = SafeParcelReader.readBoolean(parcel, fieldHeader);
				continue;
			}
			case 2: {
				accountTypes = SafeParcelReader.readStringArray(parcel, fieldHeader);
				continue;
			}
			case 3: {
				// Both config fields are read with CredentialPickerConfig.CREATOR, which pairs
				// with the writeParcelable calls in the writer.
				hintPickerConfig = SafeParcelReader.readParcelable(parcel, fieldHeader, CredentialPickerConfig.CREATOR);
				continue;
			}
			case 4: {
				accountPickerConfig = SafeParcelReader.readParcelable(parcel, fieldHeader, CredentialPickerConfig.CREATOR);
				continue;
			}
			case 1000: {
				versionCode = SafeParcelReader.readInt(parcel, fieldHeader);
				continue;
			}
			}
		}
		if (parcel.dataPosition() != end) {
			throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
		}
		// Field 3 becomes hintPickerConfig and field 4 becomes accountPickerConfig, in that
		// argument order. Both have the same type, so swapping them would go unnoticed by the
		// compiler.
		return new CredentialRequest(versionCode, allowAddAccount, accountTypes, hintPickerConfig, accountPickerConfig);
	}

	public final Object[] newArray(final int size) {
		return new CredentialRequest[size];
	}
}
