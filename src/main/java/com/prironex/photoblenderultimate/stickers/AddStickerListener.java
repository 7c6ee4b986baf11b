/*
 * Click handler for one sticker cell in the image grid. It appends a removable thumbnail of that
 * sticker to the screen's selected strip, or shows a toast when the strip is already full.
 */
package com.prironex.photoblenderultimate.stickers;

import android.view.View;
import android.widget.Toast;

class AddStickerListener implements View.OnClickListener {
    final StickerScreen.ImageGridAdapter adapter;
    final int position;



    AddStickerListener(StickerScreen.ImageGridAdapter adapter,int position){
        super();
        this.adapter=adapter;
        this.position=position;
    }

    public void onClick(View view)
    {
        // The strip's child count is the selection count, so with maxSelected at 10 the eleventh
        // tap is refused.
        if(adapter.screen.selectedLayout.getChildCount() < adapter.screen.maxSelected)
        {
            adapter.screen.selectedLayout.addView(adapter.screen.createSelectedView(adapter.screen.imageIds[position]));
            // Scrolls to the right end so the thumbnail just appended is visible.
            adapter.screen.selectedScroll.fullScroll(View.FOCUS_RIGHT);
        }else
        {
            Toast.makeText(adapter.screen,"Already Selected maximus number of image",Toast.LENGTH_SHORT).show();
        }
    }
}
