/*
 * Click handler that sets the saved photo as the device wallpaper. It decodes viewPhoto.photoFile
 * and stretches it to ViewPhoto.screenWidth by screenHeight into the static
 * ViewPhoto.primaryBitmap. It then passes that bitmap to WallpaperManager, with a toast on success
 * and a wallpaper not set toast when decoding fails. An IOException from setBitmap is only
 * printed.
 */
package com.belvoza.vanlentineframes;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.IOException;

final class SetWallpaperListener implements View.OnClickListener
{
	final ViewPhoto viewPhoto;
	
	SetWallpaperListener(ViewPhoto viewPhoto)
	{
		this.viewPhoto = viewPhoto;
	}
	
	@Override
	public void onClick(View v)
	{
		try
		{
			viewPhoto.inputStream = new FileInputStream(viewPhoto.photoFile.getAbsolutePath());
			viewPhoto.inputStream.close();
		}			
		
		catch (IOException e)
		{
			e.printStackTrace();
		}				
					
		// The file is opened twice, once here and once as the stream above. A missing file leaves
		// the decoded bitmap null, which is then not set.
		ViewPhoto.secondaryBitmap = BitmapFactory.decodeFile(viewPhoto.photoFile.getAbsolutePath());
		if (ViewPhoto.secondaryBitmap == null)
		{
			Toast.makeText(viewPhoto.getApplicationContext(), "wallpaper not set", Toast.LENGTH_SHORT).show();
			return;
		}
		// Stretched without keeping the aspect ratio, e.g. a 480x640 photo on a 720x1280 screen
		// becomes 720x1280, with filtering.
		ViewPhoto.primaryBitmap = Bitmap.createScaledBitmap(ViewPhoto.secondaryBitmap, ViewPhoto.screenWidth, ViewPhoto.screenHeight, true);
		
		WallpaperManager manager = WallpaperManager.getInstance(viewPhoto);
		manager.setWallpaperOffsetSteps(1.0f, 1.0f);
		manager.suggestDesiredDimensions(ViewPhoto.screenWidth, ViewPhoto.screenHeight);
						
		WallpaperManager myWallpaperManager = WallpaperManager.getInstance(viewPhoto.getApplicationContext());
		
		try
		{
			myWallpaperManager.setBitmap(ViewPhoto.primaryBitmap);
			myWallpaperManager.suggestDesiredDimensions(ViewPhoto.screenWidth, ViewPhoto.screenHeight);							
			Toast.makeText(viewPhoto.getApplicationContext(), "wallpaper set", Toast.LENGTH_SHORT).show();							
		}
		
		catch (IOException e)
		{			
			e.printStackTrace();
		}														
	}
}
