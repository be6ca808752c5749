// Stand-in for the Play Services banner ad view: there is no ad server here, so it is an empty
// View that takes its size and unit id and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/** No ad server answers, so no ad is ever shown. */
	public void loadAd(AdRequest request) {
	}
}
