/*
 * Click handler that advances activity.turbanIndex and shows the matching turban drawable as the
 * background of activity.frameView. Indices 1 to 30 map in order to turban1 to turban30, the same
 * range PhotoSaver uses to pick the overlay drawn onto the photo. Any other value after the
 * increment resets the index to 0 and leaves the background as it was, so the following click
 * shows turban1.
 */
package com.belvoza.vanlentineframes;

import android.view.View;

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
		// Incremented before the lookup, so the index names the frame shown after this click, e.g.
		// 4 becomes 5 and turban5 is shown.
		activity.turbanIndex++;
		
		if (activity.turbanIndex == 1)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban1);
		}
		
		else if(activity.turbanIndex == 2)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban2);
		}						
		
		else if(activity.turbanIndex == 3)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban3);
		}

		else if(activity.turbanIndex == 4)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban4);
		}

		else if(activity.turbanIndex == 5)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban5);
		}

		else if(activity.turbanIndex == 6)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban6);
		}
		
		else if(activity.turbanIndex == 7)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban7);
		}

		else if(activity.turbanIndex == 8)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban8);
		}

		else if(activity.turbanIndex == 9)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban9);
		}
		
		else if(activity.turbanIndex == 10)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban10);
		}
		
		else if(activity.turbanIndex == 11)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban11);
		}
		
		else if(activity.turbanIndex == 12)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban12);
		}
		
		else if(activity.turbanIndex == 13)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban13);
		}
		
		else if(activity.turbanIndex == 14)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban14);
		}
		
		else if(activity.turbanIndex == 15)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban15);
		}
		
		else if(activity.turbanIndex == 16)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban16);
		}
		
		else if(activity.turbanIndex == 17)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban17);
		}
		
		else if(activity.turbanIndex == 18)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban18);
		}
		
		else if(activity.turbanIndex == 19)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban19);
		}
		
		else if(activity.turbanIndex == 20)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban20);
		}
		
		else if(activity.turbanIndex == 21)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban21);
		}
		
		else if(activity.turbanIndex == 22)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban22);
		}
		
		else if(activity.turbanIndex == 23)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban23);
		}
		
		else if(activity.turbanIndex == 24)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban24);
		}
		
		else if(activity.turbanIndex == 25)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban25);
		}
		
		else if(activity.turbanIndex == 26)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban26);
		}
		
		else if(activity.turbanIndex == 27)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban27);
		}
		
		else if(activity.turbanIndex == 28)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban28);
		}
		
		else if(activity.turbanIndex == 29)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban29);
		}
		
		else if(activity.turbanIndex == 30)
		{
			activity.frameView.setBackgroundResource(R.drawable.turban30);
		}
		
		else
		{
			// e.g. from 30 a click gives 31, which no branch maps, so the index becomes 0 while
			// turban30 stays on screen; the next click gives 1 and turban1. While the index is 0,
			// PhotoSaver matches no overlay and reuses the scaledBitmap from an earlier shot, or
			// null.
			activity.turbanIndex = 0;			
		}				
	}
}
