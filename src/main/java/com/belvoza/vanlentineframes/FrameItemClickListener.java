/*
 * Applies a picked frame: stores its resource id from frameResIds in AppState.turbanResId, sets it
 * as the frame view's background, redraws the photo from AppState.bitmap and closes the chooser
 * dialog.
 */
package com.belvoza.vanlentineframes;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

final class FrameItemClickListener implements AdapterView.OnItemClickListener {
	final FrameDialogClickListener outer;

	FrameItemClickListener(FrameDialogClickListener outer, Dialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	private final Dialog dialog;

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		AppState.turbanResId = outer.activity.frameResIds[position];
		outer.activity.frameView.setBackgroundResource(AppState.turbanResId);
		outer.activity.imageView.setImageBitmap(AppState.bitmap);
		dialog.dismiss();
	}
}
