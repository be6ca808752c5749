/*
 * Drives the camera screen end to end on Robolectric's camera, with JpegCameraShadow feeding a
 * solid-colour JPEG to the capture callback. Each test registers camera infos, opens the screen
 * from the main screen's camera option and fires the surface callbacks by hand, then presses
 * buttons found by child index. Results are checked through the composite written under the app's
 * external data folder, the preview and result screens that follow, and pixel colours compared
 * with a tolerance. Camera state such as the preview, cameraId and screen size is static on
 * CameraActivity, so tests read it there.
 */
package com.belvoza.vanlentineframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The camera screen, run from the main screen's camera option on Robolectric's camera. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JpegCameraShadow.class)
public class CameraTest {
	/**
	 * Fill colour of every fake photo; a composite pixel near it shows the photo rather than the
	 * overlay at that point.
	 */
	private static final int PHOTO = Color.rgb(20, 60, 230);

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The default capture is a 300x200 landscape JPEG. Tests that need another size, or an
		// empty picture, replace it after the camera is opened.
		JpegCameraShadow.jpeg = jpeg(300, 200);
	}

	/**
	 * JPEG is lossy at quality 95, so decoded colours drift slightly, which assertNear allows for.
	 */
	private static byte[] jpeg(int width, int height) {
		Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		photo.eraseColor(PHOTO);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
		return jpeg.toByteArray();
	}

	/**
	 * The facing and sensor orientation given here decide which camera opens first and how a
	 * capture is turned.
	 */
	private static void addCamera(int id, int facing, int orientation) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		info.orientation = orientation;
		ShadowCamera.addCameraInfo(id, info);
	}

	/** Opens the camera screen from the main screen and fires the surface callbacks a device would. */
	private static CameraActivity openCamera() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// relativeLayout1 is the camera option; its click starts CameraActivity, and that same
		// intent is used to build the screen.
		main.findViewById(R.id.relativeLayout1).performClick();
		CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// Robolectric gives no real surface, so creation and a 320x470 size change are sent by
		// hand; these are what open the camera and start the preview.
		CameraActivity.preview.surfaceCreated(CameraActivity.preview.holder);
		CameraActivity.preview.surfaceChanged(CameraActivity.preview.holder, 0, 320, 470);
		return camera;
	}

	/** Child 2 is the flip button, 3 capture, 4 frames. */
	private static View button(CameraActivity camera, int index) {
		// Reads the children of the first child of the content view, so the indexes follow the
		// layout's order.
		return ((ViewGroup) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
	}

	private static File picture(CameraActivity camera) {
		// The composite is Picture.jpg inside a folder named SalwarPhotoSuit.jpg under the app's
		// external data directory.
		return new File(Environment.getExternalStorageDirectory(), "Android/data/" + camera.getPackageName() + "/SalwarPhotoSuit.jpg/Picture.jpg");
	}

	private static int turbanColour(CameraActivity camera, int resId) {
		// Samples an overlay at (100, 55), the point the tests compare against composites and the
		// frame view.
		return BitmapFactory.decodeResource(camera.getResources(), resId).getPixel(100, 55);
	}

	static void assertNear(int expected, int actual) {
		// Each colour channel must be within 11 of the expected value; the failure message shows
		// the actual colour in hex.
		assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 12
				&& Math.abs(Color.green(expected) - Color.green(actual)) < 12 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
	}

	@Test
	public void captureComposesRotatesSavesAndShowsThePhoto() {
		// Back camera 0 has its sensor at 90 and front camera 1 at 270; the screen opens camera 0.
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
		addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
		CameraActivity camera = openCamera();
		assertTrue(shadowOf(camera.camera).isPreviewing());
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());

		// The 300x200 capture comes back 200 wide and 300 tall, a quarter turn. The photo colour
		// is at the bottom (100, 250) and the first turban is over the top at (100, 55).
		button(camera, 3).performClick();
		Bitmap composite = BitmapFactory.decodeFile(picture(camera).getPath());
		assertEquals(200, composite.getWidth());
		assertEquals(300, composite.getHeight());
		assertNear(PHOTO, composite.getPixel(100, 250));
		assertNear(turbanColour(camera, R.drawable.turban1), composite.getPixel(100, 55));

		// The preview screen starts after a delay, so the looper is advanced one second before the
		// started intent is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(camera).getNextStartedActivity();
		PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, next).setup().get();
		preview.saveButton.performClick();
		// savedPath is static on PreviewActivity and names the file the save button has just
		// written.
		File saved = new File(PreviewActivity.savedPath);
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Punjabi Turban Photo Suit"), saved.getParentFile());
		assertEquals("Image is saved in location " + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
		Bitmap written = BitmapFactory.decodeFile(saved.getPath());
		assertEquals(preview.faceView.getWidth(), written.getWidth());
		// The sample point is 55/300 of the saved height, the same relative spot as (100, 55) on
		// the 300-tall composite.
		assertNear(turbanColour(camera, R.drawable.turban1), written.getPixel(written.getWidth() / 2, written.getHeight() * 55 / 300));

		ViewPhoto viewPhoto = Robolectric.buildActivity(ViewPhoto.class, shadowOf(preview).getNextStartedActivity()).setup().get();
		assertEquals(saved, viewPhoto.photoFile);
		assertTrue(((BitmapDrawable) viewPhoto.photoView.getDrawable()).getBitmap().getWidth() > 0);

		// Back from the preview clears the shared source bitmap, finishes the camera screen and
		// starts the main screen with CLEAR_TOP.
		preview.onBackPressed();
		assertNull(MyView.sourceBitmap);
		assertTrue(camera.isFinishing());
		Intent home = shadowOf(preview).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void aSurfaceMadeAgainOpensTheCameraAgain() {
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
		CameraActivity camera = openCamera();
		Camera first = camera.camera;
		// Destroying and remaking the surface must open a new Camera object and start the preview
		// on it again.
		CameraActivity.preview.surfaceDestroyed(CameraActivity.preview.holder);
		CameraActivity.preview.surfaceCreated(CameraActivity.preview.holder);
		CameraActivity.preview.surfaceChanged(CameraActivity.preview.holder, 0, 320, 470);
		assertNotSame(first, camera.camera);
		assertTrue(shadowOf(camera.camera).isPreviewing());
	}

	@Test
	public void withoutACameraTheScreenSaysSoAndCaptureDoesNothing() {
		// With no camera info registered, opening fails. Capture and surface destruction must then
		// run without throwing.
		CameraActivity camera = openCamera();
		assertNull(camera.camera);
		assertEquals("Camera is not available", ShadowToast.getTextOfLatestToast());
		button(camera, 3).performClick();
		CameraActivity.preview.surfaceDestroyed(CameraActivity.preview.holder);
	}

	@Test
	public void anEmptyPictureIsReportedAndNoStaleCompositeIsWritten() {
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
		CameraActivity camera = openCamera();
		// Swapped in after opening so the preview works but capture gets zero bytes; the picture
		// file must then hold nothing.
		JpegCameraShadow.jpeg = new byte[0];
		button(camera, 3).performClick();
		assertEquals(0, picture(camera).length());
		assertEquals("Image is not saved", ShadowToast.getTextOfLatestToast());
		// Even after the delay, no preview screen is started for a failed capture.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(shadowOf(camera).getNextStartedActivity());
	}

	@Test
	public void threeCamerasTurnThePhotoAsTwoDo() {
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
		addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
		// A third camera leaves the turn unchanged: the 120x80 capture still comes out 80 wide.
		addCamera(2, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
		CameraActivity camera = openCamera();
		JpegCameraShadow.jpeg = jpeg(120, 80);
		button(camera, 3).performClick();
		assertEquals(80, BitmapFactory.decodeFile(picture(camera).getPath()).getWidth());
	}

	@Test
	public void framesButtonStepsThroughTheThirtyOverlaysAndWraps() {
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
		CameraActivity camera = openCamera();
		// The first overlay shows at the start, so 29 clicks (i from 2 to 30) bring turbanIndex to
		// 30.
		for (int i = 2; i <= 30; i++) {
			button(camera, 4).performClick();
		}
		assertEquals(30, camera.turbanIndex);
		int turban30 = turbanColour(camera, R.drawable.turban30);
		assertEquals(turban30, ((BitmapDrawable) camera.frameView.getBackground()).getBitmap().getPixel(100, 55));
		// One more click wraps the index to 0 but leaves overlay 30 showing; the click after that
		// shows overlay 1 again.
		button(camera, 4).performClick();
		assertEquals(0, camera.turbanIndex);
		assertEquals(turban30, ((BitmapDrawable) camera.frameView.getBackground()).getBitmap().getPixel(100, 55));
		button(camera, 4).performClick();
		assertEquals(turbanColour(camera, R.drawable.turban1), ((BitmapDrawable) camera.frameView.getBackground()).getBitmap().getPixel(100, 55));
	}

	@Test
	public void flipShowsOnlyWithTwoCamerasAndSwitchesBetweenThem() {
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
		// With only one camera registered, the flip button is hidden.
		assertEquals(View.GONE, button(openCamera(), 2).getVisibility());

		addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
		View flip = button(openCamera(), 2);
		assertEquals(View.VISIBLE, flip.getVisibility());
		// Each flip opens the other camera and stores its id in the static cameraId; reaching the
		// front camera also sets frontCameraOpened.
		flip.performClick();
		assertEquals(1, CameraActivity.cameraId);
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertTrue(CameraActivity.frontCameraOpened);
		flip.performClick();
		assertEquals(0, CameraActivity.cameraId);
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
	}

	@Test
	public void singleCameraStretchesThePhotoToTheScreenAndTurnsIt() {
		// A lone front camera stretches the capture to the screen and turns it, so the composite's
		// width is the screen height and its height is the screen width.
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
		CameraActivity camera = openCamera();
		button(camera, 3).performClick();
		Bitmap composite = BitmapFactory.decodeFile(picture(camera).getPath());
		assertEquals(CameraActivity.screenHeight, composite.getWidth());
		assertEquals(CameraActivity.screenWidth, composite.getHeight());
	}

	@Test
	public void displayOrientationFollowsTheSensorAndTheScreenRotation() {
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
		addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
		CameraActivity camera = openCamera();
		// Each row is camera id, display rotation and expected preview orientation. The back
		// camera's 90 with the screen at 270 gives 180, and the front camera's 270 with the screen
		// at 180 gives 270.
		int[][] cases = {{0, Surface.ROTATION_0, 90}, {0, Surface.ROTATION_270, 180}, {1, Surface.ROTATION_0, 90}, {1, Surface.ROTATION_180, 270}};
		for (int[] c : cases) {
			shadowOf(camera.getWindowManager().getDefaultDisplay()).setRotation(c[1]);
			CameraActivity.setCameraDisplayOrientation(camera, c[0], camera.camera);
			assertEquals(c[2], shadowOf(camera.camera).getDisplayOrientation());
		}
	}
}
