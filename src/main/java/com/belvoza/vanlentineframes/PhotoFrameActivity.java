/*
 * Builds the framing screen: the image in AppState.bitmap is shown in an ImageView handled by
 * MatrixTouchListener, and frameView's background comes from AppState.turbanResId. A bottom bar,
 * built in code, holds a frames button and a save button whose listeners receive this activity.
 * The output folder is created here, and an interstitial is requested at startup with a
 * PhotoFrameAdListener attached. The matrix, savedPath and imageReady fields are static, so other
 * classes can reach them without an instance.
 */
package com.belvoza.vanlentineframes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class PhotoFrameActivity extends Activity {
	ImageView saveButton,frameButton;

	FrameLayout frameView,fullFrameView;
	/**
	 * Holds the thirty frame drawables set in onCreate; the valid indices are 0 to 29.
	 */
	int[] frameResIds;
	LinearLayout belowLayout,leftPanel,rightPanel; 
	final Context context = this;
	int screenWidth,screenHeight;
	int margin=30;
	
	File outputDir;
	ImageView imageView;
	Bitmap bitmap;
	
	InterstitialAd interstitialAd;
	File savedFile;
	
	/**
	 * Created once for the whole class, so it keeps its values across instances of this activity
	 * unless other code resets it.
	 */
	public static Matrix matrix = new Matrix();

	float[] matrixValues = null;

	float touchX = 0;
	float touchY = 0;

	int frameIndex=0;

	public static String savedPath;
	public static int imageReady=0;

	/** Asks the media scanner to index the given file so it appears in the gallery. */
	static void notifyGalleryApps(PhotoFrameActivity activity, File scanFile)
	{
		Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		scanIntent.setData(Uri.fromFile(scanFile));
		activity.sendBroadcast(scanIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		try
		{
		// All of setup runs inside one try, and its catch is empty, so an exception stops setup at
		// that point without notice.
		setContentView(R.layout.photoframe);
		frameResIds=new int[]{R.drawable.turban1,R.drawable.turban2,R.drawable.turban3,R.drawable.turban4,
				R.drawable.turban5,R.drawable.turban6,R.drawable.turban7,R.drawable.turban8,R.drawable.turban9,R.drawable.turban10,
				R.drawable.turban11,R.drawable.turban12,R.drawable.turban13,R.drawable.turban14,R.drawable.turban15,
				R.drawable.turban16,R.drawable.turban17,R.drawable.turban18,R.drawable.turban19,R.drawable.turban20,
				R.drawable.turban21,R.drawable.turban22,R.drawable.turban23,R.drawable.turban24,R.drawable.turban25,
				R.drawable.turban26,R.drawable.turban27,R.drawable.turban28,R.drawable.turban29,R.drawable.turban30};
		DisplayMetrics metrics=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth=metrics.widthPixels;
		screenHeight=metrics.heightPixels;
		// The same folder that MainActivity checks to decide whether to show its saved-photos entry.
		outputDir =new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Punjabi Turban Photo Suit");
		if(!outputDir.exists())
		{
			outputDir.mkdirs();
		}	
		imageView = (ImageView) this.findViewById(R.id.imageView1);
		frameView=(FrameLayout)findViewById(R.id.frame);

		// The view and the bitmap field both take the current AppState.bitmap; if it is null, the
		// view shows nothing.
		imageView.setImageBitmap(AppState.bitmap);
		bitmap=AppState.bitmap;
		imageView.setOnTouchListener(new MatrixTouchListener());
	    frameView.setBackgroundResource(AppState.turbanResId);
	
	    fullFrameView=(FrameLayout)findViewById(R.id.fullframe);
	    belowLayout= (LinearLayout) findViewById(R.id.belowlayout);
  		// The existing params object is changed in place before the first layout pass, which sets
  		// the bar to full width and one eighth of the height, for example 720x160 on a 720x1280
  		// screen.
  		ViewGroup.LayoutParams belowlayoutParams =belowLayout.getLayoutParams();
  		belowlayoutParams.width=screenWidth;
  		belowlayoutParams.height=screenHeight/8;
  		
  		LinearLayout buttonsLayout= new LinearLayout(PhotoFrameActivity.this);
  		buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
  		buttonsLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight/8));
  		
  		leftPanel=new LinearLayout(PhotoFrameActivity.this);
  		
  		// Each panel takes half the width, so the two panels together fill the row, 360x160 each
  		// on a 720x1280 screen.
  		LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(screenWidth/2, screenHeight/8);
  		
		params.setMargins(0,0,0,0);   		
			
		leftPanel.setLayoutParams(params);	
		
		leftPanel.setOrientation(LinearLayout.VERTICAL);
		
		RelativeLayout innerFrameButtonLayout= new RelativeLayout(PhotoFrameActivity.this);
		
		// The inner layout fills its panel inside a 5 px margin, and the button is centred in it
		// through CENTER_IN_PARENT.
		params= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		params.setMargins(5, 5, 5, 5);
		
		innerFrameButtonLayout.setLayoutParams(params);

		frameButton= new ImageView(PhotoFrameActivity.this);
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
		
	    lp.addRule( RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE );
	    
	    frameButton.setLayoutParams(lp);	    
	    
	   

	    frameButton.setImageResource(R.drawable.frames);
	    
	    frameButton.setOnClickListener(new FrameDialogClickListener(PhotoFrameActivity.this));
	    
	    innerFrameButtonLayout.addView(frameButton);
	    
	    leftPanel.addView(innerFrameButtonLayout);
	    
	    
	  //  rightPanel
		
		rightPanel=new LinearLayout(PhotoFrameActivity.this);
		
  		params= new LinearLayout.LayoutParams(screenWidth/2, screenHeight/8);
  		
  		params.setMargins(0,0,0,0);
			
		rightPanel.setLayoutParams(params);		
		
		rightPanel.setOrientation(LinearLayout.VERTICAL);
		
		
		 RelativeLayout innerSaveButtonLayout= new RelativeLayout(PhotoFrameActivity.this);
		
		 params= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		 params.setMargins(5, 5, 5, 5);
			
		 innerSaveButtonLayout.setLayoutParams(params);		
	    
		saveButton= new ImageView(PhotoFrameActivity.this);
		
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
		
	    lp2.addRule( RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE );
	    
	    saveButton.setLayoutParams(lp2);
	    
	    
		saveButton.setImageResource(R.drawable.save);
		
		saveButton.setOnClickListener(new PhotoFrameSaveListener(PhotoFrameActivity.this));
		
	    innerSaveButtonLayout.addView(saveButton);
	    
	    rightPanel.addView(innerSaveButtonLayout);
	    
	    buttonsLayout.addView(leftPanel);
	    buttonsLayout.addView(rightPanel);
	    belowLayout.addView(buttonsLayout);
	    
		// The interstitial is created and loaded as soon as the screen opens; the listener gets
		// this activity so it can act on the screen when ad events arrive.
		interstitialAd = new InterstitialAd(PhotoFrameActivity.this);
		interstitialAd.setAdUnitId(MainActivity.interstitialAdUnitId);
		
		interstitialAd.setAdListener(new PhotoFrameAdListener(PhotoFrameActivity.this));
		AdRequest adRequest  = new AdRequest.Builder().build();  
		
		interstitialAd.loadAd(adRequest);

		}
		catch (Exception e) {
		}

			
  	} 
}
