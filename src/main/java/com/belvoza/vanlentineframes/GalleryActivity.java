/*
 * Browses saved images. onCreate lists the files that GalleryJpgFilter accepts in the "Punjabi
 * Turban Photo Suit" folder on external storage, reverses their order and shows the first entry in
 * the main image view. A toast reports a missing folder. A Gallery widget gets a GalleryAdapter
 * and an item click listener, and two small image views get their own click listeners.
 */
package com.belvoza.vanlentineframes;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.InputStream;

public class GalleryActivity extends Activity
{
  public static Bitmap loadedBitmap;
  public static Bitmap selectedBitmap;
  ImageView firstImageView;
  /**
   * Filled only when the folder exists, and then holds the listed files in reversed order.
   */
  File[] imageFiles;
  private File imageDir;
  InputStream inputStream;
  ImageView mainImageView;
  ImageView secondImageView;
  int screenHeight;
  int screenWidth;
  int selectedIndex;

  protected void onCreate(Bundle savedInstanceState)
  {
	  try{super.onCreate(savedInstanceState);
    setContentView(R.layout.galleryactivity);

    this.mainImageView = (ImageView)findViewById(R.id.image1);
    this.firstImageView = (ImageView)findViewById(R.id.img1);
    this.secondImageView = (ImageView)findViewById(R.id.img2);

    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    this.screenWidth = metrics.widthPixels;
    this.screenHeight = metrics.heightPixels;

    this.imageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Punjabi Turban Photo Suit");

    if (this.imageDir.exists())
    {
      // listFiles returns null if the path is not a directory or on an I/O error. Reading its
      // length would then throw, and the outer catch would end setup.
      this.imageFiles = this.imageDir.listFiles(new GalleryJpgFilter(this));
      // Reverse the listed files so the last one comes first.
      File[] listedFiles = this.imageFiles;
      // For example, with three listed files, i = 0, 1 and 2 take the files at indexes 2, 1 and 0.
      int count = listedFiles.length;
      int last = count - 1;
      this.imageFiles = new File[count];
      for (int i = 0; i < count; i++)
      {
        this.imageFiles[i] = listedFiles[last];
        last--;
      }
      // An existing but empty folder leaves the main view blank and shows no toast.
      if (this.imageFiles.length > 0)
      {
        this.mainImageView.setImageURI(Uri.fromFile(this.imageFiles[0]));
      }
    }
    else
    {
      Toast.makeText(getBaseContext(), "There is no images.", Toast.LENGTH_LONG).show();
    }

    Gallery gallery = (Gallery)findViewById(R.id.gallery1);
    gallery.setAdapter(new GalleryAdapter(this, this));
    gallery.setOnItemClickListener(new GalleryItemClickListener(this));}
	  catch (Exception e){}

    // These listeners are set outside the try block, so they run even when the setup above threw
    // partway through.
    this.firstImageView.setOnClickListener(new WallpaperClickListener(this));
    this.secondImageView.setOnClickListener(new SecondImageClickListener(this));
  }

  protected void onResume()
  {
    super.onResume();
  }
}
