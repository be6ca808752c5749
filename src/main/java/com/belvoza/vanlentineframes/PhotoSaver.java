/*
 * Camera picture callback that saves the shot, lays a frame overlay over it and opens the preview
 * screen. onPictureTaken writes the JPEG bytes to Picture.jpg inside a directory named
 * SalwarPhotoSuit.jpg under external storage. It decodes the shot and rotates it into
 * CameraActivity.photoBitmap by camera count and facing, then draws the overlay chosen by
 * activity.turbanIndex on top into CameraActivity.sourceBitmap. It hides the camera preview,
 * derives CameraActivity.overlayBitmap, posts OpenPreviewTask to run one second later and
 * overwrites Picture.jpg with the composite. Results reach other screens through static
 * CameraActivity fields and through activity.outputFile and activity.photo.
 */
package com.belvoza.vanlentineframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Handles data for jpeg picture when it gets taken
 */
public final class PhotoSaver implements Camera.PictureCallback
{
	/**
	 * Package-private so OpenPreviewTask can start the preview from it; it also receives
	 * outputFile and photo.
	 */
	final CameraActivity activity;
	/**
	 * Used only to show the failure toast.
	 */
	private final Context context;

	/**
	 * Initializes the photo taker instance.
	 */
	public PhotoSaver(CameraActivity activity, Context context)
	{
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera)
	{
		String appPackageName = activity.getApplicationContext().getPackageName();		            
		// e.g. <external storage>/Android/data/<package name>; the directory is created when
		// missing, and the mkdirs result is not checked.
		String folder = Environment.getExternalStorageDirectory() + "/Android/data/" + appPackageName;
		
		File directory = new File(folder);
		
		if (!directory.exists())
		{
			directory.mkdirs();
		}
	        
		// This File is used as a directory despite its name: mkdirs below creates it and the
		// picture goes inside it.
		activity.outputFile = new File(directory, "SalwarPhotoSuit.jpg");	                	    
	    
		// If the name exists as a plain file, opening Picture.jpg inside it fails and the outer
		// catch shows the toast; if it neither exists nor can be created, the callback does
		// nothing more and shows no message.
		if (activity.outputFile.exists() || activity.outputFile.mkdirs())
		{	
			try
			{				
				// e.g. .../Android/data/<package>/SalwarPhotoSuit.jpg/Picture.jpg; the composite
				// later overwrites this same path.
				String filePath = activity.outputFile.getPath() + File.separator + "Picture.jpg";				
				File pictureFile = new File(filePath);
												
			    // The raw JPEG goes to disk first because the bitmap is decoded back from this
			    // file; try-with-resources closes the stream even when the write fails.
			    try (FileOutputStream outputStream = new FileOutputStream(pictureFile)) {
			    	outputStream.write(data);
			    }
				          			           			           
				try
				{					
					// decodeFile returns null for an unreadable file, and the getWidth calls below
					// then throw into the outer catch.
					Bitmap previewBitmap = BitmapFactory.decodeFile(pictureFile.getAbsolutePath());
					Matrix matrix = null;
					Bitmap stretchedPhoto = null;
		           
		            // Only the shown combinations set photoBitmap. Any other value keeps a
		            // photoBitmap left over from an earlier shot, or null, which throws into the
		            // catch below. Devices with more than two cameras switch between the first two.
		            if (CameraActivity.cameraCount >= 2)
		            {	
		            	// With two or more cameras the full photo is rotated, 90 degrees for
		            	// camera 0 and 270 for camera 1; a 90 or 270 rotation swaps width and
		            	// height, e.g. 640x480 becomes 480x640.
		            	if (CameraActivity.cameraId == 0)
		            	{
		            		matrix = new Matrix();
		            		matrix.postRotate(90);
		            		CameraActivity.photoBitmap = Bitmap.createBitmap(previewBitmap, 0, 0, previewBitmap.getWidth(), previewBitmap.getHeight(), matrix, true);
		            	}
		            	
		            	else if (CameraActivity.cameraId == 1)
		            	{
		            		matrix = new Matrix();
		            		matrix.postRotate(270);
		            		CameraActivity.photoBitmap = Bitmap.createBitmap(previewBitmap, 0, 0, previewBitmap.getWidth(), previewBitmap.getHeight(), matrix, true);
		            	}
		            }
		            
		            else if (CameraActivity.cameraCount == 1)
		            {
		                // With one camera the photo is first stretched to the screen size, then
		                // rotated 90 degrees for either facing, e.g. a 720x1280 screen gives a
		                // 1280x720 result.
		                if(CameraActivity.cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
		                {
		                	matrix = new Matrix();
		                	matrix.postRotate(90);		                	
		                	stretchedPhoto = Bitmap.createScaledBitmap(previewBitmap, CameraActivity.screenWidth, CameraActivity.screenHeight, false);		                	
		                	CameraActivity.photoBitmap = Bitmap.createBitmap(stretchedPhoto, 0, 0, stretchedPhoto.getWidth(), stretchedPhoto.getHeight(), matrix, true);
		                }
		                
		                else if (CameraActivity.cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
		                {
		                	matrix = new Matrix();
		                	matrix.postRotate(90);
		                	stretchedPhoto = Bitmap.createScaledBitmap(previewBitmap, CameraActivity.screenWidth, CameraActivity.screenHeight, false);
		                	CameraActivity.photoBitmap = Bitmap.createBitmap(stretchedPhoto, 0, 0, stretchedPhoto.getWidth(), stretchedPhoto.getHeight(), matrix, true);
		                }
		            }
					
					// A blank ARGB_8888 canvas target the size of the rotated photo, e.g. 480x640.
					CameraActivity.sourceBitmap = Bitmap.createBitmap(CameraActivity.photoBitmap.getWidth(), CameraActivity.photoBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		            
		            // Pick the overlay that matches the selected frame
		            if (activity.turbanIndex == 1)
		            {						
		            	// Indices 1 to 30 pick activity.turban1Id to turban30Id; any other index,
		            	// such as 0, keeps the scaledBitmap from an earlier shot, or null.
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban1Id);
		            }
		            
		            else if (activity.turbanIndex == 2)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban2Id);
		            }
		            
		            else if (activity.turbanIndex == 3)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban3Id);
		            }
		            
		            else if (activity.turbanIndex == 4)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban4Id);
		            }
					
