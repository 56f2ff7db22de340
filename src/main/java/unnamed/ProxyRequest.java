/*
 * Holds a proxied HTTP-style request: a URL, an int method code from the METHOD_ constants, a
 * timeout, body bytes and a headers Bundle. It is serialized by ProxyRequestCreator.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ProxyRequest extends AbstractSafeParcelable {
	public static final Parcelable.Creator<ProxyRequest> CREATOR;
	public static final int METHOD_DELETE = 3;
	public static final int METHOD_GET = 0;
	public static final int METHOD_HEAD = 4;
	/**
	 * METHOD_MAX equals METHOD_PATCH, the highest code, so the codes run from 0 to 7.
	 */
	public static final int METHOD_MAX = 7;
	public static final int METHOD_OPTIONS = 5;
	public static final int METHOD_PATCH = 7;
	public static final int METHOD_POST = 1;
	public static final int METHOD_PUT = 2;
	public static final int METHOD_TRACE = 6;
	public final byte[] body;
	/**
	 * Unlike the other instance fields, headers is not final, so code in this package can reassign
	 * it after construction.
	 */
	Bundle headers;
	public final int method;
	public final long timeoutMillis;
	public final String url;
	final int versionCode;

	static {
		CREATOR = new ProxyRequestCreator();
	}

	ProxyRequest(final int versionCode, final String url, final int method, final long timeoutMillis, final byte[] body, final Bundle headers) {
		this.versionCode = versionCode;
		this.url = url;
		this.method = method;
		this.timeoutMillis = timeoutMillis;
		this.body = body;
		this.headers = headers;
	}

	@Override
	public final String toString() {
		// Only url and method are printed, and method appears as its int code, for example 1 for
		// POST.
		return "ProxyRequest[ url: " + url + ", method: " + method + " ]";
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int flags) {
		ProxyRequestCreator.writeProxyRequest(this, parcel);
	}
}
