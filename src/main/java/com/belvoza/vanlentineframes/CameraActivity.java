/*
 * Runs a portrait, full-screen camera screen with a frame overlay. onCreate measures the display
 * and builds a RelativeLayout in code, which replaces the XML layout. The new layout stacks a
 * CameraPreview, a full-screen frame ImageView and three buttons: flip, capture and frames. State
 * is exposed through static fields such as activity, preview, sourceBitmap and the screen size,
 * all set in onCreate. DrawOnTop reads sourceBitmap and the screen size, so onCreate must run
 * first. Static helpers create a timestamped output file, scale the source frame and set the
 * camera preview rotation.
 */
package com.belvoza.vanlentineframes;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraActivity extends Activity {
	/**
	 * Set in onCreate to the most recently created instance of this activity.
	 */
	public static Activity activity;
	/**
	 * Created together with the instance, before onCreate has run.
	 */
	final Camera.PictureCallback pictureCallback = new PhotoSaver(this, this);
	public static boolean captureEnabled = false;
	public static String unitId = "YOUR_AD_UNIT_ID";
	/**
	 * Holds the current frame image. onCreate decodes it from turban1, and DrawOnTop stretches it
	 * to the screen.
	 */
	static Bitmap sourceBitmap;
	public static Bitmap photoBitmap;
	public static Bitmap scaledBitmap;
	public static Bitmap overlayBitmap;
	Bitmap photo;
	/**
	 * Display size in pixels. It stays 0 until onCreate stores it, and the layout maths and
	 * getBitmap depend on it.
	 */
	static int screenWidth;
	static int screenHeight;
	Camera camera;
	File outputFile;
	ImageView flipView;
	ImageView captureView;
	public ImageView frameView;
	public boolean previewing = false;
	/**
	 * Starts at 1, which matches the turban1 frame that onCreate shows first.
	 */
	int turbanIndex = 1;
	public static int cameraCount;
	public static int cameraId;
	public static boolean frontCameraOpened;
	public static CameraPreview preview;
	public static DrawOnTop drawOnTop;
	public static Camera.CameraInfo cameraInfo;
	/**
	 * Each of these 30 fields is assigned R.drawable.turban1 through turban30 in onCreate.
	 */
	Integer turban1Id;
	Integer turban2Id;
	Integer turban3Id;
	Integer turban4Id;
	Integer turban5Id;
	Integer turban6Id;
	Integer turban7Id;
	Integer turban8Id;
	Integer turban9Id;
	Integer turban10Id;
	Integer turban11Id;
	Integer turban12Id;
	Integer turban13Id;
	Integer turban14Id;
	Integer turban15Id;
	Integer turban16Id;
	Integer turban17Id;
	Integer turban18Id;
	Integer turban19Id;
	Integer turban20Id;
	Integer turban21Id;
	Integer turban22Id;
	Integer turban23Id;
	Integer turban24Id;
	Integer turban25Id;
	Integer turban26Id;
	Integer turban27Id;
	Integer turban28Id;
	Integer turban29Id;
	Integer turban30Id;

	// Returns a new timestamped JPEG file in the "funnycamera" folder, or null
	// if the folder cannot be created.
	static File getOutputMediaFile() {
		File mediaStorageDir = new File(Environment.getExternalStorageDirectory(),
				"funnycamera");
		File mediaFile;
		// mkdirs is tried only when the folder is missing. A folder that already exists goes
		// straight to naming the file.
		if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
			Log.d("MyCameraApp", "failed to create directory");
			mediaFile = null;
		} else {
			// Uses a 24-hour clock, so a picture taken at 2:05:09 pm ends in _140509.jpg.
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
					.format(new Date());
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
		}
		return mediaFile;
	}

	/**
	 * Returns a copy that is screenHeight pixels wide and screenWidth pixels tall. It requires
	 * onCreate to have set sourceBitmap and the screen size.
	 */
	public static Bitmap getBitmap() {
		return Bitmap.createScaledBitmap(sourceBitmap, screenHeight,
				screenWidth, true);
	}

	public static void setCameraDisplayOrientation(Activity activity,
			int cameraId, Camera camera) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		// ROTATION_0 falls through to the default case and keeps 0 degrees.
		int degrees = 0;
		switch (activity.getWindowManager().getDefaultDisplay()
				.getRotation()) {
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		default:
			break;
		}
		// Example: a front camera with sensor orientation 270 and display rotation 0 gives (360 -
		// 270) % 360 = 90. A back camera with orientation 90 on a display turned 90 gives (360 +
		// 0) % 360 = 0.
		int result;
		// The front camera is mirrored, so its rotation is compensated the other way.
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
			result = (360 - (degrees + info.orientation) % 360) % 360;
		else
			result = (360 + (info.orientation - degrees)) % 360;
		camera.setDisplayOrientation(result);
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onBackPressed() {
		finish();
	}

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Window features must be requested before any setContentView call, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The XML layout is set first so that findViewById can find the capture and flip views. It
		// is replaced by cameraLayout further down.
		setContentView(R.layout.activity_camera);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// The screen size is stored before the layout parameters below are computed from it.
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;

		Button flipButton = new Button(this);
		Button captureButton = new Button(this);
		Button framesButton = new Button(this);
		frameView = new ImageView(this);

		// Sizes and positions are scaled from a 480x800 reference layout.
		RelativeLayout.LayoutParams flipParams = new RelativeLayout.LayoutParams(
				screenWidth * 70 / 480, screenHeight * 70 / 800);
		// Integer maths truncates. On a 720x1280 screen each button is 70*720/480 = 105 by
		// 70*1280/800 = 112, and the flip button's top margin is 550*1280/800 = 880.
		flipParams.setMargins(screenWidth * 5 / 480, screenHeight * 550
				/ 800, 0, 0);
		flipButton.setLayoutParams(flipParams);
		flipButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.flip));

		RelativeLayout.LayoutParams captureParams = new RelativeLayout.LayoutParams(
				screenWidth * 70 / 480, screenHeight * 70 / 800);
		captureParams.setMargins(screenWidth * 210 / 480,
				screenHeight * 680 / 800, 0, 0);
		captureButton.setLayoutParams(captureParams);
		captureButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.capture));

		RelativeLayout.LayoutParams framesParams = new RelativeLayout.LayoutParams(
				screenWidth * 70 / 480, screenHeight * 70 / 800);
		framesParams.setMargins(screenWidth * 410 / 480,
				screenHeight * 350 / 800, 0, 0);
		framesButton.setLayoutParams(framesParams);
		framesButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.frames));

		// The frame view fills the whole screen, sitting at offset 0,0 with full width and height.
		RelativeLayout.LayoutParams frameViewParams = new RelativeLayout.LayoutParams(
				screenWidth * 480 / 480, screenHeight * 800 / 800);
		frameViewParams.setMargins(screenWidth * 0 / 480,
				screenHeight * 0 / 800, 0, 0);
		frameView.setLayoutParams(frameViewParams);

		// These lookups must run before setContentView(cameraLayout) takes the XML views off the
		// screen.
		this.captureView = (ImageView) findViewById(R.id.capture);
		this.flipView = (ImageView) findViewById(R.id.flip);

		preview = new CameraPreview(this, this);
		drawOnTop = new DrawOnTop(this, this);
		activity = this;

		RelativeLayout cameraLayout = new RelativeLayout(this);

		// Decodes the same turban1 drawable that frameView shows, so the stored bitmap matches the
		// visible frame.
		sourceBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.turban1);

		turban1Id = R.drawable.turban1;
		turban2Id = R.drawable.turban2;
		turban3Id = R.drawable.turban3;
		turban4Id = R.drawable.turban4;
		turban5Id = R.drawable.turban5;
		turban6Id = R.drawable.turban6;
		turban7Id = R.drawable.turban7;
		turban8Id = R.drawable.turban8;
		turban9Id = R.drawable.turban9;
		turban10Id = R.drawable.turban10;
		turban11Id = R.drawable.turban11;
		turban12Id = R.drawable.turban12;
		turban13Id = R.drawable.turban13;
		turban14Id = R.drawable.turban14;
		turban15Id = R.drawable.turban15;
		turban16Id = R.drawable.turban16;
		turban17Id = R.drawable.turban17;
		turban18Id = R.drawable.turban18;
		turban19Id = R.drawable.turban19;
		turban20Id = R.drawable.turban20;
		turban21Id = R.drawable.turban21;
		turban22Id = R.drawable.turban22;
		turban23Id = R.drawable.turban23;
		turban24Id = R.drawable.turban24;
		turban25Id = R.drawable.turban25;
		turban26Id = R.drawable.turban26;
		turban27Id = R.drawable.turban27;
		turban28Id = R.drawable.turban28;
		turban29Id = R.drawable.turban29;
		turban30Id = R.drawable.turban30;

		// Children are drawn in the order they are added. The preview sits at the bottom, the
		// frame above it, and the buttons on top.
		cameraLayout.addView(preview);
		cameraLayout.addView(frameView);
		cameraLayout.addView(flipButton);
		cameraLayout.addView(captureButton);
		cameraLayout.addView(framesButton);

		captureButton.setVisibility(View.VISIBLE);
		frameView.setBackgroundResource(R.drawable.turban1);

		// The flip button is shown only when the device reports more than one camera.
		if (Camera.getNumberOfCameras() > 1)
			flipButton.setVisibility(View.VISIBLE);
		else
			flipButton.setVisibility(View.GONE);

		// Replaces the XML content, so only the views built in code remain on screen.
		setContentView(cameraLayout);

		flipButton.setOnClickListener(new OpenFrontCameraListener(this));
		captureButton.setOnClickListener(new TakePictureListener(this,
				captureButton));
		framesButton.setOnClickListener(new TurbanCycleListener(this));

	}

	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onResume() {
		super.onResume();
	}

}
