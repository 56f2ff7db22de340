// Stand-in for the sign-in service's password rules: a plain data holder with the fields and
// constructor that unnamed.PasswordSpecificationCreator uses.
package com.google.android.gms.auth.api.credentials;

import java.util.List;

public final class PasswordSpecification {
	public final int versionCode;
	public final String aoY;
	public final List<String> aoZ;
	public final List<Integer> apa;
	public final int apb;
	public final int apc;

	public PasswordSpecification(final int versionCode, final String aoY, final List<String> aoZ, final List<Integer> apa, final int apb, final int apc) {
		this.versionCode = versionCode;
		this.aoY = aoY;
		this.aoZ = aoZ;
		this.apa = apa;
		this.apb = apb;
		this.apc = apc;
	}
}
