// Stand-in for the Play services status type (outside code): a status code, which is also the
// Result of the operation that gave it.
package com.google.android.gms.common.api;

import unnamed.Result;

public final class Status implements Result {
	public final int statusCode;

	public Status(int statusCode) {
		this.statusCode = statusCode;
	}

	public boolean isSuccess() {
		return statusCode <= 0;
	}

	@Override
	public Status getStatus() {
		return this;
	}
}
