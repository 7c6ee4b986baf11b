/*
 * Stand-in for the ad SDK's InterstitialAd (the SDK is not served here). There is no ad network
 * here: no ad ever loads, isLoaded() stays false and show() displays nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
