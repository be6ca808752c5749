package com.belvoza.vanlentineframes;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import java.io.IOException;

/**
 * Preview surface for CameraActivity; the Camera instance lives in activity.camera and this class
 * opens, attaches and releases it as the surface comes and goes.
 */
final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	SurfaceHolder holder;
	final CameraActivity activity;

	CameraPreview(CameraActivity activity,Context context) {
		super(context);
		this.activity = activity;
		holder = getHolder();
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	/**
	 * Any camera already held is released first, since a second open of a held camera throws.
	 * Returns false and leaves activity.camera null when opening fails.
	 */
	private boolean openCamera(int id) {
		boolean result = false;
		try {
			if (activity.camera != null) {
				activity.camera.release();
				activity.camera = null;
			}
			activity.camera = Camera.open(id);
			if (activity.camera != null) {
				result = true;
			}
		} catch (Exception e) {
			Log.e(activity.getString(R.string.app_name), "failed to open Camera");
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns the first camera reporting back or front facing, or -1 when the device has no
	 * cameras. A -1 result later fails getCameraInfo in surfaceCreated, where the catch reports
	 * it.
	 */
	public final int findCameraID(){
	    int cameraId=-1;
	    int numberOfCameras = Camera.getNumberOfCameras();
	    System.out.println("no of cameras are "+numberOfCameras);

	    for(int i=0;i<numberOfCameras;i++){
	        Camera.CameraInfo info=new Camera.CameraInfo();
	        Camera.getCameraInfo(i, info);
	    
	        if(info.facing==Camera.CameraInfo.CAMERA_FACING_BACK 
	                ||   info.facing==Camera.CameraInfo.CAMERA_FACING_FRONT){
	            return i;
	        }
	    }
	    return cameraId;
	}
	public final void openFrontFacingCamera()
	{
		// Single-camera devices cannot switch, so nothing happens. The toggle only handles ids 0
		// and 1; any other id leaves the camera unchanged.
		if(Camera.getNumberOfCameras()!=1)
		{
		if(CameraActivity.cameraId==0)
		{
		// cameraId is updated before the reopen, so if opening fails it already names the new
		// camera while activity.camera is null; the next flip opens the other camera again.
		CameraActivity.cameraId=1;
		try{
	        openCamera(CameraActivity.cameraId);
	        activity.camera.setPreviewDisplay(holder);
	        CameraActivity.setCameraDisplayOrientation(activity,CameraActivity.cameraId,activity.camera);
		    activity.camera.startPreview();
		    CameraActivity.frontCameraOpened=true;
		}
		catch(RuntimeException exception)
		{
	        
		} catch (IOException e) {
			
			
		}
		}
		else if(CameraActivity.cameraId==1)
		{
			// Unlike the 0 to 1 branch, frontCameraOpened is left as it was here.
			CameraActivity.cameraId=0;
			 try{
			        openCamera(CameraActivity.cameraId);
			        activity.camera.setPreviewDisplay(holder);
			        CameraActivity.setCameraDisplayOrientation(activity,CameraActivity.cameraId,activity.camera);
				    activity.camera.startPreview();
				}
				catch(RuntimeException exception)
				{
			        
				} catch (IOException e) {
					
				} 
				 catch(Exception cannotStartPreview) {
				}
		}
		}
	}
	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// The preview size is set on a parameters copy that is never applied with setParameters,
		// so only startPreview takes effect. Without a camera there is nothing to start.
		if (activity.camera == null)
			return;
		Camera.Parameters parameters = activity.camera.getParameters();
	    parameters.setPreviewSize(w, h);
	    activity.camera.startPreview();
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		try {
			
			// The chosen id, camera count and info are stored statically on CameraActivity so
			// other code can read them after the surface exists.
			CameraActivity.cameraId=findCameraID();
			CameraActivity.cameraCount=Camera.getNumberOfCameras();
		    CameraActivity.cameraInfo = new android.hardware.Camera.CameraInfo();
	        Camera.getCameraInfo(CameraActivity.cameraId, CameraActivity.cameraInfo);
			// An existing camera is kept as it is; orientation is only set when a new one is
			// opened here.
			if(activity.camera==null)
			{
				openCamera(CameraActivity.cameraId);
	        CameraActivity.setCameraDisplayOrientation(activity,CameraActivity.cameraId,activity.camera);
			}
			// Throws if openCamera failed and left camera null; the general catch below tells the
			// user.
			activity.camera.setPreviewDisplay(holder);
		} catch (IOException ex) {
			ex.printStackTrace();
		} 
		 catch(Exception cannotStartPreview) {
			Toast.makeText(activity, "Camera is not available", Toast.LENGTH_SHORT).show();
		}
        
			
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		// activity.camera is set to null after release, so a later surfaceCreated opens it again.
		if (activity.camera == null)
			return;
		activity.camera.stopPreview();
		activity.camera.release();
		activity.camera = null;
	}

	public final void takePicture() {
		
		// Only the JPEG callback is supplied; PhotoSaver receives the compressed picture data.
		if (activity.camera != null)
			activity.camera.takePicture(null, null, new PhotoSaver(activity,activity.getApplicationContext()));
		
	}

}
