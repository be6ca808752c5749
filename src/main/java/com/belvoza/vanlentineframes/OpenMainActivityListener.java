/*
 * Click handler that returns from the photo view to MainActivity; CLEAR_TOP finishes the
 * activities above an existing MainActivity in the task instead of stacking a new one.
 */
package com.belvoza.vanlentineframes;

import android.content.Intent;
import android.view.View;

final class OpenMainActivityListener implements View.OnClickListener
{
	final ViewPhoto viewPhoto;
	
	OpenMainActivityListener(ViewPhoto viewPhoto)
	{
		this.viewPhoto = viewPhoto;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent appHome = new Intent(viewPhoto, MainActivity.class);
		appHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		viewPhoto.startActivity(appHome);
	}
}
