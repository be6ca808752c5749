/*
 * Click handler that opens the URL of the second entry in MainActivity's static appList with an
 * ACTION_VIEW intent.
 */
package com.belvoza.vanlentineframes;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class SecondAppLinkListener implements View.OnClickListener {
	
	final MainActivity activity;

	SecondAppLinkListener(MainActivity mainActivity) {
		activity=mainActivity;
	}

	public final void onClick(View v) {
		if (MainActivity.appList != null) {
			// At least two entries are needed; a null or shorter list makes the click do nothing.
			if (MainActivity.appList.size() >= 2) {
				Intent intent1 = new Intent(Intent.ACTION_VIEW,Uri.parse(MainActivity.appList.get(1).getAppUrl()));
				activity.startActivity(intent1);
			}
		}
	}
}
