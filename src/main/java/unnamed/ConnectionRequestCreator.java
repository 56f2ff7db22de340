/*
 * Turns ConnectionRequest into a sequence of tagged fields and back. The writer puts fields 1 to
 * 5, plus 1000 for versionCode, inside one object header. The reader walks the field headers up to
 * the recorded end and dispatches on each id.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionRequestCreator implements Parcelable.Creator {
	static void writeConnectionRequest(final ConnectionRequest connectionRequest, final Parcel parcel) {
		// Opens the outer header with the fixed id 20293. The returned position goes to
		// finishObjectHeader at the end, so every field write must sit between those two calls.
		final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
		SafeParcelWriter.writeString(parcel, 1, connectionRequest.hostname);
		SafeParcelWriter.writeInt(parcel, 2, connectionRequest.port);
		SafeParcelWriter.writeLong(parcel, 3, connectionRequest.timeoutMillis);
		SafeParcelWriter.writeByteArray(parcel, 4, connectionRequest.body);
		SafeParcelWriter.writeString(parcel, 5, connectionRequest.method);
		SafeParcelWriter.writeInt(parcel, 1000, connectionRequest.versionCode);
		SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
	}

	public final Object createFromParcel(final Parcel parcel) {
		// end is the parcel position where this object's fields stop. A field missing from the
		// parcel keeps its default below (0 or null).
		final int end = SafeParcelReader.readHeader(parcel);
		long timeoutMillis = 0L;
		String method = null;
		byte[] body = null;
		int port = 0;
		int versionCode = 0;
		String hostname = null;
		while (parcel.dataPosition() < end) {
			final int fieldHeader = parcel.readInt();
			// The low 16 bits of the header select the field id. An id such as 7 falls to default
			// and is passed to skipUnknownField, so it does not stop the read.
			switch (65535 & fieldHeader) {
			default: {
				SafeParcelReader.skipUnknownField(parcel, fieldHeader);
				continue;
			}
			case 1: {
				hostname = SafeParcelReader.readString(parcel, fieldHeader);
				continue;
			}
			case 2: {
				port = SafeParcelReader.readInt(parcel, fieldHeader);
				continue;
			}
			case 3: {
				timeoutMillis = SafeParcelReader.readLong(parcel, fieldHeader);
				continue;
			}
			case 4: {
				body = SafeParcelReader.readByteArray(parcel, fieldHeader);
				continue;
			}
			case 5: {
				method = SafeParcelReader.readString(parcel, fieldHeader);
				continue;
			}
			case 1000: {
				versionCode = SafeParcelReader.readInt(parcel, fieldHeader);
				continue;
			}
			}
		}
		// The loop stops once the position reaches end. A position past end means a field overran
		// the object, so parsing fails instead of returning a half-read request.
		if (parcel.dataPosition() != end) {
			throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
		}
		return new ConnectionRequest(versionCode, hostname, port, timeoutMillis, body, method);
	}

	public final Object[] newArray(final int size) {
		return new ConnectionRequest[size];
	}
}
