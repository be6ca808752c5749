// Stand-in for the Play Services internal helper that ll uses: f hands back its argument.
package com.google.android.gms.internal;

public final class ln {
	public static <T> T f(T reference) {
		return reference;
	}
}
