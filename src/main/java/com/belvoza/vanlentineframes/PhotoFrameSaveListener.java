/*
 * Saves a snapshot of fullFrameView on click: it writes the drawing cache as a full-quality JPEG
 * to a timestamped file in the activity's outputDir, has it scanned, stores its path in
 * PhotoFrameActivity.savedPath and opens ViewPhoto. The imageReady value of 2 set first tells
 * ViewPhoto to read that path. After a successful save an interstitial may be shown, throttled
 * through AppState.
 */
package com.belvoza.vanlentineframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

final class PhotoFrameSaveListener implements View.OnClickListener {
	final PhotoFrameActivity activity;

	PhotoFrameSaveListener(PhotoFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		PhotoFrameActivity.imageReady = 2;
		activity.fullFrameView.setDrawingCacheEnabled(true);
		Bitmap framedBitmap = activity.fullFrameView.getDrawingCache();
		// The millisecond timestamp prefix keeps each save's file name distinct.
		activity.savedFile = new File(activity.outputDir.getAbsolutePath(),
		 System.currentTimeMillis() + "Punjabi Turban Photo Suit.jpg");
		 if (!activity.savedFile.exists()) {
		 try {
		 activity.savedFile.createNewFile();
		 } catch (IOException ioException) {
		 ioException.printStackTrace();
		 }
		 }
		 try (FileOutputStream out = new FileOutputStream(activity.savedFile)) {
		 if (!framedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out))
		 throw new IOException("JPEG not written");
		 } catch (IOException ioException) {
		 // Nothing was saved, so nothing is scanned or shown.
		 ioException.printStackTrace();
		 // Removes the empty file createNewFile may have made, so no zero-byte image is left
		 // behind.
		 activity.savedFile.delete();
		 // The snapshot cache is released here as well, since this branch returns before the later
		 // release.
		 activity.fullFrameView.destroyDrawingCache();
		 Toast.makeText(activity.getApplicationContext(), "Image is not saved",
		 Toast.LENGTH_LONG).show();
		 return;
		 }

		PhotoFrameActivity.notifyGalleryApps(activity, activity.savedFile);
		PhotoFrameActivity.savedPath = activity.savedFile
				.getAbsolutePath();

		Toast.makeText(activity.getApplicationContext(),
				"Image is saved in location "
						+ activity.savedFile.getAbsolutePath(),
				Toast.LENGTH_LONG).show();
		activity.fullFrameView.destroyDrawingCache();

		Intent intent = new Intent(activity, ViewPhoto.class);
		activity.startActivity(intent);

		// Show the interstitial when two minutes have passed since the last one, or when the counter is at 1.
		if ((AppState.startTime < (new Date().getTime() - 120000))
				|| AppState.interstitialCounter == 1) {
			// Each pass adds two, so a counter of 1 becomes 3 and that test can't match again;
			// later shows need the 120000 ms gap.
			AppState.interstitialCounter++;
			if ((activity.interstitialAd != null)
					&& (activity.interstitialAd.isLoaded())) {
				activity.interstitialAd.show();
			}

			// The timer restarts even when no ad was loaded, so an unshown ad still starts a new
			// two-minute wait.
			AppState.startTime = new Date().getTime();
			AppState.interstitialCounter++;
		}
	}
}
