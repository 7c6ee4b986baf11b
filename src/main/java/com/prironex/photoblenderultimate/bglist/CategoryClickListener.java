/*
 * Click handler for one category grid cell: opens the backgrounds screen for that category's link,
 * then shows an interstitial ad if one has loaded.
 */
package com.prironex.photoblenderultimate.bglist;

import android.content.Intent;
import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    final ScreenBGCategory.CategoryAdapter adapter;
    final int position;

    CategoryClickListener(final ScreenBGCategory.CategoryAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ScreenBackgrounds.class);
        // ScreenBackgrounds reads this "jsonLink" extra as the JSON address it fetches.
        intent.putExtra("jsonLink", adapter.categories.get(position).getLink());
        adapter.screen.startActivity(intent);
        adapter.screen.showInterstitialAd();
    }
}
