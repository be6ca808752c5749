/*
 * Receives ad load events for a PreviewActivity; both overridden handlers are empty, so a failed
 * or finished load changes nothing.
 */
package com.belvoza.vanlentineframes;

import com.google.android.gms.ads.AdListener;

final class PreviewAdListener extends AdListener
{
    final PreviewActivity activity;

    PreviewAdListener(PreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode)
    {
    }

    @Override
    public final void onAdLoaded()
    {
    }
}
