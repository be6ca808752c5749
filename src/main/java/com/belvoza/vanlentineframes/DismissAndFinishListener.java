/*
 * Click handler that dismisses MainActivity's exitDialog and then finishes the activity, so the
 * dialog is closed before the activity ends.
 */
package com.belvoza.vanlentineframes;

import android.view.View;

final class DismissAndFinishListener implements View.OnClickListener {
	
	final MainActivity activity;

	DismissAndFinishListener(MainActivity mainActivity) {
		activity=mainActivity;
	}

	public final void onClick(View v) {
		activity.exitDialog.dismiss();
		activity.finish();
	}
}
