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
  /**
   * Applies the bitmap currently held in ViewPhoto.primaryBitmap as the wallpaper, sized to the
   * default display.
   */
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    try
    {
      DisplayMetrics localDisplayMetrics = new DisplayMetrics();
      ((WindowManager)paramContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(localDisplayMetrics);
      int i = localDisplayMetrics.heightPixels;
      int j = localDisplayMetrics.widthPixels;
      WallpaperManager localWallpaperManager = WallpaperManager.getInstance(paramContext);
      // One offset step on each axis, so the wallpaper does not scroll across home-screen pages.
      localWallpaperManager.setWallpaperOffsetSteps(1.0F, 1.0F);
      // Width goes first here, height second, matching the parameter order of this call.
      localWallpaperManager.suggestDesiredDimensions(j, i);
      try
      {
        localWallpaperManager.setBitmap(ViewPhoto.primaryBitmap);
        return;
      }
      catch (IOException localIOException)
      {
        // A failed set is only printed; other exceptions are logged under the "BootReceiver" tag,
        // and neither is rethrown.
        localIOException.printStackTrace();
      }
    }
    catch (Exception localException)
    {
      Log.e("BootReceiver", localException.toString());
    }
  }
}
