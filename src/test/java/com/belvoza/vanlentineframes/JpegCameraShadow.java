package com.belvoza.vanlentineframes;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/** Test helper: Robolectric's camera hands the JPEG callback an empty array; this hands it {@link #jpeg}. */
@Implements(Camera.class)
public class JpegCameraShadow extends ShadowCamera {
	static byte[] jpeg;

	@RealObject
	private Camera camera;

	@Implementation
	@Override
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpegCallback) {
		// The callback runs inside takePicture on the same thread, so tests see the saved result
		// right after the click. The shutter and raw callbacks are never called.
		jpegCallback.onPictureTaken(jpeg, camera);
	}
}
