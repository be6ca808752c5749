/*
 * Click handler that opens the URL of the first entry in MainActivity's static appList with an
 * ACTION_VIEW intent.
 */
package com.belvoza.vanlentineframes;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class FirstAppLinkListener implements View.OnClickListener {
	final MainActivity activity;

	FirstAppLinkListener(MainActivity mainActivity) {
		activity=mainActivity;
	}

	public final void onClick(View v) {
		// A null or empty list makes the click do nothing, and no error is shown.
		if (MainActivity.appList != null) {
			if (MainActivity.appList.size() > 0) {
				Intent intent1 = new Intent(Intent.ACTION_VIEW,	Uri.parse(MainActivity.appList.get(0).getAppUrl()));
				activity.startActivity(intent1);
			}
		}
	}
}
