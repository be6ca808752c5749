/*
 * Item-click handler for the gallery strip that stores the chosen position in
 * GalleryActivity.selectedIndex and shows that file in mainImageView. The adapter maps positions
 * directly onto imageFiles, so the same index later picks the wallpaper file.
 */
package com.belvoza.vanlentineframes;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

final class GalleryItemClickListener implements
		AdapterView.OnItemClickListener {
	final GalleryActivity activity;

	GalleryItemClickListener(GalleryActivity galleryActivity) {
		activity=galleryActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> galleryView, View arg1,
			int position, long arg3) {
		activity.selectedIndex = position;
		  activity.mainImageView.setImageURI(Uri.fromFile(activity.imageFiles[position]));
	}
}
