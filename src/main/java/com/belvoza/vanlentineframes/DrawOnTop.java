/*
 * A plain View that paints CameraActivity's static sourceBitmap stretched to the screen size
 * stored in CameraActivity. It depends on onCreate there having set those fields.
 */
package com.belvoza.vanlentineframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class DrawOnTop extends View
{
  final CameraActivity activity;

  public DrawOnTop(CameraActivity cameraActivity, Context context)
  {
    super(context);
    this.activity = cameraActivity;
  }

  /**
   * Each draw builds a fresh screen-sized copy and stores it in the static scaledBitmap, then
   * paints it at 0,0. When sourceBitmap is null, only the base drawing runs.
   */
  protected void onDraw(Canvas canvas)
  {
    Paint strokePaint = new Paint();
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setColor(Color.BLACK);
    if (CameraActivity.sourceBitmap != null)
    {
      CameraActivity.scaledBitmap = null;
      CameraActivity.scaledBitmap = Bitmap.createScaledBitmap(CameraActivity.sourceBitmap, CameraActivity.screenWidth, CameraActivity.screenHeight, true);
      Paint bitmapPaint = new Paint();
      strokePaint.setAlpha(10);
      canvas.drawBitmap(CameraActivity.scaledBitmap, 0.0F, 0.0F, bitmapPaint);
    }
    super.onDraw(canvas);
  }
}
