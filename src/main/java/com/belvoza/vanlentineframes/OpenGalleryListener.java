/*
 * Click handler that starts GalleryActivity and shows an "images are not exist." toast only when
 * startActivity itself throws.
 */
package com.belvoza.vanlentineframes;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class OpenGalleryListener implements View.OnClickListener {
	final MainActivity activity;

	OpenGalleryListener(MainActivity mainActivity) {
		activity=mainActivity;
	}

	@Override
	public final void onClick(View v) {
		try {
			activity.startActivity(new Intent(activity, GalleryActivity.class));

		} catch (Exception e) {
			// Errors inside GalleryActivity after it has started do not reach this catch.
			Toast.makeText(activity.getApplicationContext(), "images are not exist." , 1000).show();
		}

	}
}
