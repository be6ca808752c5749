/*
 * Closes the dialog it was built with when the view it listens to is clicked, as the frame
 * chooser's cancel button does.
 */
package com.belvoza.vanlentineframes;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {

	final FrameDialogClickListener outer;

	DialogDismissListener(FrameDialogClickListener outer, Dialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	private final Dialog dialog;

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
