/*
 * Holds a proxy response: a response code, a status code, a headers Bundle, body bytes and a
 * PendingIntent named recoveryIntent. It is encoded by ProxyResponseCreator.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ProxyResponse extends AbstractSafeParcelable {
	public static final Parcelable.Creator<ProxyResponse> CREATOR;
	public final byte[] body;
	final Bundle headers;
	public final PendingIntent recoveryIntent;
	public final int responseCode;
	public final int statusCode;
	final int versionCode;

	static {
		CREATOR = new ProxyResponseCreator();
	}

	/**
	 * The parameter order (responseCode, recoveryIntent, statusCode, headers, body) follows field
	 * ids 1 to 5, not the order of the assignments below.
	 */
	ProxyResponse(final int versionCode, final int responseCode, final PendingIntent recoveryIntent, final int statusCode, final Bundle headers, final byte[] body) {
		this.versionCode = versionCode;
		this.responseCode = responseCode;
		this.statusCode = statusCode;
		this.headers = headers;
		this.body = body;
		this.recoveryIntent = recoveryIntent;
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int flags) {
		ProxyResponseCreator.writeProxyResponse(this, parcel, flags);
	}
}
