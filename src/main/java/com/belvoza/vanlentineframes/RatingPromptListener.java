/*
 * Click handler that shows a yes/no dialog asking whether to rate the app; Yes goes to
 * RatingAcceptListener and No to RatingCancelListener, each given this listener as parent.
 */
package com.belvoza.vanlentineframes;

import android.app.AlertDialog;
import android.view.View;

final class RatingPromptListener implements View.OnClickListener
{
	final ViewPhoto viewPhoto;
	
	RatingPromptListener(ViewPhoto viewPhoto)
	{
		this.viewPhoto = viewPhoto;
	}
	
	@Override
	public void onClick(View v)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(viewPhoto);				
		alert.setTitle("Do you want to give rating to this app?");
		alert.setPositiveButton("Yes", new RatingAcceptListener(this));					
		alert.setNegativeButton("No", new RatingCancelListener(this));					
		alert.show();		
	}
}
