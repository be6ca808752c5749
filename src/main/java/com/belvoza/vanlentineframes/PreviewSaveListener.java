/*
 * Saves a snapshot of faceView on click: it writes the drawing cache as a full-quality JPEG to a
 * timestamped file in a folder under external storage, has it scanned, stores its path in
 * PreviewActivity.savedPath and opens ViewPhoto. imageReady is set to 1 first so ViewPhoto reads
 * that path. After a successful save an interstitial may be shown, throttled through AppState.
 */
package com.belvoza.vanlentineframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

final class PreviewSaveListener implements View.OnClickListener {
	final PreviewActivity activity;

	PreviewSaveListener(PreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		File savedFile;
		PreviewActivity.imageReady = 1;
		activity.faceView.buildDrawingCache();
		Bitmap framedBitmap = activity.faceView.getDrawingCache();
		File folder = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/Punjabi Turban Photo Suit");
		// mkdirs also makes parent folders; if the folder can't be made, opening the stream below
		// fails and the failure branch reports it.
		if (!folder.exists())
			folder.mkdirs();
		// The millisecond timestamp prefix keeps each save's file name distinct within the folder.
		savedFile = new File(folder.getAbsolutePath(),
				System.currentTimeMillis()
				+ "Punjabi Turban Photo Suit.jpg");
		if (!savedFile.exists()) {
			try {
				savedFile.createNewFile();
			} catch (IOException ioException) {
				ioException.printStackTrace();
			}
		}

		try (FileOutputStream out = new FileOutputStream(savedFile)) {
			if (!framedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out))
				throw new IOException("JPEG not written");
		} catch (Exception exception) {
			// Nothing was saved, so nothing is scanned or shown.
			exception.printStackTrace();
			// Removes the empty file createNewFile may have made, so no zero-byte image is left
			// behind.
			savedFile.delete();
			// Clearing the flag keeps ViewPhoto from treating this failed save as ready.
			PreviewActivity.imageReady = 0;
			Toast.makeText(activity.getApplicationContext(), "Image is not saved",
					Toast.LENGTH_LONG).show();
			return;
		}

		PreviewActivity.notifyGalleryApps(activity, savedFile);

		PreviewActivity.savedPath = savedFile.getAbsolutePath();
		Toast.makeText(activity.getApplicationContext(),
				"Image is saved in location " + savedFile.getAbsolutePath(),
				Toast.LENGTH_LONG).show();

		Intent intent = new Intent(activity, ViewPhoto.class);
		activity.startActivity(intent);

		// Show the interstitial when two minutes have passed since the last one, or when the counter is at 1.
		if ((AppState.startTime < (new Date().getTime() - 120000))
				|| AppState.interstitialCounter == 1) {
			// Each pass adds two, so a counter of 1 becomes 3 and that test can't match again;
			// later shows need the 120000 ms gap.
			AppState.interstitialCounter++;

			if (activity.interstitialAd != null)
				if (activity.interstitialAd.isLoaded()) {
					activity.interstitialAd.show();
				}

			// The timer restarts even when no ad was loaded, so an unshown ad still starts a new
			// two-minute wait.
			AppState.startTime = new Date().getTime();
			AppState.interstitialCounter++;
		}
	}
}
