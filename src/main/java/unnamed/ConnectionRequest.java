/*
 * Holds one connection request (host, port, timeout, body bytes and a string method) that crosses
 * a Parcel. Writing is handed to ConnectionRequestCreator, and reading goes through the CREATOR
 * instance.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionRequest extends AbstractSafeParcelable {
	public static final Parcelable.Creator<ConnectionRequest> CREATOR;
	public final byte[] body;
	public final String hostname;
	public final String method;
	public final int port;
	public final long timeoutMillis;
	final int versionCode;

	static {
		CREATOR = new ConnectionRequestCreator();
	}

	/**
	 * The constructor is package-private, so instances come from
	 * ConnectionRequestCreator.createFromParcel, and the body array reference is stored as passed.
	 */
	ConnectionRequest(final int versionCode, final String hostname, final int port, final long timeoutMillis, final byte[] body, final String method) {
		this.versionCode = versionCode;
		this.hostname = hostname;
		this.port = port;
		this.timeoutMillis = timeoutMillis;
		this.body = body;
		this.method = method;
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int flags) {
		ConnectionRequestCreator.writeConnectionRequest(this, parcel);
	}
}
