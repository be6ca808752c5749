/*
 * Tag object that FrameAdapter keeps on each row view to cache its icon ImageView.
 */
package com.belvoza.vanlentineframes;

import android.widget.ImageView;

final class FrameViewHolder {
	ImageView icon;

	FrameViewHolder(final FrameAdapter frameAdapter) {
		adapter = frameAdapter;
	}
	final FrameAdapter adapter;
}
