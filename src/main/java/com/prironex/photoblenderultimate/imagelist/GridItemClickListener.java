package com.prironex.photoblenderultimate.imagelist;

import android.view.View;

class GridItemClickListener implements android.view.View.OnClickListener {
    final com.prironex.photoblenderultimate.imagelist.PhotoGridScreen.PhotoGridAdapter adapter;
    final int position;

    GridItemClickListener(com.prironex.photoblenderultimate.imagelist.PhotoGridScreen.PhotoGridAdapter photogridadapter, int i) {
        super();
        adapter = photogridadapter;
        position = i;
    }


    public void onClick(View view) {
        adapter.screen.onItemClick(position);
    }
}
