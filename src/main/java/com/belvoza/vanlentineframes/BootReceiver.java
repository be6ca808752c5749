/*
 * Sets the device wallpaper to ViewPhoto.primaryBitmap each time the receiver gets a broadcast.
 * Before that it asks WallpaperManager for offset steps of 1 and for wallpaper dimensions that
 * match the current display.
 */
package com.belvoza.vanlentineframes;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.io.IOException;

public class BootReceiver extends BroadcastReceiver
{
  public void onReceive(Context context, Intent intent)
  {
    try
    {
      DisplayMetrics metrics = new DisplayMetrics();
      ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
      WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
      wallpaperManager.setWallpaperOffsetSteps(1.0F, 1.0F);
      wallpaperManager.suggestDesiredDimensions(metrics.widthPixels, metrics.heightPixels);
      // An IOException from setBitmap is only printed as a stack trace. Any other exception from
      // the steps above reaches the outer catch and is logged under the BootReceiver tag.
      try
      {
        wallpaperManager.setBitmap(ViewPhoto.primaryBitmap);
        return;
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    catch (Exception e)
    {
      Log.e("BootReceiver", e.toString());
    }
  }
}
