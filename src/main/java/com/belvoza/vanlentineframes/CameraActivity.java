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

/**
 * Most bitmap, size and preview fields are static so that listeners, the preview and DrawOnTop can
 * read them without holding this instance.
 */
public class CameraActivity extends Activity {
	public static Activity activity;
	final Camera.PictureCallback pictureCallback = new PhotoSaver(this, this);
	public static boolean captureEnabled = false;
	public static String unitId = "YOUR_AD_UNIT_ID";
	static Bitmap sourceBitmap;
	public static Bitmap frameBitmap;
	public static Bitmap scaledBitmap;
	public static Bitmap overlayBitmap;
	Bitmap photo;
	static int screenWidth;
	static int screenHeight;
	Camera camera;
	File outputFile;
	ImageView flipView;
	ImageView captureView;
	public ImageView frameView;
	public boolean previewing = false;
	int cameraIndex = 1;
	public static int cameraCount;
	public static int cameraId;
	public static boolean frontCameraOpened;
	public static CameraPreview preview;
	public static DrawOnTop drawOnTop;
	public static Camera.CameraInfo cameraInfo;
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
		File localFile1 = new File(Environment.getExternalStorageDirectory(),
				"funnycamera");
		File localFile2;
		// An existing folder is reused; mkdirs runs only when the folder is absent.
		if (!localFile1.exists() && !localFile1.mkdirs()) {
			Log.d("MyCameraApp", "failed to create directory");
			localFile2 = null;
		} else {
			String str = new SimpleDateFormat("yyyyMMdd_HHmmss")
					.format(new Date());
			localFile2 = new File(localFile1.getPath() + File.separator
					+ "IMG_" + str + ".jpg");
		}
		return localFile2;
	}

	/**
	 * Height is passed as the target width and width as the target height, so the result is the
	 * screen size turned sideways.
	 */
	public static Bitmap getBitmap() {
		return Bitmap.createScaledBitmap(sourceBitmap, screenHeight,
				screenWidth, true);
	}

	/**
	 * Turns the preview to match the current display rotation, taking the sensor mounting angle of
	 * the given camera id into account.
	 */
	public static void setCameraDisplayOrientation(Activity paramActivity,
			int paramInt, android.hardware.Camera paramCamera) {
		Camera.CameraInfo localCameraInfo = new Camera.CameraInfo();
		android.hardware.Camera.getCameraInfo(paramInt, localCameraInfo);
		int i = 0;
		switch (paramActivity.getWindowManager().getDefaultDisplay()
				.getRotation()) {
		case Surface.ROTATION_90:
			i = 90;
			break;
		case Surface.ROTATION_180:
			i = 180;
			break;
		case Surface.ROTATION_270:
			i = 270;
			break;
		default:
			break;
		}
		int j;
		// The front camera is mirrored, so its rotation is compensated the other way.
		if (localCameraInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT)
			j = (360 - (i + localCameraInfo.orientation) % 360) % 360;
		else
			j = (360 + (localCameraInfo.orientation - i)) % 360;
		// For example, a back sensor at 90 with the display at 0 gives (360 + 90) % 360 = 90.
		paramCamera.setDisplayOrientation(j);
	}

	protected void onActivityResult(int paramInt1, int paramInt2,
			Intent paramIntent) {
		super.onActivityResult(paramInt1, paramInt2, paramIntent);
	}

	public void onBackPressed() {
		finish();
	}

	public void onCreate(Bundle paramBundle) {

		super.onCreate(paramBundle);

		// This must run before any setContentView call or the window feature cannot be applied.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_camera);

		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);

		screenHeight = localDisplayMetrics.heightPixels;
		screenWidth = localDisplayMetrics.widthPixels;

		Button localButton1 = new Button(this);
		Button localButton2 = new Button(this);
		Button localButton3 = new Button(this);
		frameView = new ImageView(this);

		// Sizes and positions are scaled from a 480x800 reference layout.
		RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(
				screenWidth * 70 / 480, screenHeight * 70 / 800);
		// On a 1080x1920 screen this gives a 157x168 button with a top margin of 1320.
		localLayoutParams1.setMargins(screenWidth * 5 / 480, screenHeight * 550
				/ 800, 0, 0);
		localButton1.setLayoutParams(localLayoutParams1);
		localButton1.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.flip));

		RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(
				screenWidth * 70 / 480, screenHeight * 70 / 800);
		localLayoutParams2.setMargins(screenWidth * 210 / 480,
				screenHeight * 680 / 800, 0, 0);
		localButton2.setLayoutParams(localLayoutParams2);
		localButton2.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.capture));

		RelativeLayout.LayoutParams localLayoutParams3 = new RelativeLayout.LayoutParams(
				screenWidth * 70 / 480, screenHeight * 70 / 800);
		localLayoutParams3.setMargins(screenWidth * 410 / 480,
				screenHeight * 350 / 800, 0, 0);
		localButton3.setLayoutParams(localLayoutParams3);
		localButton3.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.frames));

		RelativeLayout.LayoutParams localLayoutParams4 = new RelativeLayout.LayoutParams(
				screenWidth * 480 / 480, screenHeight * 800 / 800);
		localLayoutParams4.setMargins(screenWidth * 0 / 480,
				screenHeight * 0 / 800, 0, 0);
		frameView.setLayoutParams(localLayoutParams4);

		this.captureView = ((ImageView) findViewById(R.id.capture));
		this.flipView = ((ImageView) findViewById(R.id.flip));

		preview = new CameraPreview(this, this);
		drawOnTop = new DrawOnTop(this, this);
		activity = this;

		RelativeLayout localRelativeLayout = new RelativeLayout(this);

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

		// Views are added in drawing order: camera preview at the bottom, frame overlay over it,
		// then the three buttons on top.
		localRelativeLayout.addView(preview);
		localRelativeLayout.addView(frameView);
		localRelativeLayout.addView(localButton1);
		localRelativeLayout.addView(localButton2);
		localRelativeLayout.addView(localButton3);

		localButton2.setVisibility(View.VISIBLE);
		frameView.setBackgroundResource(R.drawable.turban1);

		int i = Camera.getNumberOfCameras();

		// The flip button is shown only when the device has more than one camera.
		if (i > 1)
			localButton1.setVisibility(View.VISIBLE);
		else
			localButton1.setVisibility(View.GONE);

		// This replaces the layout set earlier, so captureView and flipView still point at views
		// that are no longer on screen.
		setContentView(localRelativeLayout);

		localButton1.setOnClickListener(new OpenFrontCameraListener(this));
		localButton2.setOnClickListener(new TakePictureListener(this,
				localButton2));
		localButton3.setOnClickListener(new TurbanCycleListener(this));

	}

	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onResume() {
		super.onResume();
	}

}
