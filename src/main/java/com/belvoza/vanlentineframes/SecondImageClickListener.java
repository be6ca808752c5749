package com.belvoza.vanlentineframes;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class SecondImageClickListener implements View.OnClickListener {
	final GalleryActivity activity;

	SecondImageClickListener(GalleryActivity galleryActivity) {
		activity=galleryActivity;
	}

	@Override
	public final void onClick(View v) {
		// Shares the photo that is shown, the one last picked in the strip.
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/jpeg");
		// selectedIndex must be a valid index into imageFiles; an out-of-range value throws before
		// any chooser opens.
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(activity.imageFiles[activity.selectedIndex]));
		activity.startActivity(Intent.createChooser(share, "Share Image"));
	}
}
