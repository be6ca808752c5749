/*
 * Opens the link of the fourth entry of MainActivity.appList with an ACTION_VIEW intent when its
 * view is clicked.
 */
package com.belvoza.vanlentineframes;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class SecondAppClickListener implements View.OnClickListener {
	final MainActivity activity;

	SecondAppClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Index 3 needs at least four entries; with fewer, or no list, the click does nothing.
		if ((MainActivity.appList != null) && (MainActivity.appList.size() >= 4)) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(MainActivity.appList.get(3).getAppUrl())));
		}
	}
}
