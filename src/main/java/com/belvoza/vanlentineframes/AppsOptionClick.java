/*
 * Opens a store page by starting a view intent on the address that MainActivity keeps in a static
 * field, using the activity given at construction.
 */
package com.belvoza.vanlentineframes;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AppsOptionClick implements View.OnClickListener {
	final MainActivity activity;

	AppsOptionClick(MainActivity mainActivity) {
		activity=mainActivity;
	}

	@Override
	public final void onClick(View v) {
		// Opens the more-apps page of the store.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.moreAppsUrl)));
	}
}
