/*
 * Builds and shows a frame chooser dialog on each click: a gallery fed by FrameGalleryAdapter
 * whose item clicks apply a frame and close the dialog, plus a cancel button that only closes it.
 * Any exception while building it is swallowed, so the click then shows nothing.
 */
package com.belvoza.vanlentineframes;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.RelativeLayout;

final class FrameDialogClickListener implements View.OnClickListener {
	final PhotoFrameActivity activity;

	FrameDialogClickListener(PhotoFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		try {
			final Dialog dialog = new Dialog(activity);
			dialog.setContentView(R.layout.framedialog);
			dialog.setTitle("Choose frame here...");
			// Back press can't close it, so only the cancel button or a frame pick dismisses it.
			dialog.setCancelable(false);

			RelativeLayout galleryLayout = (RelativeLayout) dialog.findViewById(R.id.alayout);
			android.view.ViewGroup.LayoutParams lp = galleryLayout.getLayoutParams();
			// The gallery area takes the full width and half the height, e.g. a 1080x1920 screen
			// gives 1080x960.
			lp.width = activity.screenWidth;
			lp.height = (activity.screenHeight) / 2;

			Button cancelButton = (Button) dialog.findViewById(R.id.cancelbutton);
			cancelButton.setOnClickListener(new DialogDismissListener(this, dialog));
			Gallery gallery = (Gallery) dialog.findViewById(R.id.gallery1);
			gallery.setSpacing(3);
			gallery.setAdapter(new FrameGalleryAdapter(activity, activity));
			gallery.setOnItemClickListener(new FrameItemClickListener(this,
					dialog));

			dialog.show();
		} catch (Exception e) {
		}
	}
}
