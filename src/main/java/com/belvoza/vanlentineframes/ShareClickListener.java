/*
 * Shares the file held in ViewPhoto.photoFile. The screen kept from construction supplies the file
 * and starts the chooser, so users pick a target app each time.
 */
package com.belvoza.vanlentineframes;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ShareClickListener implements View.OnClickListener
{
	final ViewPhoto viewPhoto;
	
	ShareClickListener(ViewPhoto viewPhoto)
	{
		this.viewPhoto = viewPhoto;
	}
	
	@Override
	public void onClick(View v)
	{
		// Hands the shown photo to any app that takes a JPEG.
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/jpeg");
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(viewPhoto.photoFile));
		viewPhoto.startActivity(Intent.createChooser(share, "Share Image"));
	}
}
