package com.prironex.photoeditorplus;

import com.google.android.gms.ads.a_2;

/**
 * Relays ad callbacks for the ad manager; the first callback is deliberately left empty.
 */
class AdListenerBridge extends a_2 {
    final AdManager adManager;

    /**
     * @param adManager {@link AdManager}
     */
    AdListenerBridge(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
        super.b();
    }
}
