/*
 * Receives ad callbacks on behalf of an AdManager: a loaded ad triggers nothing here, and a closed
 * ad runs only the base AdListener behaviour.
 */
package com.prironex.photoeditorplus;

import com.google.android.gms.ads.AdListener;

class AdListenerBridge extends AdListener {
    final AdManager adManager;

    /**
     * @param adManager {@link AdManager}
     */
    AdListenerBridge(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }
}
