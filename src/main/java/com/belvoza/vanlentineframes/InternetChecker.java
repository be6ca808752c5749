/*
 * Reports whether any network listed by the ConnectivityManager is currently in the CONNECTED
 * state. It returns false when the service or its network list is null, and it stops at the first
 * connected entry. A connected network alone does not prove that the internet can be reached.
 */
package com.belvoza.vanlentineframes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class InternetChecker {
	private Context context;

	public InternetChecker(Context c) {
		context = c;
	}

	public final boolean isConnectingToInternet() {
		boolean isInternet = false;
		ConnectivityManager connectivity = (ConnectivityManager) context .getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();

			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						isInternet = true;
						break;

					}
				}

			}

		}
		return isInternet;
	}
}
