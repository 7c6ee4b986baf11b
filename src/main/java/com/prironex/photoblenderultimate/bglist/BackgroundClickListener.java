/*
 * Click handler for one background grid cell, bound to that cell's position when the adapter
 * builds the view.
 */
package com.prironex.photoblenderultimate.bglist;

import android.view.View;
import android.widget.ImageView;

import com.prironex.photoblenderultimate.R;

class BackgroundClickListener implements View.OnClickListener {
    final ScreenBackgrounds.BackgroundAdapter adapter;
    final int position;

    BackgroundClickListener(final ScreenBackgrounds.BackgroundAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Must be set before openPasteActivity, which reads the bitmap shown in this icon to
        // choose the orientation.
        adapter.screen.backgroundView = (ImageView) v.findViewById(R.id.icon);
        adapter.openPasteActivity(adapter.backgrounds.get(position).getLink());
    }
}
