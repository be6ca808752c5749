/*
 * Draws a copy of the shared static sourceBitmap with its width and height swapped, but only while
 * MainActivity.cameraState is "camerastate". Each onDraw first recycles the previous scaledBitmap
 * and then builds a new copy.
 */
package com.belvoza.vanlentineframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class MyView extends View {

	public MyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		
		
		
	}
	/**
	 * While this is null onDraw draws nothing.
	 */
	public static Bitmap sourceBitmap;

	private int viewWidth;
	private int border = 10;
	private int viewHeight;
	
	public static Bitmap scaledBitmap;
    @Override
    protected void onDraw(Canvas canvas) 
	{
	
    	if(sourceBitmap!=null)
    	{
	   
	    
	    viewWidth = sourceBitmap.getWidth();
		viewHeight = sourceBitmap.getHeight();
		
		// The previous copy is freed before a new one is made, so at most one scaled copy exists
		// at a time.
		if ( scaledBitmap != null && !scaledBitmap.isRecycled() ) {   
			   scaledBitmap.recycle();   
			   scaledBitmap = null; 
			   System.gc();
			
			  } 
	    try{
	    	if(MainActivity.cameraState=="camerastate")
	    	{
	    		// The width and height are swapped, so a 480x640 source yields a 640x480 copy.
	    		scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, viewHeight, viewWidth, true);
	    	}

		}
		catch (Exception e) {
		}
	    // Outside the camera state, or when scaling failed, there is no scaled copy to draw.
	    if (scaledBitmap != null)
		  canvas.drawBitmap(scaledBitmap, 0, 0, null);  

	}
    
}
}
