// Stand-in for the Play Services ad size: only the banner size, BANNER, is used.
package com.google.android.gms.ads;

public final class AdSize {
	/** The standard 320x50 banner. */
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
