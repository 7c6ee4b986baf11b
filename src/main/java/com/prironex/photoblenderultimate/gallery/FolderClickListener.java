/*
 * Handles a tap on a folder tile by storing its position as the screen's selected folder,
 * switching the image grid to that folder's images, and redrawing the folder grid so the highlight
 * border moves to the tapped tile.
 */
package com.prironex.photoblenderultimate.gallery;

import android.view.View;

class FolderClickListener implements View.OnClickListener {
    final PickerScreen.FolderAdapter adapter;
    final int position;

    FolderClickListener(PickerScreen.FolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.screen.selectedFolder = this.position;
        adapter.screen.selectFolder(this.position);
        adapter.notifyDataSetChanged();
    }
}
