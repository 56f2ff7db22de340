/*
 * Encodes ProxyRequest as url, method code, timeout, body and headers under ids 1 to 5, plus
 * versionCode under 1000. The reader decodes those ids back into the package-private constructor.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ProxyRequestCreator implements Parcelable.Creator {
	static void writeProxyRequest(final ProxyRequest proxyRequest, final Parcel parcel) {
		final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
		SafeParcelWriter.writeString(parcel, 1, proxyRequest.url);
		SafeParcelWriter.writeInt(parcel, 2, proxyRequest.method);
		SafeParcelWriter.writeLong(parcel, 3, proxyRequest.timeoutMillis);
		SafeParcelWriter.writeByteArray(parcel, 4, proxyRequest.body);
		// The headers travel as a Bundle in field 5 and pair with readBundle on the read side.
		SafeParcelWriter.writeBundle(parcel, 5, proxyRequest.headers);
		SafeParcelWriter.writeInt(parcel, 1000, proxyRequest.versionCode);
		SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
	}

	public final Object createFromParcel(final Parcel parcel) {
		final int end = SafeParcelReader.readHeader(parcel);
		// An absent field defaults to 0 or null, so a missing method decodes as 0, which is
		// METHOD_GET.
		long timeoutMillis = 0L;
		Bundle bundle = null;
		byte[] body = null;
		int versionCode = 0;
		int method = 0;
		String url = null;
		while (parcel.dataPosition() < end) {
			final int fieldHeader = parcel.readInt();
			switch (65535 & fieldHeader) {
			default: {
				SafeParcelReader.skipUnknownField(parcel, fieldHeader);
				continue;
			}
			case 1: {
				url = SafeParcelReader.readString(parcel, fieldHeader);
				continue;
			}
			case 2: {
				method = SafeParcelReader.readInt(parcel, fieldHeader);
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
				bundle = SafeParcelReader.readBundle(parcel, fieldHeader);
				continue;
			}
			case 1000: {
				versionCode = SafeParcelReader.readInt(parcel, fieldHeader);
				continue;
			}
			}
		}
		// A position past end after the loop means the last field overran the object. A
		// ParseException is thrown instead of returning a request.
		if (parcel.dataPosition() != end) {
			throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
		}
		// Arguments follow field ids 1 to 5 after versionCode, and the local bundle becomes
		// headers.
		return new ProxyRequest(versionCode, url, method, timeoutMillis, body, bundle);
	}

	public final Object[] newArray(final int size) {
		return new ProxyRequest[size];
	}
}
