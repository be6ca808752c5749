package com.belvoza.vanlentineframes;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

final class WallpaperClickListener implements View.OnClickListener {
	final GalleryActivity activity;

	WallpaperClickListener(GalleryActivity galleryActivity) {
		activity=galleryActivity;
	}

	@Override
	public final void onClick(View v) {
		try {
			// This stream is opened but never read or closed; the bitmap below is decoded straight
			// from the path.
			activity.inputStream = new FileInputStream(activity.imageFiles[activity.selectedIndex]
					.getAbsolutePath());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// decodeFile returns null for an unreadable file, and createScaledBitmap then throws,
		// uncaught here.
		GalleryActivity.loadedBitmap = BitmapFactory
				.decodeFile(activity.imageFiles[activity.selectedIndex]
						.getAbsolutePath());
		// The image is stretched to exactly the screen size, ignoring its aspect ratio.
		GalleryActivity.selectedBitmap = Bitmap.createScaledBitmap(
				GalleryActivity.loadedBitmap, activity.screenWidth,
				activity.screenHeight, true);
		WallpaperManager wallpaperManager = WallpaperManager
				.getInstance(activity);
		// One offset step and screen-sized dimensions ask launchers not to scroll the wallpaper
		// across pages.
		wallpaperManager.setWallpaperOffsetSteps(1, 1);

		wallpaperManager.suggestDesiredDimensions(activity.screenWidth,
				activity.screenHeight);

		WallpaperManager wallManager;
		wallManager = WallpaperManager.getInstance(activity.getApplicationContext());
		try {
			wallManager.setBitmap(GalleryActivity.selectedBitmap);
			wallManager.suggestDesiredDimensions(activity.screenWidth, activity.screenHeight);
			// 1000 is not one of Toast's LENGTH constants; it is passed through as the duration
			// value.
			Toast.makeText(activity.getApplicationContext(), "wallpaper set", 1000).show();
			
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
