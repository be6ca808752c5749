/*
 * Click handler that asks CameraActivity.preview to take a picture, then makes the button
 * unclickable so later taps on it do nothing.
 */
package com.belvoza.vanlentineframes;

import android.view.View;
import android.widget.Button;

final class TakePictureListener implements View.OnClickListener
{
	final CameraActivity activity;
	private final Button button;
	
	TakePictureListener(CameraActivity activity, Button button)
	{
		this.activity = activity;
		this.button = button;
	}
	
	@Override
	public void onClick(View v)
	{
		CameraActivity.preview.takePicture();
		button.setClickable(false);
	}
}
