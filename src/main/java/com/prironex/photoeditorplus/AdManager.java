/*
 * Wraps one interstitial ad. load creates it with the ad unit id from string resources, requests
 * it and attaches an AdListenerBridge. load must run first, because interstitialAd stays null
 * until then.
 */
package com.prironex.photoeditorplus;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {

	private InterstitialAd interstitialAd;
	private Context context;

	public AdManager(Context context) {
		this.context = context;
	}

	public void load() {

		// Create an interstitial ad
		interstitialAd = new InterstitialAd(context);

		interstitialAd.setAdUnitId(context.getString(AppResources.StringIds.add_id));

			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);

			interstitialAd.setAdListener(new AdListenerBridge(this));
	}

	public boolean isLoaded() {
		return interstitialAd.isLoaded();
	}

	public void show() {
		// If the interstitial ad is loaded, display it.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}
}
