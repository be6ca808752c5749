/*
 * Negative-button handler for the rating dialog; it does nothing, and the dialog closes on its own
 * after the click.
 */
package com.belvoza.vanlentineframes;

import android.content.DialogInterface;

final class RatingCancelListener implements DialogInterface.OnClickListener
{
	final RatingPromptListener parent;
	
	RatingCancelListener(RatingPromptListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{							
	}
}
