/*
 * Click handler that opens the system picker on internal media-store images with request code 0,
 * so the chosen image comes back to MainActivity's onActivityResult.
 */
package com.belvoza.vanlentineframes;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

final class PickImageListener implements View.OnClickListener {
	final MainActivity activity;

	PickImageListener(MainActivity mainActivity) {
		activity=mainActivity;
	}

@Override
public final void onClick(View v) {
    Intent intent = new Intent(Intent.ACTION_PICK,
    MediaStore.Images.Media.INTERNAL_CONTENT_URI);
    activity.startActivityForResult(intent,0);
}
}
