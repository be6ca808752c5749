package com.belvoza.vanlentineframes;

import android.view.View;

/**
 * Advances the overlay through turban1 to turban30 on each click.
 */
final class TurbanCycleListener implements View.OnClickListener
{
	final CameraActivity activity;
	
	TurbanCycleListener(CameraActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// The index is shared with PhotoSaver, which uses the same numbers to pick the overlay to
		// composite.
		activity.cameraIndex++;
		
		if (activity.cameraIndex == 1)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban1);
		}
		
		else if(activity.cameraIndex == 2)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban2);
		}						
		
		else if(activity.cameraIndex == 3)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban3);
		}

		else if(activity.cameraIndex == 4)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban4);
		}

		else if(activity.cameraIndex == 5)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban5);
		}

		else if(activity.cameraIndex == 6)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban6);
		}
		
		else if(activity.cameraIndex == 7)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban7);
		}

		else if(activity.cameraIndex == 8)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban8);
		}

		else if(activity.cameraIndex == 9)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban9);
		}
		
		else if(activity.cameraIndex == 10)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban10);
		}
		
		else if(activity.cameraIndex == 11)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban11);
		}
		
		else if(activity.cameraIndex == 12)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban12);
		}
		
		else if(activity.cameraIndex == 13)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban13);
		}
		
		else if(activity.cameraIndex == 14)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban14);
		}
		
		else if(activity.cameraIndex == 15)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban15);
		}
		
		else if(activity.cameraIndex == 16)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban16);
		}
		
		else if(activity.cameraIndex == 17)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban17);
		}
		
		else if(activity.cameraIndex == 18)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban18);
		}
		
		else if(activity.cameraIndex == 19)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban19);
		}
		
		else if(activity.cameraIndex == 20)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban20);
		}
		
		else if(activity.cameraIndex == 21)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban21);
		}
		
		else if(activity.cameraIndex == 22)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban22);
		}
		
		else if(activity.cameraIndex == 23)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban23);
		}
		
		else if(activity.cameraIndex == 24)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban24);
		}
		
		else if(activity.cameraIndex == 25)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban25);
		}
		
		else if(activity.cameraIndex == 26)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban26);
		}
		
		else if(activity.cameraIndex == 27)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban27);
		}
		
		else if(activity.cameraIndex == 28)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban28);
		}
		
		else if(activity.cameraIndex == 29)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban29);
		}
		
		else if(activity.cameraIndex == 30)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban30);
		}
		
		else
		{
			// After 30 the index resets to 0 without changing the background, so one click shows
			// no change. The next click shows turban1.
			activity.cameraIndex = 0;			
		}				
	}
}
