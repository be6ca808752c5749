/*
 * Robolectric tests of the gallery-photo path. They cover the main screen's pick and capture
 * results, the frame-picker grid, and the photo-frame editor with its touch gestures and frames
 * dialog. They also cover saving, and the result screen's share, wallpaper, rating and home
 * actions. Helpers write solid JPEGs to external storage and follow each started intent into the
 * next screen. Much of the state is static (AppState, the touch matrix, PreviewActivity and
 * MainActivity fields), so setUp and several tests reset it. WallpaperShadow keeps the wallpaper
 * bitmap so its size can be checked.
 */
package com.belvoza.vanlentineframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Picking a photo, the frame picker, the photo-frame editor, saving and the result screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
public class PhotoEditingTest {

	@Before
	public void setUp() {
		// Background tasks run on the calling thread so their results are in place as soon as
		// setup() returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The touch matrix is static and keeps earlier drags, so it is reset to identity before
		// each test; the drag offsets below assume this.
		MatrixTouchListener.matrix.reset();
		// Starting the static counter at 1 gives the interstitial test a known base; its first
		// save is expected to make it 3.
		AppState.interstitialCounter = 1;
		// imageReady is static as well and is cleared so each screen starts from the same state.
		PreviewActivity.imageReady = 0;
	}

	static File photo(String path, int width, int height) throws IOException {
		// The default green is what the save test looks for in the middle of the written image.
		return photo(path, width, height, Color.rgb(30, 160, 40));
	}

	static File photo(String path, int width, int height, int colour) throws IOException {
		File file = new File(Environment.getExternalStorageDirectory(), path);
		// Parent folders are made first because FileOutputStream does not create them.
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(colour);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// JPEG at quality 90 shifts colours slightly, so pixel checks against these photos use
			// assertNear.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails unless the started screen is the expected class, then builds it from that same
		// intent so its extras reach it.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands the main screen a picked (request 0) or captured (1888) photo and returns the screen it opens. */
	private static Frames pick(int requestCode, Intent result) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Request 0 goes through the gallery option: relativeLayout2 must start an ACTION_PICK for
		// a result, which is then fed back as if the user chose the photo. Any other code is
		// passed straight to onActivityResult.
		if (requestCode == 0) {
			main.findViewById(R.id.relativeLayout2).performClick();
			Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
			assertEquals(Intent.ACTION_PICK, asked.getAction());
			shadowOf(main).receiveResult(asked, Activity.RESULT_OK, result);
		} else {
			main.onActivityResult(requestCode, Activity.RESULT_OK, result);
		}
		return next(main, Frames.class);
	}

