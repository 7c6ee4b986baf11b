/*
 * Click handler bound to one grid cell that passes the cell's fixed position to the owning
 * screen's onItemClick through the adapter's screen reference.
 */
package com.prironex.photoblenderultimate.imagelist;

import android.view.View;

class GridItemClickListener implements View.OnClickListener {
    final PhotoGridScreen.PhotoGridAdapter adapter;
    final int position;

    GridItemClickListener(PhotoGridScreen.PhotoGridAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }


    public void onClick(View view) {
        adapter.screen.onItemClick(position);
    }
}
