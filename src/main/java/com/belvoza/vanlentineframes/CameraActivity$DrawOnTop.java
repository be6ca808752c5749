package com.belvoza.vanlentineframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class CameraActivity$DrawOnTop extends View
{
  final CameraActivity activity;

  public CameraActivity$DrawOnTop(CameraActivity paramCameraActivity, Context paramContext)
  {
    super(paramContext);
    this.activity = paramCameraActivity;
  }

  /**
   * Scales the current source bitmap to fill the screen and draws it at the top-left corner on
   * every redraw.
   */
  protected void onDraw(Canvas paramCanvas)
  {
    Paint localPaint1 = new Paint();
    localPaint1.setStyle(Paint.Style.STROKE);
    localPaint1.setColor(-16777216);
    if (CameraActivity.sourceBitmap != null)
    {
      CameraActivity.scaledBitmap = null;
      // A new full-screen bitmap is made on every draw, and scaledBitmap is shared with other code
      // through a static field.
      CameraActivity.scaledBitmap = Bitmap.createScaledBitmap(CameraActivity.sourceBitmap, CameraActivity.screenWidth, CameraActivity.screenHeight, true);
      Paint localPaint2 = new Paint();
      // The alpha is set on the stroke paint, but the bitmap is drawn with a separate default
      // paint, so it is drawn fully opaque.
      localPaint1.setAlpha(10);
      paramCanvas.drawBitmap(CameraActivity.scaledBitmap, 0.0F, 0.0F, localPaint2);
    }
    super.onDraw(paramCanvas);
  }
}
