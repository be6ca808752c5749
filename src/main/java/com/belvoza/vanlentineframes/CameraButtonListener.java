/*
 * Click handler that sets the static MainActivity.cameraState flag and then starts CameraActivity
 * from the activity it holds.
 */
package com.belvoza.vanlentineframes;

import android.content.Intent;
import android.view.View;

final class CameraButtonListener implements View.OnClickListener {
	final MainActivity activity;

	CameraButtonListener(MainActivity mainActivity) {
		activity=mainActivity;
	}

	@Override
	public final void onClick(View arg0) {
		// The flag is written before startActivity, so it is already set when the launch is
		// requested.
		MainActivity.cameraState="camerastate";
		final Intent cameraIntent = new Intent(activity,CameraActivity.class);
		activity.startActivity(cameraIntent);
	}
}
