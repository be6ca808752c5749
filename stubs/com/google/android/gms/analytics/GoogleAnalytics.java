// Stand-in for the Play Services analytics entry point: there is no analytics service here, so
// it hands out trackers and takes the activity reports without sending anything.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public final class GoogleAnalytics {
	private static GoogleAnalytics instance;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	/** Makes a tracker for the given tracker configuration resource. */
	public Tracker newTracker(int configResId) {
		// Ignores configResId; the real method reads that resource.
		return new Tracker();
	}

	public void reportActivityStart(Activity activity) {
	}

	public void reportActivityStop(Activity activity) {
	}
}