	@Test
	public void pickedPhotoIsScaledToTheScreenKeptAndWrittenToTheAppsOwnFile() throws IOException {
		File picked = photo("DCIM/picked.jpg", 1000, 900);
		pick(0, new Intent().setData(Uri.fromFile(picked)));
		// The sample size 3 decodes at 500x450, which fits the 320x470 screen at 320x288.
		assertEquals(320, AppState.bitmap.getWidth());
		assertEquals(288, AppState.bitmap.getHeight());
		// The picked source is left untouched at 900 tall, while a 288-tall copy is written to
		// myDir/myPicName.jpg.
		assertEquals(900, BitmapFactory.decodeFile(picked.getPath()).getHeight());
		assertEquals(288, BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "myDir/myPicName.jpg").getPath()).getHeight());

		File small = photo("DCIM/small.jpg", 100, 50);
		// A 100x50 photo is scaled up as well: the width fills 320 and the 2:1 ratio gives a
		// height of 160.
		pick(0, new Intent().setData(Uri.fromFile(small)));
		assertEquals(320, AppState.bitmap.getWidth());
		assertEquals(160, AppState.bitmap.getHeight());
	}

	@Test
	public void aPickedPhotoThatCannotBeReadOpensNoFrames() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// This file is never written, so decoding fails; no screen opens and a toast reports it.
		main.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "DCIM/gone.jpg"))));
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("Image could not be opened", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void capturedPhotoIsStoredThroughStoreImage() throws IOException {
		File captured = photo("DCIM/captured.jpg", 640, 480);
		pick(1888, new Intent().setData(Uri.fromFile(captured)));
		// Robolectric's media store hands StoreImage a 100x100 placeholder for any image; it is
		// stored, then scaled to fit the 320x470 screen.
		Bitmap stored = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "myDir/myPicName.jpg").getPath());
		assertEquals(320, stored.getWidth());
		assertEquals(320, stored.getHeight());
		// The in-memory bitmap matches the stored copy at 320 tall.
		assertEquals(320, AppState.bitmap.getHeight());
	}

	/** From a picked photo through the frame picker into the editor with the seventh frame. */
	private static PhotoFrameActivity openEditor() throws IOException {
		Frames frames = pick(0, new Intent().setData(Uri.fromFile(photo("DCIM/picked.jpg", 640, 480))));
		GridView grid = frames.findViewById(R.id.gridview);
		// The grid offers 30 frames, and each icon is a third of the screen width wide.
		assertEquals(30, grid.getAdapter().getCount());
		// getView builds the seventh cell directly, so its icon and click can be checked without a
		// layout pass.
		View seventh = grid.getAdapter().getView(6, null, grid);
		ImageView icon = seventh.findViewById(R.id.frameicon);
		assertEquals(frames.screenWidth / 3, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
		seventh.performClick();
		// Cell 6 selects turban7, so cells map to frames numbered from 1; the picker then finishes
		// itself.
		assertEquals(R.drawable.turban7, AppState.turbanResId);
		assertTrue(frames.isFinishing());
		return next(frames, PhotoFrameActivity.class);
	}

	private static int frameColour(PhotoFrameActivity editor) {
		return ((BitmapDrawable) editor.frameView.getBackground()).getBitmap().getPixel(100, 55);
	}

	@Test
	public void editorShowsThePhotoUnderTheFrameAndTheFramesDialogChangesIt() throws IOException {
		PhotoFrameActivity editor = openEditor();
		// assertSame shows the editor displays AppState's bitmap object itself.
		assertSame(AppState.bitmap, ((BitmapDrawable) editor.imageView.getDrawable()).getBitmap());
		int seventh = frameColour(editor);

		editor.frameButton.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		Gallery gallery = dialog.findViewById(R.id.gallery1);
		assertEquals(30, gallery.getAdapter().getCount());
		// Position 11 selects turban12. The dialog closes and the frame's colour at the sample
		// point changes.
		gallery.performItemClick(null, 11, 11);
		assertEquals(R.drawable.turban12, AppState.turbanResId);
		assertFalse(dialog.isShowing());
		assertTrue(seventh != frameColour(editor));

		editor.frameButton.performClick();
		dialog = ShadowDialog.getLatestDialog();
		// Cancel closes the dialog and keeps the frame chosen before.
		dialog.findViewById(R.id.cancelbutton).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(R.drawable.turban12, AppState.turbanResId);
	}

	private static MotionEvent touch(int action, float... xy) {
		// Coordinates come as x, y pairs, one pair per pointer, and pointer ids run 0, 1 and so on
		// in that order.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Down and event times are 0; no meta or button state; x and y precision are 1; device,
		// edge flags, source and flags are 0.
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * The nine matrix values, indexed with Matrix's MSCALE, MSKEW and MTRANS constants.
	 */
	private static float[] values(ImageView view) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values;
	}

	@Test
	public void oneFingerDragsTwoPinchAndRotateButNotBelowTenPixels() throws IOException {
		ImageView image = openEditor().imageView;
		// A one-finger drag from (10, 10) to (40, 30) moves the image by (30, 20).
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 30));
		assertEquals(30, values(image)[Matrix.MTRANS_X], 0.01);
		assertEquals(20, values(image)[Matrix.MTRANS_Y], 0.01);

		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// Finger index 1 is packed into the action's pointer-index bits; the two fingers start 100
		// pixels apart.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
		// Twice the spread doubles the scale about the fingers' midpoint (150, 100).
		assertEquals(2, values(image)[Matrix.MSCALE_X], 0.01);
		// Scaling by 2 about x = 150 turns the earlier offset of 30 into 2 * 30 - 150 = -90.
		assertEquals(2 * 30 - 150, values(image)[Matrix.MTRANS_X], 0.01);
		// Fingers only 4 pixels apart fall below the ten-pixel floor, so the move is ignored and
		// the scale stays 2.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 96, 154, 96));
		assertEquals(2, values(image)[Matrix.MSCALE_X], 0.01);
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 50, 150, 150));
		// A quarter turn of the fingers at the first spread turns the image a quarter turn.
		assertEquals(0, values(image)[Matrix.MSCALE_X], 0.01);
		assertEquals(1, Math.abs(values(image)[Matrix.MSKEW_X]), 0.01);
		// Lifting finger 1 ends the two-finger gesture before the next one starts.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 50, 150, 150));

		float[] before = values(image);
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// This pinch starts only 5 pixels apart, so even a wide move afterwards must leave the
		// skew and offset as they were.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 105, 100));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 300, 100));
		assertEquals(before[Matrix.MSKEW_X], values(image)[Matrix.MSKEW_X], 0.01);
		assertEquals(before[Matrix.MTRANS_X], values(image)[Matrix.MTRANS_X], 0.01);
	}

	@Test
	public void savedFramedPhotoOpensTheResultScreenAndItsActions() throws IOException {
		PhotoFrameActivity editor = openEditor();
		// The save is checked through the file's folder and content, a media-scan broadcast for
		// it, and a toast with its path.
		editor.saveButton.performClick();
		File saved = editor.savedFile;
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Punjabi Turban Photo Suit"), saved.getParentFile());
		Bitmap written = BitmapFactory.decodeFile(saved.getPath());
		assertEquals(editor.fullFrameView.getWidth(), written.getWidth());
		// The middle at y 200 should be the photo's green. The point at 55/300 of the height
		// should match the frame's sample colour.
		CameraTest.assertNear(Color.rgb(30, 160, 40), written.getPixel(written.getWidth() / 2, 200));
		CameraTest.assertNear(frameColour(editor), written.getPixel(written.getWidth() / 2, written.getHeight() * 55 / 300));
		// The first broadcast sent is the media scan for the saved file.
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(saved), scan.getData());
		assertEquals("Image is saved in location " + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());

		ViewPhoto result = next(editor, ViewPhoto.class);
		assertEquals(saved, result.photoFile);
		assertEquals(written.getWidth(), ((BitmapDrawable) result.photoView.getDrawable()).getBitmap().getWidth());

		result.shareButton.performClick();
		// The chooser wraps the share intent in EXTRA_INTENT, so it is unpacked before its action,
		// type and stream are checked.
		Intent share = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/jpeg", share.getType());
		assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));

		result.wallpaperButton.performClick();
		// WallpaperShadow keeps the last bitmap set; it must be exactly screen sized.
		Bitmap wallpaper = WallpaperShadow.bitmap;
		assertEquals(ViewPhoto.screenWidth, wallpaper.getWidth());
		assertEquals(ViewPhoto.screenHeight, wallpaper.getHeight());

		// Earlier started intents are cleared so the rating checks see only what the dialog
		// starts.
		shadowOf(result).clearNextStartedActivities();
		result.ratingButton.performClick();
		// No dismisses the dialog and starts nothing.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling runs pending main-looper work, so the dialog's state is settled before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(shadowOf(result).getNextStartedActivity());
		result.ratingButton.performClick();
		// Yes starts the store details link for this app's package.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.belvoza.vanlentineframes", shadowOf(result).getNextStartedActivity().getDataString());

		// Home goes back to MainActivity with CLEAR_TOP set, so screens above it are dropped.
		result.homeButton.performClick();
		Intent home = shadowOf(result).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void aSaveThatCannotBeWrittenSaysSoAndOpensNothing() throws IOException {
		PhotoFrameActivity editor = openEditor();
		File folder = new File(Environment.getExternalStorageDirectory(), "Punjabi Turban Photo Suit");
		// Replacing the folder with a plain file of the same name makes the write fail.
		assertTrue(folder.delete() && folder.createNewFile());
		shadowOf(editor).clearNextStartedActivities();
		editor.saveButton.performClick();
		assertEquals("Image is not saved", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(editor).getNextStartedActivity());

		// A null camera state and source bitmap leave the preview with nothing to save, so its
		// save must fail with the same toast and start no screen.
		MainActivity.cameraState = null;
		MyView.sourceBitmap = null;
		PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class).setup().get();
		ShadowToast.reset();
		preview.saveButton.performClick();
		assertEquals("Image is not saved", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(preview).getNextStartedActivity());
	}

	@Test
	public void previewDrawsNoBitmapOutsideTheCameraState() {
		MainActivity.cameraState = null;
		MyView.sourceBitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
		PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class).setup().get();
		// With no camera state, drawing the 40x60 bitmap must finish without throwing; the test
		// asserts nothing more.
		preview.faceView.draw(new Canvas(Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888)));
		// The static bitmap is cleared so later tests do not see it.
		MyView.sourceBitmap = null;
	}

	@Test
	public void interstitialCounterStepsOnTheFirstSaveAndAfterTwoMinutes() throws IOException {
		PhotoFrameActivity editor = openEditor();
		long before = System.currentTimeMillis();
		// The first save steps the counter from 1 to 3 and starts the timer. A second save
		// straight after leaves the counter alone.
		editor.saveButton.performClick();
		assertEquals(3, AppState.interstitialCounter);
		assertTrue(AppState.startTime >= before);
		editor.saveButton.performClick();
		assertEquals(3, AppState.interstitialCounter);

		MainActivity.cameraState = null;
		MyView.sourceBitmap = null;
		PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class).setup().get();
		// A preview save within two minutes shares the same counter and leaves it at 3.
		preview.saveButton.performClick();
		assertEquals(3, AppState.interstitialCounter);
		// Moving the start time 121 seconds back puts it past two minutes, so the next save steps
		// the counter to 5 and restarts the timer.
		AppState.startTime = System.currentTimeMillis() - 121000;
		preview.saveButton.performClick();
		assertEquals(5, AppState.interstitialCounter);
		assertTrue(AppState.startTime >= before);
	}
}
