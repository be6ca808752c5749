/*
 * Holds process-wide static state: a bitmap, the chosen turban drawable, a start time in
 * milliseconds and an interstitial counter.
 */
package com.belvoza.vanlentineframes;

import android.graphics.Bitmap;

import java.util.Date;

public final class AppState
{
	public static Bitmap bitmap;	
	public static int turbanResId = R.drawable.turban1;
	public static long startTime = new Date().getTime();	
	public static int interstitialCounter = 1;		
}
