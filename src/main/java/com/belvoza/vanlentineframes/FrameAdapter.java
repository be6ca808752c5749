/*
 * List adapter that shows one thumbnail for each resource id in the Frames activity's turbanIds
 * array. A row view is inflated only when none is offered for reuse, and it keeps a
 * FrameViewHolder in its tag. On every getView call the frame resource is decoded at half
 * resolution and scaled to a third of the screen in each dimension. The result is placed in the
 * row's icon, and the row gets a FrameClickListener for its position.
 */
package com.belvoza.vanlentineframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public final class FrameAdapter extends BaseAdapter {

	final Frames frames;
	private LayoutInflater inflater;
	FrameViewHolder holder;

	public FrameAdapter(Frames f, Context context) {
		 frames=f;
		try{
			 // The inflater comes from the application context of frames; the context argument is
			 // not used.
			 inflater = LayoutInflater.from(frames.getApplicationContext());
		
		}
		catch(Exception ex)
		{
			throw ex;
		}
	}

	@Override
	public final int getCount() {
		// The count, item and bounds all come from turbanIds, so positions index that array
		// directly.
		return frames.turbanIds.length;
	}

	@Override
	public final Object getItem(int position) {
		return frames.turbanIds[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		try {
			if (view == null) {
				view = inflater.inflate(R.layout.frame_item, null);
				holder = new FrameViewHolder(this);
				holder.icon = (ImageView) view.findViewById(R.id.frameicon);
				view.setTag(holder);

			}	else {
				holder = (FrameViewHolder) view.getTag();
			}
			try{
				BitmapFactory.Options opts=new BitmapFactory.Options();
				// A sample size of 2 halves both dimensions, so an 800x1200 resource decodes to
				// 400x600 before scaling.
				opts.inSampleSize=2;
				Bitmap bitMap=BitmapFactory.decodeResource(frames.getResources(), frames.turbanIds[position],opts);
				// With a 720x1280 screen, integer division gives 240x426 for every thumbnail,
				// whatever the frame's own aspect ratio.
				Bitmap thumbnail = Bitmap.createScaledBitmap(bitMap, frames.screenWidth/3, frames.screenHeight/3, false);
				holder.icon.setImageBitmap(thumbnail);
				// The decoded bitmap is recycled only when createScaledBitmap produced a separate
				// one; when the sizes match it returns the same bitmap, which is shown.
				if (thumbnail != bitMap)
					bitMap.recycle();
				// A new listener is attached on each bind, replacing the one from the row's
				// earlier position.
				view.setOnClickListener(new FrameClickListener(this, position));
			}
			catch(Exception ex)
			{
				Log.e("Errer in getView()", ex.getMessage());
			}
		} catch (Exception e) {
		Log.e("Errer in getView()", e.getMessage());

		}
		return view;

	}

}
