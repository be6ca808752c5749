/*
 * Click handler that only dismisses MainActivity's exitDialog and leaves the activity running.
 */
package com.belvoza.vanlentineframes;

import android.view.View;

final class DismissListener implements View.OnClickListener {
	
	final MainActivity activity;

	DismissListener(MainActivity mainActivity) {
		activity=mainActivity;
	}

	public final void onClick(View v) {
		activity.exitDialog.dismiss();
	}
}
