/*
 * Handles the Yes button of a rating dialog. It goes through the RatingPromptListener that built
 * it to reach the ViewPhoto screen, and starts a market details link built from that screen's
 * package name.
 */
package com.belvoza.vanlentineframes;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class RatingAcceptListener implements DialogInterface.OnClickListener
{
	final RatingPromptListener parent;
	
	RatingAcceptListener(RatingPromptListener parent)
	{
		this.parent = parent;
	}
	
	/**
	 * Choosing Yes opens this app's page in the store.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		String appPackageName = parent.viewPhoto.getPackageName();
		parent.viewPhoto.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
	}
}
