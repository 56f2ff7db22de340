// Stand-in for the Play services status type (outside code): a status code, which is also the
// Result of the operation that gave it.
package com.google.android.gms.common.api;

import unnamed.Result;

public final class Status implements Result {
	public final int aun;

	public Status(int statusCode) {
		this.aun = statusCode;
	}

	public boolean nn() {
		return aun <= 0;
	}

	@Override
	public Status getStatus() {
		return this;
	}
}
