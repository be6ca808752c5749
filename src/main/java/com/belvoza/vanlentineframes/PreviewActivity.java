/*
 * Holds a MyView named faceView and a save button wired to PreviewSaveListener. onCreate measures
 * the screen, takes MyView.sourceBitmap from CameraActivity in the camera state, sizes the button
 * and starts loading an interstitial; onResume adds a banner once. Back press recycles MyView's
 * static bitmaps and returns to MainActivity with an EXIT extra.
 */
package com.belvoza.vanlentineframes;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class PreviewActivity extends Activity {

	/**
	 * Static and refreshed in each onCreate; they read 0 until the first one runs.
	 */
	static int screenHeight, screenWidth;
	InterstitialAd interstitialAd;
	private AdView adView;
	
	public static String savedPath;
	RelativeLayout imageLayout;
	
	public MyView faceView;
	public Button saveButton;
	/**
	 * Set to 1 by PreviewSaveListener before a save, back to 0 when the write fails; ViewPhoto
	 * reads 1 and clears it.
	 */
	public static int imageReady = 0;
	
	public static Activity currentActivity;
	
	// Asks the media scanner to index the saved image so it shows up in the gallery.
	static void notifyGalleryApps(PreviewActivity activity, File file) {
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		intent.setData(Uri.fromFile(file));
		activity.sendBroadcast(intent);
	}
	
	@Override
	public void onBackPressed() {
		// Only an unrecycled bitmap is recycled, avoiding a second recycle, and the static field
		// is then nulled so later code finds no bitmap.
		if(MyView.scaledBitmap != null)
		{
			if(!MyView.scaledBitmap.isRecycled())
			{
				MyView.scaledBitmap.recycle();
				MyView.scaledBitmap = null;
				System.gc();
			}
		}
		if(MyView.sourceBitmap!= null)
		{
			if(!MyView.sourceBitmap.isRecycled())
			{
				MyView.sourceBitmap.recycle();
				MyView.sourceBitmap = null;
				System.gc();
			}
		}
		if(CameraActivity.activity!=null)
			CameraActivity.activity.finish();
				
		Intent intent=new Intent(getApplicationContext(),MainActivity.class);

		// CLEAR_TOP finishes the screens above a MainActivity already in the task, this one
		// included; the EXIT extra is left for MainActivity to read.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		intent.putExtra("EXIT", true);

		startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_preview);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenHeight = displaymetrics.heightPixels;
		screenWidth = displaymetrics.widthPixels;
		faceView = (MyView)findViewById(R.id.faceview);
		
		imageLayout =  (RelativeLayout)findViewById(R.id.imagelayout);
		
		saveButton = (Button)findViewById(R.id.save);	
		
		// The gallery state keeps MyView.sourceBitmap as already set; any state other than the
		// camera one leaves it too.
		if(MainActivity.cameraState=="gallerystate")
			;
		else if(MainActivity.cameraState=="camerastate")
			MyView.sourceBitmap = CameraActivity.getBitmap();
		
		// Scales a 90x90 size from a 480x800 base, e.g. a 1080x1920 screen gives 1080*90/480 = 202
		// by 1920*90/800 = 216.
		LayoutParams lp = new LayoutParams(screenWidth * 90/480, screenHeight * 90/800);
		lp.setMargins(0,0,0,0);
		saveButton.setLayoutParams(lp);
		
		currentActivity = this;
		saveButton.setOnClickListener(new PreviewSaveListener(this));
		
		
		// Loading starts here so the ad may be ready when a save checks isLoaded.
		interstitialAd = new InterstitialAd(this);
		  interstitialAd.setAdUnitId(MainActivity.interstitialAdUnitId);
		  interstitialAd.setAdListener(new PreviewAdListener(this));

		  
		  AdRequest adRequest = new AdRequest.Builder().build();
		   interstitialAd.loadAd(adRequest);
		
	}	
	
	
	@Override
	protected void onResume() {
	 
	 // Any failure adding the banner is swallowed, and super.onResume still runs after the block.
	 try{
	 
	  // The banner is added and loaded on the first resume only.
	  if (adView == null) {
	   adView = new AdView(this);
	   adView.setAdSize(AdSize.BANNER);
	   adView.setAdUnitId(MainActivity.bannerAdUnitId);
	   
	   LinearLayout bannerLayout = (LinearLayout)findViewById(R.id.banner);
	   bannerLayout.addView(adView);
	   
	   AdRequest adRequest = new AdRequest.Builder().build();
	   adView.loadAd(adRequest);
	  }
	  
	  } 
	  catch(Exception e)
	  {
	   
	  }
	  super.onResume();

	}

}
