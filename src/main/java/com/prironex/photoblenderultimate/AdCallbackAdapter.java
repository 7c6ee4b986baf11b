/*
 * An AdMob AdListener that holds an InterstitialAdHelper; it does nothing when an ad loads and
 * passes the close event to the base class.
 */
package com.prironex.photoblenderultimate;

import com.google.android.gms.ads.AdListener;

class AdCallbackAdapter extends AdListener
{
    final InterstitialAdHelper adHelper;

    AdCallbackAdapter(InterstitialAdHelper interstitialAdHelper)
    {
        super();
        this.adHelper = interstitialAdHelper;
    }

    @Override
    public void onAdLoaded()
    {
    }

    @Override
    public void onAdClosed()
    {
        super.onAdClosed();
    }
}
