/*
 * Writes and reads IdToken as two string fields, ids 1 and 2 taken from aoH and aoV, plus
 * versionCode under id 1000.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.IdToken;

public final class IdTokenCreator implements Parcelable.Creator {
	public static void writeIdToken(final IdToken idToken, final Parcel parcel) {
		final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
		SafeParcelWriter.writeString(parcel, 1, idToken.aoH);
		SafeParcelWriter.writeString(parcel, 2, idToken.aoV);
		SafeParcelWriter.writeInt(parcel, 1000, idToken.versionCode);
		SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
	}

	@Override
	public final Object createFromParcel(final Parcel parcel) {
		// A field not present in the parcel leaves its string null, or versionCode at 0.
		final int end = SafeParcelReader.readHeader(parcel);
		String field2 = null;
		int versionCode = 0;
		String field1 = null;
		while (parcel.dataPosition() < end) {
			final int fieldHeader = parcel.readInt();
			// Masking with 65535 keeps the low 16 bits as the field id. Any id other than 1, 2 and
			// 1000 goes to skipUnknownField.
			switch (65535 & fieldHeader) {
			default: {
				SafeParcelReader.skipUnknownField(parcel, fieldHeader);
				continue;
			}
			case 1: {
				field1 = SafeParcelReader.readString(parcel, fieldHeader);
				continue;
			}
			case 2: {
				field2 = SafeParcelReader.readString(parcel, fieldHeader);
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
		// field1 comes from id 1 and field2 from id 2, passed in that order after versionCode.
		return new IdToken(versionCode, field1, field2);
	}

	@Override
	public final Object[] newArray(final int size) {
		return new IdToken[size];
	}
}
