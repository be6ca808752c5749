/*
 * Tests GalleryActivity, opened from the main screen's saved-photos option, using photos that
 * PhotoEditingTest.photo writes under external storage. It also tests the boot broadcast that sets
 * the last wallpaper again. WallpaperShadow keeps whatever bitmap the app sets as wallpaper, so
 * its size and pixels can be checked. The gallery must list the files accepted by
 * GalleryJpgFilter, in reverse of their listing order. It must set the shown file as wallpaper,
 * share it as a JPEG stream, and report when there is nothing to show or decode.
 */
package com.belvoza.vanlentineframes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The saved-photos screen and the wallpaper set again at boot. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
public class SavedPhotosTest {

	@Test
	public void savedPhotosListLastFirstAndTheShownOneIsSetOrShared() throws IOException {
		String folder = "Punjabi Turban Photo Suit/";
		// Four files are written, but the test expects the filter to keep only two of them.
		PhotoEditingTest.photo(folder + "1Punjabi Turban Photo Suit.jpg", 60, 40, Color.RED);
		PhotoEditingTest.photo(folder + "2Punjabi Turban Photo Suit.jpg", 60, 40, Color.BLUE);
		PhotoEditingTest.photo(folder + "upper.JPG", 60, 40, Color.BLACK);
		PhotoEditingTest.photo(folder + "other.png", 60, 40, Color.BLACK);
		// Runs AsyncTask work inline, so the gallery has loaded its files when setup() returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View savedPhotos = main.findViewById(R.id.relativeLayout4);
		assertEquals(View.VISIBLE, savedPhotos.getVisibility());
		savedPhotos.performClick();
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

		// listFiles has no fixed order, so the expected array comes from this run's listing with
		// the same filter, reversed.
		List<File> listed = Arrays.asList(new File(Environment.getExternalStorageDirectory(), folder).listFiles(new GalleryJpgFilter(gallery)));
		assertEquals(2, listed.size());
		Collections.reverse(listed);
		assertArrayEquals(listed.toArray(), gallery.imageFiles);
		assertNotNull(gallery.mainImageView.getDrawable());

		((Gallery) gallery.findViewById(R.id.gallery1)).performItemClick(null, 1, 1);
		assertEquals(1, gallery.selectedIndex);
		gallery.firstImageView.performClick();
		Bitmap wallpaper = WallpaperShadow.bitmap;
		// The wallpaper is scaled to the screen width, whatever the 60-pixel source width.
		assertEquals(gallery.screenWidth, wallpaper.getWidth());
		// The file order is not fixed, so the expected colour comes from the selected file's name:
		// one starting with "1" was written red, any other blue.
		int shown = gallery.imageFiles[1].getName().startsWith("1") ? Color.RED : Color.BLUE;
		// The centre pixel is compared with a tolerance, since JPEG compression shifts colours
		// slightly.
		CameraTest.assertNear(shown, wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2));

		gallery.secondImageView.performClick();
		// The share intent comes wrapped in EXTRA_INTENT of the started intent, as a chooser
		// carries it.
		Intent share = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/jpeg", share.getType());
		assertEquals(Uri.fromFile(gallery.imageFiles[1]), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void withoutTheFolderItSaysThereAreNoImages() {
		// No folder exists, so the gallery shows the toast and an empty adapter.
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
		assertEquals("There is no images.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((Gallery) gallery.findViewById(R.id.gallery1)).getAdapter().getCount());
	}

	@Test
	public void anUndecodablePhotoIsNotSetAsWallpaper() throws IOException {
		File empty = new File(Environment.getExternalStorageDirectory(), "Punjabi Turban Photo Suit/1Punjabi Turban Photo Suit.jpg");
		// A zero-byte file under the first photo's name cannot be decoded into a bitmap.
		assertTrue(empty.getParentFile().mkdirs() && empty.createNewFile());
		// Cleared so that any bitmap found after the click would prove a wallpaper was set.
		WallpaperShadow.bitmap = null;
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
		gallery.firstImageView.performClick();
		assertEquals("wallpaper not set", ShadowToast.getTextOfLatestToast());
		assertNull(WallpaperShadow.bitmap);
	}

	@Test
	public void bootSetsTheLastWallpaperAgain() {
		// The boot receiver must hand this exact static bitmap to the wallpaper manager.
		ViewPhoto.primaryBitmap = Bitmap.createBitmap(32, 48, Bitmap.Config.ARGB_8888);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling the main looper delivers the broadcast to its receiver before the assertion runs.
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(ViewPhoto.primaryBitmap, WallpaperShadow.bitmap);
	}
}
