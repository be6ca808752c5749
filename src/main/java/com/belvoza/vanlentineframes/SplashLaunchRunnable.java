/*
 * Runs once after the splash delay: starts MainActivity, then finishes the splash screen so going
 * back from MainActivity doesn't return to it.
 */
package com.belvoza.vanlentineframes;

import android.content.Intent;

final class SplashLaunchRunnable implements Runnable
{
    final SplashScreen activity;

    SplashLaunchRunnable(SplashScreen activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
