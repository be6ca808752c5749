/*
 * Shows the splash layout and posts SplashLaunchRunnable to run 2000 ms later on the main thread;
 * any exception during setup is swallowed, and then the launch may never be posted.
 */
package com.belvoza.vanlentineframes;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class SplashScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.splashlayout);		
			new Handler ().postDelayed (new SplashLaunchRunnable(this),2000L);
		}catch(Exception e){	}
				
	}
		
}
