/*
 * Sets the gallery's selected JPEG as the device wallpaper. The file at imageFiles[selectedIndex]
 * is decoded into the static GalleryActivity.loadedBitmap, then scaled to the activity's screen
 * size into selectedBitmap. That bitmap is handed to WallpaperManager, and a toast reports success
 * or failure. selectedIndex must name a valid entry of imageFiles, or the array access throws.
 */
package com.belvoza.vanlentineframes;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.IOException;

final class WallpaperClickListener implements View.OnClickListener {
	final GalleryActivity activity;

	WallpaperClickListener(GalleryActivity galleryActivity) {
		activity=galleryActivity;
	}

	@Override
	public final void onClick(View v) {
		try {
			// This stream is opened but never read, and closed again; the bitmap below is decoded
			// straight from the path.
			activity.inputStream = new FileInputStream(activity.imageFiles[activity.selectedIndex]
					.getAbsolutePath());
			activity.inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// decodeFile returns null for an unreadable file, which is then not set.
		GalleryActivity.loadedBitmap = BitmapFactory
				.decodeFile(activity.imageFiles[activity.selectedIndex]
						.getAbsolutePath());
		if (GalleryActivity.loadedBitmap == null) {
			Toast.makeText(activity.getApplicationContext(), "wallpaper not set", Toast.LENGTH_SHORT).show();
			return;
		}
		// Bilinear scaling to exactly screenWidth x screenHeight ignores aspect ratio, so a
		// 3000x2000 photo on a 720x1280 screen is stretched to 720x1280.
		GalleryActivity.selectedBitmap = Bitmap.createScaledBitmap(
				GalleryActivity.loadedBitmap, activity.screenWidth,
				activity.screenHeight, true);
		WallpaperManager wallpaperManager = WallpaperManager
				.getInstance(activity);
		wallpaperManager.setWallpaperOffsetSteps(1, 1);

		// These dimensions are suggested here and again after setBitmap on the application-context
		// manager.
		wallpaperManager.suggestDesiredDimensions(activity.screenWidth,
				activity.screenHeight);

		WallpaperManager wallManager = WallpaperManager.getInstance(activity.getApplicationContext());
		try {
			// An IOException from setBitmap skips the success toast and shows the failure toast
			// instead.
			wallManager.setBitmap(GalleryActivity.selectedBitmap);
			wallManager.suggestDesiredDimensions(activity.screenWidth, activity.screenHeight);
			Toast.makeText(activity.getApplicationContext(), "wallpaper set", Toast.LENGTH_SHORT).show();
			
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), "wallpaper not set", Toast.LENGTH_SHORT).show();
		}

	}
}
