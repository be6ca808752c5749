/*
 * Feeds the frame chooser gallery one image per entry of the activity's frameResIds array, so the
 * count and the order of frames come from that array.
 */
package com.belvoza.vanlentineframes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public final class FrameGalleryAdapter extends BaseAdapter
{
    final PhotoFrameActivity activity;
    private Context context;

    public FrameGalleryAdapter(PhotoFrameActivity activity, Context context)
    {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final int getCount()
    {
        return activity.frameResIds.length;
    }

    @Override
    public final Object getItem(int position)
    {
        // Items are just their positions, which index frameResIds, so the position serves as both
        // item and id.
        return position;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // A fresh ImageView is made on every call and convertView is ignored, so no view is
        // reused.
        ImageView imageView = new ImageView(this.context);
        imageView.setImageResource(activity.frameResIds[position]);
        // Each cell is half the screen's width and height, e.g. 720x1280 gives 360x640, and FIT_XY
        // stretches the frame into that box without keeping its aspect ratio.
        imageView.setLayoutParams(new Gallery.LayoutParams(activity.screenWidth/2, activity.screenHeight/2));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
