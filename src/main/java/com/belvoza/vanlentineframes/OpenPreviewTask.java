/*
 * Runnable that starts PreviewActivity from the saver's camera activity; PhotoSaver posts it to
 * run one second after compositing.
 */
package com.belvoza.vanlentineframes;

import android.content.Intent;

final class OpenPreviewTask implements Runnable
{
	final PhotoSaver saver;
	
	OpenPreviewTask(PhotoSaver saver)
	{
		this.saver = saver;
	}
	
	@Override
	public void run()
	{			
		Intent i = new Intent(saver.activity, PreviewActivity.class);			            	
    	saver.activity.startActivity(i);
	}
}
