package com.belvoza.vanlentineframes;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test helper: Robolectric 4.18.1's own wallpaper shadow names a class that SDK 35 lacks and
 * fails to load, so this one keeps the wallpaper that the app sets in {@link #bitmap}.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
	/**
	 * Static, so a test that asserts on it sets it first, as anUndecodablePhotoIsNotSetAsWallpaper
	 * does with null.
	 */
	static Bitmap bitmap;

	@Implementation
	protected void setBitmap(Bitmap wallpaper) {
		bitmap = wallpaper;
	}

	@Implementation
	protected void suggestDesiredDimensions(int width, int height) {
	}
}
