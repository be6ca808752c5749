/*
 * Shows the photo just saved above a bar of four icon buttons. onCreate measures the screen and
 * picks the source from the imageReady flags: PreviewActivity's flag 1 loads its savedPath scaled
 * to the screen, otherwise PhotoFrameActivity's flag 2 loads its savedPath as decoded, and the
 * used flag is cleared. It then builds shareButton, wallpaperButton, ratingButton and homeButton,
 * each with its own click listener, and onResume adds a banner once.
 */
package com.belvoza.vanlentineframes;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.InputStream;

public class ViewPhoto extends Activity {
    
	LinearLayout buttonLayout;
	LinearLayout shareLayout;
	LinearLayout wallpaperLayout;
	LinearLayout homeLayout;
	LinearLayout ratingLayout;
	
	
	ImageView shareButton;
	ImageView wallpaperButton;
	ImageView homeButton;
	ImageView ratingButton;
	
	ImageView photoView;
	
	InputStream inputStream;
	public static Bitmap primaryBitmap,secondaryBitmap;
	
	/**
	 * Refreshed from display metrics in each onCreate; they are separate from PreviewActivity's
	 * fields of the same names.
	 */
	static int screenHeight, screenWidth;
	/**
	 * Points at the shown image's file; set only when one of the imageReady flags matched, and
	 * otherwise stays null.
	 */
	File photoFile;
	private AdView adView;
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view);
        DisplayMetrics displaymetrics = new DisplayMetrics();
      	getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
      	screenWidth = displaymetrics.widthPixels;	
      	screenHeight = displaymetrics.heightPixels;
      	
      	photoView = (ImageView)findViewById(R.id.im);
      	
      	buttonLayout = (LinearLayout)findViewById(R.id.blayout);
      	
      	BitmapFactory.Options options=new BitmapFactory.Options();
		// ARGB_8888 asks the decoder for 4 bytes per pixel with full alpha.
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		
		// Preview saves are checked first, so if both flags are set the PhotoFrameActivity flag
		// stays at 2 and is used on a later open.
		if(PreviewActivity.imageReady==1)
		{
			
			Bitmap b = BitmapFactory.decodeFile(PreviewActivity.savedPath,options);  
			// Stretched to the full width and the height divided by 1.15, e.g. 1080x1920 gives
			// 1080x1669.
			photoView.setImageBitmap(Bitmap.createScaledBitmap(b, screenWidth , (int) (screenHeight/1.15), true));
			photoFile = new File(PreviewActivity.savedPath);
			// With the flag cleared, reopening this screen without a new save loads no photo.
			PreviewActivity.imageReady = 0;
		}
		else if(PhotoFrameActivity.imageReady==2)
		{
			Bitmap b = BitmapFactory.decodeFile(PhotoFrameActivity.savedPath,options);  
			// Shown at its decoded size with no scaling, unlike the preview case.
			photoView.setImageBitmap(b);
			photoFile = new File(PhotoFrameActivity.savedPath);
			PhotoFrameActivity.imageReady=0;
		}
		// The layout's bar takes the full width and an eighth of the height, e.g. 1920 tall gives
		// 240.
		android.view.ViewGroup.LayoutParams lp = buttonLayout.getLayoutParams();
		lp.width = screenWidth;
		lp.height = (screenHeight)/8;
		
		// A horizontal row holds the four button cells, each a quarter of the width, so on a
		// 1080-wide screen each cell is 270 and the four fill the row.
		LinearLayout mainButtonLL = new LinearLayout(this);
		mainButtonLL.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams lp5 = new LayoutParams((screenWidth), (screenHeight)/8);
		mainButtonLL.setLayoutParams(lp5);

		
		shareLayout = new LinearLayout(this);
		LayoutParams lp1 = new LayoutParams((screenWidth)/4, (screenHeight)/8);
		lp1.setMargins(0,0,0,0);
		shareLayout.setLayoutParams(lp1);
		shareLayout.setOrientation(LinearLayout.VERTICAL);
		
			// Each cell wraps its icon in a RelativeLayout with 5 px margins so the icon can sit
			// centred inside it.
			RelativeLayout rl1 = new RelativeLayout(this);
			
			LayoutParams lp6 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			lp6.setMargins(5,5,5,5);
			rl1.setLayoutParams(lp6);
			 
			shareButton = new ImageView(this);
			RelativeLayout.LayoutParams lp7 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			lp7.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
			shareButton.setLayoutParams(lp7);
			shareButton.setImageResource(R.drawable.share);
			shareButton.setOnClickListener(new ShareClickListener(this));
			rl1.addView(shareButton);
			
			
			shareLayout.addView(rl1);
		
		
		
		
		
		wallpaperLayout = new LinearLayout(this);
		LayoutParams lp2 = new LayoutParams((screenWidth)/4, (screenHeight)/8);
		lp2.setMargins(0,0,0,0);
		wallpaperLayout.setLayoutParams(lp2);
		wallpaperLayout.setOrientation(LinearLayout.VERTICAL);
		
			RelativeLayout rl2 = new RelativeLayout(this);
			
			LayoutParams lp8 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			lp8.setMargins(5,5,5,5);
			rl2.setLayoutParams(lp8);
			 
			wallpaperButton = new ImageView(this);
			RelativeLayout.LayoutParams lp9 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			lp9.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
			wallpaperButton.setLayoutParams(lp9);
			wallpaperButton.setImageResource(R.drawable.setwallpaper);
			wallpaperButton.setOnClickListener(new SetWallpaperListener(this));
			rl2.addView(wallpaperButton);
			
			
			wallpaperLayout.addView(rl2);
		
		
		ratingLayout = new LinearLayout(this);
		LayoutParams lp10 = new LayoutParams((screenWidth)/4, (screenHeight)/8);
		lp10.setMargins(0,0,0,0);
		ratingLayout.setLayoutParams(lp10);
		ratingLayout.setOrientation(LinearLayout.VERTICAL);
		
			RelativeLayout rl3 = new RelativeLayout(this);
			
			LayoutParams lp11 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			lp11.setMargins(5,5,5,5);
			rl3.setLayoutParams(lp11);
			 
			ratingButton =  new ImageView(this);
			RelativeLayout.LayoutParams lp12 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			lp12.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
			ratingButton.setLayoutParams(lp12);
			ratingButton.setImageResource(R.drawable.rating);
			ratingButton.setOnClickListener(new RatingPromptListener(this));
			rl3.addView(ratingButton);
			
			
			ratingLayout.addView(rl3);
		
		
		
		homeLayout = new LinearLayout(this);
		LayoutParams lp3 = new LayoutParams((screenWidth)/4, (screenHeight)/8);
		lp3.setMargins(0,0,0,0);
		homeLayout.setLayoutParams(lp3);
		homeLayout.setOrientation(LinearLayout.VERTICAL);
		
			RelativeLayout rl4 = new RelativeLayout(this);
			
			LayoutParams lp13 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			lp13.setMargins(5,5,5,5);
			rl4.setLayoutParams(lp13);
			 
			homeButton = new ImageView(this);
			RelativeLayout.LayoutParams lp14 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			lp14.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
			homeButton.setLayoutParams(lp14);
			homeButton.setImageResource(R.drawable.buttonn);
			homeButton.setOnClickListener(new OpenMainActivityListener(this));
			rl4.addView(homeButton);
			
			
			homeLayout.addView(rl4);
		
		
		// The order of these calls sets the left-to-right order of the cells.
		mainButtonLL.addView(shareLayout);
		mainButtonLL.addView(wallpaperLayout);
		mainButtonLL.addView(ratingLayout);
		mainButtonLL.addView(homeLayout);
	
		buttonLayout.addView(mainButtonLL);
		
    }
    
   
    @Override
	protected void onResume() {
	 
	 // Any failure building the banner is swallowed; super.onResume runs afterwards either way.
	 try{
	 
	  // The banner is added and loaded on the first resume only.
	  if (adView == null) {
	   adView = new AdView(this);
	   adView.setAdSize(AdSize.BANNER);
	   // Uses the same banner unit id as PreviewActivity, read from MainActivity.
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
