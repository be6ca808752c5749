/*
 * Runs the home screen. onCreate measures the display into the static screenWidth and
 * screenHeight, builds a pulsing animation and a working JPEG file, and wires the four menu tiles
 * to listener classes; when a connection is reported it also starts LoadDataTask with appListUrl.
 * Images come back through onActivityResult: request 0 reads a picked file, and request 1888 first
 * copies the returned image into imageFile through StoreImage. Both branches downsample the image,
 * scale it to fit the screen, write it to imageFile, put it in AppState.bitmap and start Frames.
 * onBackPressed shows an exit dialog and fills its app slots from the static appList; it relies on
 * the screen size and animation that onCreate set.
 */
package com.belvoza.vanlentineframes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Matrix.ScaleToFit;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends Activity {
 
  /**
   * Display size in pixels, set in onCreate and static so other classes can size views from it;
   * both values stay 0 until the first onCreate runs.
   */
  public static int screenWidth;
  public static int screenHeight;
  RelativeLayout cameraLayout, galleryLayout, appsLayout, savedPhotosLayout;
  private Animation zoomAnimation;
  /**
   * onBackPressed reads this only when it is non-null with at least four entries; otherwise the
   * dialog's app slots get no names, icons or click handlers.
   */
  public static List<AppInfo> appList;
  /**
   * Ad unit used for the banner that onResume adds.
   */
  public static String bannerAdUnitId="YOUR_BANNER_AD_UNIT_ID";
  /**
   * Read by PhotoFrameActivity when it builds its interstitial.
   */
  public static String interstitialAdUnitId="YOUR_INTERSTITIAL_AD_UNIT_ID";
  public static String moreAppsUrl="market://search?q=pub:YOUR_PUBLISHER_NAME";
  /**
   * Passed to LoadDataTask in onCreate, and only when the connection check succeeds.
   */
  public static String appListUrl="http://localhost:8089/apps.xml";
  /**
   * MyView.onDraw compares this against "camerastate" to decide whether to build and draw its
   * scaled copy.
   */
  public static String cameraState;
  /**
   * Working JPEG whose path is set in onCreate; both result branches overwrite it with the
   * screen-sized image.
   */
  File imageFile;
  Dialog exitDialog;
  private AdView adView;
  private InternetChecker ic;
  /**
   * Set once in onCreate; in onBackPressed it decides whether the four app icons are sized in code
   * and, together with appList, whether they get click handlers.
   */
  private Boolean connected=false;
  /**
   * Loads the image at imageUri through the content resolver, writes it to CompleteFileName as a
   * JPEG at quality 100, then recycles the bitmap. Every failure is only printed, so the caller
   * cannot tell whether the file was written, and the 1888 branch goes on to decode whatever the
   * file holds.
   */
  public static void StoreImage (Context context,Uri imageUri, File CompleteFileName)
  {
	  try
	  {
		  Bitmap bitmapPicture = MediaStore.Images.Media.getBitmap(context.getContentResolver(),imageUri);
		  FileOutputStream out = new FileOutputStream(CompleteFileName);         		
		  bitmapPicture.compress(Bitmap.CompressFormat.JPEG, 100, out);
		  out.close();
		  // Recycling frees the pixels, so it has to wait until compress has finished writing
		  // them.
		  bitmapPicture.recycle();
	  }
	 catch (FileNotFoundException E1)
	 {
		 E1.printStackTrace();
	 }
	 catch (IOException E1)
	 {
		 E1.printStackTrace();
	 }
	 catch (Exception E2)
	 {
		 E2.printStackTrace();
	
	 }
  }
	/** ANALYTICS */
  	HashMap<TrackerId, Tracker> trackers = new HashMap<TrackerId, Tracker>();   
	/**
	 * Creates at most one tracker per TrackerId, built from R.xml.app_tracker on the first request
	 * and cached in trackers. The method is synchronized, so two threads cannot both create a
	 * tracker for the same id. Every id gets a tracker from the same config.
	 */
	private synchronized Tracker getTracker(TrackerId trackerId) {
		if (!trackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker t = analytics.newTracker(R.xml.app_tracker);
			trackers.put(trackerId, t);

		}
		return trackers.get(trackerId);
	}
  @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	
					
		// A cancelled or failed result changes nothing: imageFile and AppState.bitmap keep their
		// values and Frames is not started.
		if (resultCode == RESULT_OK) { 
			// Request 0 returns a picked image. The result is scaled to fit the screen, saved to the
			// app's own file, and handed to Frames through AppState.bitmap.
			if (requestCode == 0) {
				try {
					Uri selectedImageUri = data.getData();
			        // The DATA column gives a filesystem path for the picked item; when there is
			        // no cursor the URI's own path is used instead, as for a file URI.
			        Cursor cursor=getContentResolver().query(selectedImageUri,null,null,null,null);
			        String picturePath="";
			        if (cursor == null) { 
			            picturePath= selectedImageUri.getPath();
			        } else { 
			        	try {
			        	cursor.moveToFirst(); 
			        	int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			        	picturePath = cursor.getString(idx);			        	
			        	} finally {
			            cursor.close();
			        	}
			        }
			        File selectedPhotoFile = new File(picturePath);
			        Bitmap newBitmap;
				    try {  
				        // decode image size
				        BitmapFactory.Options o = new BitmapFactory.Options();
				        // This first pass reads only the width and height; no pixels are
				        // allocated.
				        o.inJustDecodeBounds = true;
				        
				        InputStream inputStream= new FileInputStream(selectedPhotoFile.getAbsolutePath());
				        BitmapFactory.decodeStream(inputStream, null, o);
				        inputStream.close();		      		  	
				        
				        int w = o.outWidth;  
				        int h = o.outHeight;
				   		
				        // A second stream is opened because the bounds pass has consumed the
				        // first.
				        inputStream= new FileInputStream(selectedPhotoFile.getAbsolutePath());
				        				        
				        // decode with inSampleSize
				        BitmapFactory.Options o2 = new BitmapFactory.Options();
				        // The sample size is the larger of the two integer ratios. Example: a
				        // 3000x4000 photo on a 720x1280 screen gives max(4, 3) = 4, so it decodes
				        // at 750x1000. A photo smaller than the screen gives 0, which
				        // BitmapFactory treats as 1.
				        o2.inSampleSize =  Math.max( w/screenWidth,  h/screenHeight);
				        		     
				        Bitmap bitmap=BitmapFactory.decodeStream(inputStream, null, o2);
				        inputStream.close();
				        Matrix matrix = new Matrix();				  			      
					    // CENTER keeps the aspect ratio, so the x scale in values[0] and the y
					    // scale in values[4] are equal. Continuing the example, 750x1000 into
					    // 720x1280 gives min(0.96, 1.28) = 0.96, and the scaled bitmap is 720x960
					    // after the int casts.
					    matrix.setRectToRect(new RectF(0.0f,0.0f, bitmap.getWidth(),bitmap.getHeight()),new RectF(0.0f,0.0f,screenWidth,screenHeight), ScaleToFit.CENTER); 
					    
					    float[] values = new float[9];
					    
					    matrix.getValues(values);
					    
					    // Only the scale entries are used; the centring translation in the matrix
					    // is dropped.
					    newBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * values[0]),
					            (int) (bitmap.getHeight() * values[4]), true);
					    
					    
				        // The bitmap is published before the file is written, so Frames still gets
				        // the image when the write below fails, because that failure is swallowed.
				        AppState.bitmap=newBitmap;
				        try {
				            // Writes the scaled JPEG at quality 80 to the app's own file; the picked
				            // photo is left as it is.
				            FileOutputStream out = new FileOutputStream(imageFile.getAbsolutePath());
				            AppState.bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
				            out.close();
				          
				        } catch (Exception e) {}
				    }
				    catch(IOException ie)
				    {
				    	// The outer handler reports it, and Frames is not opened.
				    	throw ie;
				    }       
				    
					// Starts Frames only when decoding worked, so AppState.bitmap is the picked photo.
					Intent intent = new Intent(getApplicationContext(),Frames.class);
					startActivity(intent);

				} catch (Exception e) {
					// Any failure ends here with a toast and Frames is not started, whether the
					// result intent has no data, the path cannot be read or decoding fails.
					Toast.makeText(getApplicationContext(), "Image could not be opened", Toast.LENGTH_LONG).show();

				} 
			}
			else if (requestCode == 1888) {
			    
			    if (resultCode == RESULT_OK) {
			    	try{
					        
					        // The result intent is turned into a URI string and parsed back, and
					        // StoreImage copies that image into imageFile. Its failures are only
					        // printed, so decoding continues with whatever imageFile already
					        // holds.
					        Uri uri=Uri.parse(data.toURI());		        
							StoreImage(MainActivity.this, uri, imageFile);
							
			        }catch (Exception e) {
			    				e.printStackTrace();
					        }
			        
			    	try {
			    	try {  
				        // decode image size
				        BitmapFactory.Options o = new BitmapFactory.Options();
				        o.inJustDecodeBounds = true;
				        
				        // From here on the steps match request 0, except that the source is
				        // imageFile itself, so the screen-sized JPEG replaces the full-size copy
				        // just stored.
				        InputStream inputStream= new FileInputStream(imageFile.getAbsolutePath());
				        BitmapFactory.decodeStream(inputStream, null, o);
				        inputStream.close();		      		  	
				        
				        int w = o.outWidth;  
				        int h = o.outHeight;
				   		
				        inputStream= new FileInputStream(imageFile.getAbsolutePath());
				        
				        Bitmap newBitmap;
				        
				        // decode with inSampleSize
				        BitmapFactory.Options o2 = new BitmapFactory.Options();
				        o2.inSampleSize =  Math.max( w/screenWidth,  h/screenHeight);
				        		     
				        Bitmap bitmap=BitmapFactory.decodeStream(inputStream, null, o2);
				        inputStream.close();
				        Matrix matrix = new Matrix();				  			      
					    matrix.setRectToRect(new RectF(0.0f,0.0f, bitmap.getWidth(),bitmap.getHeight()),new RectF(0.0f,0.0f,screenWidth,screenHeight), ScaleToFit.CENTER); 
					    
					    float[] values = new float[9];
					    
					    matrix.getValues(values);
					    
					    newBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * values[0]),
					            (int) (bitmap.getHeight() * values[4]), true);
					    
					    
				        AppState.bitmap=newBitmap;
				        try {
				            FileOutputStream out = new FileOutputStream(imageFile.getAbsolutePath());
				            AppState.bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
				            out.close();
				          
				        } catch (Exception e) {}
				    }
				    catch(IOException ie)
				    {
				    	throw ie;
				    }       
				    
					Intent intent = new Intent(getApplicationContext(),Frames.class);
					startActivity(intent);
			    	} catch (Exception e) {
			    		// The same toast as request 0 covers every decode or open failure in this
			    		// branch.
			    		Toast.makeText(getApplicationContext(), "Image could not be opened", Toast.LENGTH_LONG).show();
			    	}

				} 
		}
		}
	}

	/**
	 * Replaces the default back action with a non-cancelable exit dialog. super.onBackPressed is
	 * never called, so the activity closes only through the exit button's listener. Any exception
	 * while building the dialog is swallowed, and then no dialog setup finishes.
	 */
	@Override
	public void onBackPressed() {
		try{
			exitDialog = new Dialog(this);
			exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			exitDialog.setContentView(R.layout.exit_layout);
			exitDialog.setCancelable(false);
			exitDialog.show();
			RelativeLayout rootLayout = (RelativeLayout) exitDialog.findViewById(R.id.rootLayout);
			LinearLayout appsBg = (LinearLayout) exitDialog.findViewById(R.id.appsbg);
			ImageView cancel =(ImageView) exitDialog.findViewById(R.id.cancel);
			ImageView exit =(ImageView) exitDialog.findViewById(R.id.exit);
			ImageView app1 =(ImageView) exitDialog.findViewById(R.id.app1);
			ImageView app2 =(ImageView) exitDialog.findViewById(R.id.app2);
			ImageView app3 =(ImageView) exitDialog.findViewById(R.id.app3);
			ImageView app4 =(ImageView) exitDialog.findViewById(R.id.app4);
			TextView app1name =(TextView) exitDialog.findViewById(R.id.app1name);
			TextView app2name =(TextView) exitDialog.findViewById(R.id.app2name);
			TextView app3name =(TextView) exitDialog.findViewById(R.id.app3name);
			TextView app4name =(TextView) exitDialog.findViewById(R.id.app4name);
			// App names are set only when all four entries exist; a shorter list leaves the labels
			// as the layout defines them.
			if(appList!=null && appList.size()>=4)
			{
				app1name.setText(appList.get(0).getAppName());
				app2name.setText(appList.get(1).getAppName());
				app3name.setText(appList.get(2).getAppName());
				app4name.setText(appList.get(3).getAppName());
				
				
			}
			// Sizes are scaled from a 480x800 reference, multiplying before dividing so integer
			// division loses little. On a 720x1280 screen the root is 675x1200, and the exit
			// button is 450x184 placed at left 90, top 720.
			rootLayout.setLayoutParams(new FrameLayout.LayoutParams(screenWidth*450/480,screenHeight*750/800));
			RelativeLayout.LayoutParams mainLayoutParams =new RelativeLayout.LayoutParams(screenWidth*300/480,screenHeight*115/800);
			mainLayoutParams.setMargins(screenWidth*60/480, screenHeight*450/800, 0, 0);
			exit.setLayoutParams(mainLayoutParams);
			RelativeLayout.LayoutParams mainLayoutParams2 =new RelativeLayout.LayoutParams(screenWidth*300/480,screenHeight*125/800);
			mainLayoutParams2.setMargins(screenWidth*60/480, screenHeight*550/800, 0, 0);
			cancel.setLayoutParams(mainLayoutParams2);
			// The app panel spans the full width and width/1.1 in height, for example 720 by 654.
			RelativeLayout.LayoutParams mainLayoutParams3 =new RelativeLayout.LayoutParams(screenWidth, (int)(screenWidth/1.1));
			mainLayoutParams3.setMargins(screenWidth/50, 0, screenWidth/50, 0);
			appsBg.setLayoutParams(mainLayoutParams3);
			// The icons form a 2x2 grid: the columns start at width/20 and width/20 + width/2, and
			// the second row sits one icon height (height/5) below the first. Without a connection
			// the icons keep the sizes from the layout file.
			if(connected)
			{
				RelativeLayout.LayoutParams mainLayoutParams4 =new RelativeLayout.LayoutParams(screenWidth/3,screenHeight/5);
				mainLayoutParams4.setMargins(screenWidth/20, screenWidth/9, 0, 0);
				app1.setLayoutParams(mainLayoutParams4);
				RelativeLayout.LayoutParams mainLayoutParams5 =new RelativeLayout.LayoutParams(screenWidth/3,screenHeight/5);
				mainLayoutParams5.setMargins(screenWidth/20+screenWidth/2, screenWidth/9, 0, 0);
				app2.setLayoutParams(mainLayoutParams5);
				RelativeLayout.LayoutParams mainLayoutParams6 =new RelativeLayout.LayoutParams(screenWidth/3,screenHeight/5);
				mainLayoutParams6.setMargins(screenWidth/20, screenWidth/9+screenHeight/5, 0, 0);
				app3.setLayoutParams(mainLayoutParams6);
				RelativeLayout.LayoutParams mainLayoutParams7 =new RelativeLayout.LayoutParams(screenWidth/3,screenHeight/5);
				mainLayoutParams7.setMargins(screenWidth/20+screenWidth/2,screenWidth/9+screenHeight/5 , 0, 0);
				app4.setLayoutParams(mainLayoutParams7);
			}
			
			// The name labels use the same two columns, offset by width/25 instead, with the top
			// row at a fixed 15 px and the bottom row at height/2.1.
			RelativeLayout.LayoutParams mainLayoutParams8 =new RelativeLayout.LayoutParams(screenWidth/3,screenHeight/5);
			mainLayoutParams8.setMargins(screenWidth/25, 15, 0, 0);
			app1name.setLayoutParams(mainLayoutParams8);
			RelativeLayout.LayoutParams mainLayoutParams9 =new RelativeLayout.LayoutParams(screenWidth/3,screenHeight/5);
			mainLayoutParams9.setMargins(screenWidth/25+screenWidth/2, 15, 0, 0);
			app2name.setLayoutParams(mainLayoutParams9);
			RelativeLayout.LayoutParams mainLayoutParams10 =new RelativeLayout.LayoutParams(screenWidth/3,screenHeight/5);
			mainLayoutParams10.setMargins(screenWidth/25, (int)(screenHeight/2.1), 0, 0);
			app3name.setLayoutParams(mainLayoutParams10);
			RelativeLayout.LayoutParams mainLayoutParams11 =new RelativeLayout.LayoutParams(screenWidth/3,screenHeight/5);
			mainLayoutParams11.setMargins(screenWidth/25+screenWidth/2,(int)(screenHeight/2.1) , 0, 0);
			app4name.setLayoutParams(mainLayoutParams11);
			
			
			
			// Icons are filled and pulse whenever four entries exist, even offline; click handlers
			// below also need a connection. All four share one Animation instance, so they pulse
			// in step.
			if(appList!=null && appList.size()>=4)
			{
				app1.setImageBitmap(appList.get(0).getImage());
				app2.setImageBitmap(appList.get(1).getImage());
				app3.setImageBitmap(appList.get(2).getImage());
				app4.setImageBitmap(appList.get(3).getImage());
				app1.startAnimation(zoomAnimation);
				app2.startAnimation(zoomAnimation);
				app3.startAnimation(zoomAnimation);
				app4.startAnimation(zoomAnimation);
			}
			if(connected&&appList!=null && appList.size()>=4)
			{
				app1.setOnClickListener(new FirstAppLinkListener(this));
				app2.setOnClickListener(new SecondAppLinkListener(this));
				app3.setOnClickListener(new FirstAppClickListener(this));
				app4.setOnClickListener(new SecondAppClickListener(this));
			}
			// The cancel and exit listeners receive this activity, so they can reach exitDialog
			// through it.
			cancel.setOnClickListener(new DismissListener(this));
			exit.setOnClickListener(new DismissAndFinishListener(this));
			
			
			
		}
		catch (Exception e) {
		}
		
		
	}

	/**
	 * Every later callback depends on the fields set here: screen size, zoomAnimation, imageFile
	 * and connected.
	 */
	@Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    DisplayMetrics metrics=new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    screenWidth=metrics.widthPixels;
    screenHeight=metrics.heightPixels;
    // Shrinks to 90% around the view's centre over 300 ms, then REVERSE grows it back, repeating
    // without end.
    zoomAnimation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
    zoomAnimation.setDuration(300);
    zoomAnimation.setInterpolator(new LinearInterpolator());
    zoomAnimation.setRepeatCount(Animation.INFINITE);
    zoomAnimation.setRepeatMode(Animation.REVERSE);
    cameraLayout= (RelativeLayout) findViewById(R.id.relativeLayout1);
    galleryLayout= (RelativeLayout) findViewById(R.id.relativeLayout2);
    savedPhotosLayout= (RelativeLayout) findViewById(R.id.relativeLayout4);
    appsLayout= (RelativeLayout) findViewById(R.id.relativeLayout3);
    // imageFile lives in this folder and is overwritten by each picked or captured image.
    File dir =new File(Environment.getExternalStorageDirectory()+ File.separator +"myDir"+ File.separator);
		
	if(!dir.exists())
	{
		dir.mkdirs();
	}
	imageFile =new File(dir,"myPicName.jpg");

	cameraLayout.setOnClickListener(new CameraButtonListener(this));

	galleryLayout.setOnClickListener(new PickImageListener(MainActivity.this));
	
	savedPhotosLayout.setOnClickListener(new OpenGalleryListener(MainActivity.this));
	
	appsLayout.setOnClickListener(new AppsOptionClick(MainActivity.this));
	
	ic = new InternetChecker(getApplicationContext());
	 
    // Check if Internet present
    connected = ic.isConnectingToInternet();
    if(connected)
    {
    	// Without a connection no fetch starts, and the exit dialog shows app entries only if
    	// appList was already filled.
    	new LoadDataTask(this).execute(appListUrl);
    }
    // Called only to create and cache the tracker; the returned value is not kept.
    getTracker(TrackerId.APP_TRACKER);
  }
  
  @Override
	protected void onResume() {
	  try{
		  // The saved-photos entry shows only when the output folder exists and can be listed. File.list
		  // returns null only when the folder cannot be read, so an empty folder still shows the
		  // entry.
		  File f=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Punjabi Turban Photo Suit");
		  if(!f.exists())
		  {
			  savedPhotosLayout.setVisibility(View.GONE);
		  }
		  else{
			  // Only a null result from list hides the entry; any array, even an empty one, shows
			  // it.
			  if(f.list(new MainJpgFilter(this))==null)
				  savedPhotosLayout.setVisibility(View.GONE);
			  else
				  savedPhotosLayout.setVisibility(View.VISIBLE);
		  }
			  
		  // The banner is added and loaded on the first resume only.
		  if (adView == null) {
			  adView = new AdView(this);
			  adView.setAdSize(AdSize.BANNER);
			  adView.setAdUnitId(bannerAdUnitId);
			  LinearLayout layout = (LinearLayout) findViewById(R.id.banner);
			  layout.addView(adView);
			  adView.loadAd(new AdRequest.Builder().build());
		  }


	  }
	  catch (Exception e) {
		
	}
	  
	    
	    
	  
		super.onResume();
	}
  
  @Override
	public void onStart() {
	  	super.onStart();
	  	// Paired with reportActivityStop in onStop, so analytics records the period this screen is
	  	// visible.
	  	GoogleAnalytics.getInstance(this).reportActivityStart(this);
	  }

	@Override
	public void onStop() {
	  	super.onStop();
	  	GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

  
}
