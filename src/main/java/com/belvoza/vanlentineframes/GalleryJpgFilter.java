/*
 * Filename filter that accepts names ending in lowercase ".jpg"; the test is case-sensitive, so
 * ".JPG" and ".jpeg" are rejected.
 */
package com.belvoza.vanlentineframes;

import java.io.File;
import java.io.FilenameFilter;

final class GalleryJpgFilter implements FilenameFilter {
	
	final GalleryActivity activity;

	GalleryJpgFilter(GalleryActivity galleryActivity) {
		activity=galleryActivity;
	}

	public final boolean accept(File dir, String name) {

		if (name.endsWith(".jpg")) {
			return true;
		} else {
			return false;
		}

	}

}
