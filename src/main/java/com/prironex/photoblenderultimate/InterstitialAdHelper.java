/*
 * Wraps one interstitial ad. loadAd builds a fresh ad with the unit id from string resources and
 * requests it. The other methods read that ad, so loadAd must run first, and showAd shows the ad
 * only once it has loaded.
 */
package com.prironex.photoblenderultimate;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdHelper {
    private InterstitialAd interstitial;
    private Context context;
    public InterstitialAdHelper(Context context){
        this.context = context;
    }

    public void loadAd(){
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(context.getString(R.string.add_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdCallbackAdapter(this));
    }
    public boolean isAdLoaded(){
        return interstitial.isLoaded();
    }

    public void showAd(){
        if(interstitial.isLoaded())
            interstitial.show();
    }



}
