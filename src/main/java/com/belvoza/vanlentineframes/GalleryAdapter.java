/*
 * Adapter that feeds GalleryActivity's imageFiles into a gallery strip and builds a new padded
 * ImageView from each file's URI. The background resource is read once in the constructor from the
 * first attribute in FrameStyleIds.androidAttrIds and applied to every cell.
 */
package com.belvoza.vanlentineframes;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public final class GalleryAdapter extends BaseAdapter {

	private Context context;
	final GalleryActivity activity;
	private int backgroundResId;

	public GalleryAdapter(GalleryActivity galleryActivity, Context c) {
		activity=galleryActivity;

		context = c;
			//Look up the background resource used for each ImageView
		TypedArray attr = activity.obtainStyledAttributes(FrameStyleIds.androidAttrIds);
		// Index 0 is the first requested attribute; if the theme lacks it the default 0 is kept,
		// and setBackgroundResource(0) then leaves the cell with no background.
		backgroundResId = attr.getResourceId(
		0, 0);
		// The TypedArray is recycled right after the one value is copied out.
		attr.recycle();

	}

	public final int getCount() {
		// No folder leaves imageFiles null, and the strip is then empty.
		return activity.imageFiles == null ? 0 : activity.imageFiles.length;
	}

	public final Object getItem(int position) {
		// The item is the position itself, not the file.
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused, so each call allocates a view and loads the image again.
		ImageView imageView = new ImageView(context);
		try{
		imageView.setPadding(5, 5, 5, 5);
		imageView.setImageURI(Uri.fromFile(activity.imageFiles[position]));
		 // Cells are a third by a quarter of MainActivity.screenWidth, so a 720-pixel-wide screen
		 // gives 240x180 cells. If any step throws, the partly set-up view is still returned.
		 imageView.setLayoutParams(new Gallery.LayoutParams(MainActivity.screenWidth/3,MainActivity.screenWidth/4 ));
		  imageView.setBackgroundResource(backgroundResId);
		  
		}
		catch(Exception ex)
		{
			
		}
		 return imageView;
	}

}
