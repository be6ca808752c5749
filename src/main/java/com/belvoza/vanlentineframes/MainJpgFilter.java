/*
 * Filename filter for MainActivity that accepts only names ending exactly in ".jpg", with a
 * case-sensitive match.
 */
package com.belvoza.vanlentineframes;

import java.io.File;
import java.io.FilenameFilter;

final class MainJpgFilter implements FilenameFilter {
	
	final MainActivity activity;

	MainJpgFilter(MainActivity mainActivity) {
		activity=mainActivity;
	}

	public final boolean accept(File dir, String name) {

		if (name.endsWith(".jpg")) {
			return true;
		} else {
			return false;
		}

	}

}
