/*
 * Writes ProxyResponse as a response code, a PendingIntent, a status code, a headers Bundle and a
 * body under ids 1 to 5, with versionCode at 1000. The reader takes the ids back in any order and
 * then builds the response.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ProxyResponseCreator implements Parcelable.Creator {
	static void writeProxyResponse(final ProxyResponse proxyResponse, final Parcel parcel, final int flags) {
		final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
		SafeParcelWriter.writeInt(parcel, 1, proxyResponse.responseCode);
		// flags is used only for the PendingIntent in field 2.
		SafeParcelWriter.writeParcelable(parcel, 2, proxyResponse.recoveryIntent, flags);
		SafeParcelWriter.writeInt(parcel, 3, proxyResponse.statusCode);
		SafeParcelWriter.writeBundle(parcel, 4, proxyResponse.headers);
		SafeParcelWriter.writeByteArray(parcel, 5, proxyResponse.body);
		SafeParcelWriter.writeInt(parcel, 1000, proxyResponse.versionCode);
		SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
	}

	public final Object createFromParcel(final Parcel parcel) {
		final int end = SafeParcelReader.readHeader(parcel);
		// Absent fields leave nulls and zeros, so a response without field 2 gets a null
		// recoveryIntent.
		Bundle bundle = null;
		byte[] body = null;
		PendingIntent pendingIntent = null;
		int statusCode = 0;
		int responseCode = 0;
		int versionCode = 0;
		while (parcel.dataPosition() < end) {
			final int fieldHeader = parcel.readInt();
			switch (65535 & fieldHeader) {
			default: {
				SafeParcelReader.skipUnknownField(parcel, fieldHeader);
				continue;
			}
			case 1: {
				responseCode = SafeParcelReader.readInt(parcel, fieldHeader);
				continue;
			}
			case 2: {
				// PendingIntent.CREATOR rebuilds the intent that writeParcelable wrote in field 2.
				pendingIntent = SafeParcelReader.readParcelable(parcel, fieldHeader, PendingIntent.CREATOR);
				continue;
			}
			case 3: {
				statusCode = SafeParcelReader.readInt(parcel, fieldHeader);
				continue;
			}
			case 4: {
				bundle = SafeParcelReader.readBundle(parcel, fieldHeader);
				continue;
			}
			case 5: {
				body = SafeParcelReader.readByteArray(parcel, fieldHeader);
				continue;
			}
			case 1000: {
				versionCode = SafeParcelReader.readInt(parcel, fieldHeader);
				continue;
			}
			}
		}
		// Overrunning end throws a ParseException with end in its message, instead of returning a
		// partial response.
		if (parcel.dataPosition() != end) {
			throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
		}
		// pendingIntent goes second and statusCode third, matching the constructor rather than the
		// order the locals were declared in.
		return new ProxyResponse(versionCode, responseCode, pendingIntent, statusCode, bundle, body);
	}

	public final Object[] newArray(final int size) {
		return new ProxyResponse[size];
	}
}
