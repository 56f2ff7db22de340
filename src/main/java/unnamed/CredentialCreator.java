/*
 * Converts Credential to and from a Parcel using numbered fields. Ids 1 to 10 carry strings, a Uri
 * and a typed IdToken list, and id 1000 carries versionCode. The reader dispatches each header by
 * id in whatever order it meets them, so the writer emitting 1000 before 8, 9 and 10 makes no
 * difference to it. The decoded values are then passed by position to the Credential constructor.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.IdToken;

import java.util.ArrayList;

public final class CredentialCreator implements Parcelable.Creator {
	/**
	 * flags reaches only the Uri write in field 3. The IdToken list in field 4 goes through
	 * writeTypedList without flags.
	 */
	public static void writeCredential(final Credential credential, final Parcel parcel, final int flags) {
		final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
		SafeParcelWriter.writeString(parcel, 1, credential.aoD);
		SafeParcelWriter.writeString(parcel, 2, credential.mName);
		SafeParcelWriter.writeParcelable(parcel, 3, credential.aoE, flags);
		SafeParcelWriter.writeTypedList(parcel, 4, credential.idTokens);
		SafeParcelWriter.writeString(parcel, 5, credential.aoG);
		SafeParcelWriter.writeString(parcel, 6, credential.aoH);
		SafeParcelWriter.writeString(parcel, 7, credential.aoI);
		SafeParcelWriter.writeInt(parcel, 1000, credential.versionCode);
		SafeParcelWriter.writeString(parcel, 8, credential.aoJ);
		SafeParcelWriter.writeString(parcel, 9, credential.aoK);
		SafeParcelWriter.writeString(parcel, 10, credential.aoL);
		SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
	}

	public final Object createFromParcel(final Parcel parcel) {
		// Every local starts as null or 0, so a field absent from the parcel reaches the
		// constructor as null, or as 0 for versionCode.
		final int end = SafeParcelReader.readHeader(parcel);
		int versionCode = 0;
		String field1 = null;
		String name = null;
		Uri uri = null;
		ArrayList idTokens = null;
		String field5 = null;
		String field6 = null;
		String field7 = null;
		String field8 = null;
		String field9 = null;
		String field10 = null;
		while (parcel.dataPosition() < end) {
			final int fieldHeader = parcel.readInt();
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
				name = SafeParcelReader.readString(parcel, fieldHeader);
				continue;
			}
			case 3: {
				// Uri.CREATOR rebuilds the value written by writeParcelable for field 3.
				uri = SafeParcelReader.readParcelable(parcel, fieldHeader, Uri.CREATOR);
				continue;
			}
			case 4: {
				// Each element of the list is rebuilt through IdToken.CREATOR.
				idTokens = SafeParcelReader.readTypedList(parcel, fieldHeader, IdToken.CREATOR);
				continue;
			}
			case 5: {
				field5 = SafeParcelReader.readString(parcel, fieldHeader);
				continue;
			}
			case 6: {
				field6 = SafeParcelReader.readString(parcel, fieldHeader);
				continue;
			}
			case 7: {
				field7 = SafeParcelReader.readString(parcel, fieldHeader);
				continue;
			}
			case 8: {
				field8 = SafeParcelReader.readString(parcel, fieldHeader);
				continue;
			}
			case 9: {
				field9 = SafeParcelReader.readString(parcel, fieldHeader);
				continue;
			}
			case 10: {
				field10 = SafeParcelReader.readString(parcel, fieldHeader);
				continue;
			}
			case 1000: {
				versionCode = SafeParcelReader.readInt(parcel, fieldHeader);
				continue;
			}
			}
		}
		// Leaving the loop beyond end means a field overran the object's declared size, and that
		// is reported as a ParseException.
		if (parcel.dataPosition() != end) {
			throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
		}
		// The argument order must match the constructor's parameters: versionCode first, then ids
		// 1 to 10 in ascending order.
		return new Credential(versionCode, field1, name, uri, idTokens, field5, field6, field7, field8, field9, field10);
	}

	public final Object[] newArray(final int size) {
		return new Credential[size];
	}
}
