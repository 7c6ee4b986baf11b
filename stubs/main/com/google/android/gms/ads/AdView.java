/*
 * Stand-in for the ad SDK's banner AdView (the SDK is not served here): an empty View usable in
 * layouts. There is no ad network here, so loadAd never fills it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
