/*
 * Holds one app entry's name, link and picture as plain mutable fields with no checks; each getter
 * returns null until its setter has run.
 */
package com.belvoza.vanlentineframes;

import android.graphics.Bitmap;

public final class AppInfo {
	private String appName;

	private String appUrl;

	private Bitmap image;

	public final String getAppName() {
		return appName;
	}

	public final String getAppUrl() {
		return appUrl;
	}

	public final Bitmap getImage() {
		return image;
	}

	public final void setAppName(String name) {
		appName = name;
	}

	public final void setAppUrl(String url) {
		appUrl = url;
	}

	public final void setImage(Bitmap image) {
		this.image = image;
	}
}
