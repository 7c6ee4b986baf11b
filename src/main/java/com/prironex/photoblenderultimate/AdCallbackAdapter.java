package com.prironex.photoblenderultimate;

import com.google.android.gms.ads.a_2;

/**
 * Ad callback adapter; both callbacks keep the base behaviour or do nothing.
 */
class AdCallbackAdapter extends a_2
{
    final InterstitialAdHelper adHelper;

    AdCallbackAdapter(InterstitialAdHelper interstitialAdHelper)
    {
        super();
        this.adHelper = interstitialAdHelper;
    }

    @Override
    public void a()
    {
    }

    @Override
    public void b()
    {
        super.b();
    }
}
