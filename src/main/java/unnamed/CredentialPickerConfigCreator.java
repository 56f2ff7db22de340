/*
 * Writes CredentialPickerConfig as three booleans, an int and versionCode under id 1000, and
 * rebuilds it from those same ids.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;

public final class CredentialPickerConfigCreator implements Parcelable.Creator {
	public static void writeCredentialPickerConfig(final CredentialPickerConfig credentialPickerConfig, final Parcel parcel) {
		final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
		SafeParcelWriter.writeBoolean(parcel, 1, credentialPickerConfig.aoM);
		SafeParcelWriter.writeBoolean(parcel, 2, credentialPickerConfig.aoN);
		// Field 3 has no stored counterpart and is derived from aoP: it is true only when aoP
		// equals 3, and field 4 then carries aoP itself. For aoP = 3 the parcel holds true in
		// field 3 and 3 in field 4. For aoP = 1 it holds false and 1.
		SafeParcelWriter.writeBoolean(parcel, 3, credentialPickerConfig.aoP == 3);
		SafeParcelWriter.writeInt(parcel, 4, credentialPickerConfig.aoP);
		SafeParcelWriter.writeInt(parcel, 1000, credentialPickerConfig.versionCode);
		SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
	}

	public final Object createFromParcel(final Parcel parcel) {
		final int end = SafeParcelReader.readHeader(parcel);
		// These defaults (false and 0) stand in for any field missing from the parcel.
		int field4 = 0;
		boolean field1 = false;
		boolean field2 = false;
		boolean field3 = false;
		int versionCode = 0;
		while (parcel.dataPosition() < end) {
			final int fieldHeader = parcel.readInt();
			switch (65535 & fieldHeader) {
			default: {
				SafeParcelReader.skipUnknownField(parcel, fieldHeader);
				continue;
			}
			case 1: {
				field1 = SafeParcelReader.readBoolean(parcel, fieldHeader);
				continue;
			}
			case 2: {
				field2 = SafeParcelReader.readBoolean(parcel, fieldHeader);
				continue;
			}
			case 3: {
				field3 = SafeParcelReader.readBoolean(parcel, fieldHeader);
				continue;
			}
			case 4: {
				field4 = SafeParcelReader.readInt(parcel, fieldHeader);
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
		// Both the boolean read from field 3 and the raw int from field 4 are handed to the
		// constructor.
		return new CredentialPickerConfig(versionCode, field1, field2, field3, field4);
	}

	public final Object[] newArray(final int size) {
		return new CredentialPickerConfig[size];
	}
}
