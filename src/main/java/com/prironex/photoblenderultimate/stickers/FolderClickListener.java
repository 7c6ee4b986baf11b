/*
 * Click handler for one folder cell. It records the folder as selected and swaps the image grid to
 * that folder's stickers. It then refreshes the folder grid so getView moves the highlight border
 * to the new choice.
 */
package com.prironex.photoblenderultimate.stickers;

import android.view.View;

class FolderClickListener implements View.OnClickListener {
    final StickerScreen.FolderGridAdapter adapter;

    final int position;
    FolderClickListener(StickerScreen.FolderGridAdapter adapterParam,int positionParam){
        super();
        adapter=adapterParam;
        position=positionParam;
    }

    public void onClick(View view)
    {
        adapter.screen.selectedFolder = position;
        adapter.screen.selectFolder(position);
        adapter.notifyDataSetChanged();
    }
}
