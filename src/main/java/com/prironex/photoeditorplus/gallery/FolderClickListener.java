/*
 * Handles a tap on one folder cell: marks it as selected, shows its images, and redraws the folder
 * grid so the highlight border moves.
 */
package com.prironex.photoeditorplus.gallery;

import android.view.View;

class FolderClickListener implements View.OnClickListener {
    final PickerScreen.FolderGridAdapter adapter;
    final int position;

    FolderClickListener(PickerScreen.FolderGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        adapter.screen.selectedFolder = position;
        adapter.screen.showFolder(position);
        adapter.notifyDataSetChanged();
    }
}
