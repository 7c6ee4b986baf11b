/*
 * Stand-in for the ad SDK's AdListener (the SDK is not served here). No ad network exists on this
 * host, so no callback is ever fired; subclasses override the ones they care about.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
