/*
 * Click handler that asks the shared CameraActivity.preview to switch to the front-facing camera.
 */
package com.belvoza.vanlentineframes;

import android.view.View;

final class OpenFrontCameraListener implements View.OnClickListener
{
	final CameraActivity activity;
	
	OpenFrontCameraListener(CameraActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		CameraActivity.preview.openFrontFacingCamera();			
	}
}