		            else if (activity.turbanIndex == 5)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban5Id);
		            }
					
		            else if (activity.turbanIndex == 6)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban6Id);
		            }
		            
		            else if (activity.turbanIndex == 7)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban7Id);
		            }
		            
		            else if (activity.turbanIndex == 8)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban8Id);
		            }
		            
		            else if (activity.turbanIndex == 9)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban9Id);
		            }
		            
		            else if (activity.turbanIndex == 10)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban10Id);
		            }
		            
		            else if (activity.turbanIndex == 11)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban11Id);
		            }
					
		            else if (activity.turbanIndex == 12)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban12Id);
		            }
		            
		            else if (activity.turbanIndex == 13)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban13Id);
		            }
		            
		            else if (activity.turbanIndex == 14)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban14Id);
		            }
		            
		            else if (activity.turbanIndex == 15)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban15Id);
		            }
		            
		            else if (activity.turbanIndex == 16)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban16Id);
		            }
		            
		            else if (activity.turbanIndex == 17)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban17Id);
		            }
					
		            else if (activity.turbanIndex == 18)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban18Id);
		            }
		            
		            else if (activity.turbanIndex == 19)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban19Id);
		            }
		            
		            else if (activity.turbanIndex == 20)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban20Id);
		            }
		            
		            else if (activity.turbanIndex == 21)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban21Id);
		            }
		            
		            else if (activity.turbanIndex == 22)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban22Id);
		            }
					
		            else if (activity.turbanIndex == 23)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban23Id);
		            }
		            
		            else if (activity.turbanIndex == 24)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban24Id);
		            }
		            
		            else if (activity.turbanIndex == 25)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban25Id);
		            }
		            
		            else if (activity.turbanIndex == 26)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban26Id);
		            }
		            
		            else if (activity.turbanIndex == 27)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban27Id);
		            }
		            
		            else if (activity.turbanIndex == 28)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban28Id);
		            }
					
		            else if (activity.turbanIndex == 29)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban29Id);
		            }
		            
		            else if (activity.turbanIndex == 30)
		            {						
		            	CameraActivity.scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.turban30Id);
		            }
					
					// The photo is drawn first and the overlay second, so the overlay covers it;
					// both are stretched to the photo's bounds whatever the overlay's own size.
					Canvas c = new Canvas(CameraActivity.sourceBitmap);		            
		            Drawable photoDrawable = new BitmapDrawable(CameraActivity.photoBitmap);
		            Drawable overlayDrawable = new BitmapDrawable(CameraActivity.scaledBitmap);		            
		            photoDrawable.setBounds(0, 0, CameraActivity.photoBitmap.getWidth(), CameraActivity.photoBitmap.getHeight());
		            overlayDrawable.setBounds(0, 0, CameraActivity.photoBitmap.getWidth(), CameraActivity.photoBitmap.getHeight());		            
		            photoDrawable.draw(c);
		            overlayDrawable.draw(c);

		            CameraActivity.preview.setVisibility(View.INVISIBLE);
		            
		            // Halve the composite, then keep its left half
		            Bitmap tempCache = Bitmap.createScaledBitmap(CameraActivity.sourceBitmap, CameraActivity.sourceBitmap.getWidth()/2, CameraActivity.sourceBitmap.getHeight()/2, true);
		            // e.g. a 480x640 composite is scaled to 240x320 and cut to the 120x320 left
		            // part; integer division drops an odd pixel.
		            CameraActivity.overlayBitmap = Bitmap.createBitmap(tempCache, 0, 0, (tempCache.getWidth())/2, (tempCache.getHeight()));
		            
		            // Open the preview after one second
		            new Handler().postDelayed(new OpenPreviewTask(this), 1000);
				}
				
				catch (Exception e)
				{				
					// The outer handler reports it; no stale composite is written.
					throw e;
				}
				
				// Overwrites the raw JPEG at filePath with the composite in PNG format, so
				// Picture.jpg ends up holding PNG data; the quality argument 100 has no effect on
				// PNG.
				try
	    	 {
	    		 // This runs only when compositing worked.
	    		 FileOutputStream fo = new FileOutputStream(filePath);
	    		 CameraActivity.sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, fo);
	    		 fo.close();
	    		 // activity.photo gets the same bitmap object as CameraActivity.sourceBitmap, not
	    		 // a copy.
	    		 activity.photo = CameraActivity.sourceBitmap;
	    	 }
	    	 catch(IOException e)
	    	 {	    		 
	    		 // A write failure here is only printed: no toast is shown, and activity.photo is
	    		 // not set.
	    		 e.printStackTrace();	    	
	    	 }				            			            	
			}
			
			catch (Exception e)
			{
				// Catches failures from the raw write, the decoding, the rotation and the
				// compositing; a failure before the preview task is posted means the preview
				// screen never opens.
				System.out.println("the error is this " + e);
				Toast.makeText(context, "Image is not saved", Toast.LENGTH_LONG).show();
			}
		}
	}
}
