/*
 * Shows the 30 frame drawables in a grid. onCreate inflates the frames layout, stores the screen
 * size and the id array, and then attaches a FrameAdapter built with this activity. Any exception
 * during setup is caught and discarded, so setup stops quietly at the first failure.
 */
package com.belvoza.vanlentineframes;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.GridView;

public class Frames extends Activity
{
  /**
   * Thirty drawable ids, ordered turban1 to turban30, filled in before the adapter is attached.
   */
  int[] turbanIds;
  private GridView gridView;
  /**
   * Display size in pixels. It stays 0 until onCreate has read the metrics.
   */
  int screenHeight;
  int screenWidth;

  protected void onCreate(Bundle savedInstanceState)
  {
	  super.onCreate(savedInstanceState);
	  try{
    setContentView(R.layout.frames);

    this.gridView = (GridView)findViewById(R.id.gridview);

    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    this.screenWidth = metrics.widthPixels;
    this.screenHeight = metrics.heightPixels;

    this.turbanIds = new int[] { R.drawable.turban1, R.drawable.turban2, R.drawable.turban3, R.drawable.turban4, R.drawable.turban5, R.drawable.turban6, R.drawable.turban7, R.drawable.turban8, R.drawable.turban9, R.drawable.turban10, R.drawable.turban11, R.drawable.turban12, R.drawable.turban13, R.drawable.turban14, R.drawable.turban15, R.drawable.turban16, R.drawable.turban17, R.drawable.turban18, R.drawable.turban19, R.drawable.turban20, R.drawable.turban21, R.drawable.turban22, R.drawable.turban23, R.drawable.turban24, R.drawable.turban25, R.drawable.turban26, R.drawable.turban27, R.drawable.turban28, R.drawable.turban29, R.drawable.turban30 };

    this.gridView.setAdapter(new FrameAdapter(this, this));}catch(Exception e){}
  }

  protected void onResume()
  {
    super.onResume();
  }
}
