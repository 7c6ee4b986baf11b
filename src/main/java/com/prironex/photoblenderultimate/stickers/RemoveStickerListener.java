/*
 * Click handler set on each selected thumbnail; tapping the thumbnail removes that view from the
 * selected strip, which frees a slot under the cap.
 */
package com.prironex.photoblenderultimate.stickers;

import android.view.View;

class RemoveStickerListener implements View.OnClickListener {
    final StickerScreen screen;

    RemoveStickerListener(StickerScreen screenparam){
        super();
        screen=screenparam;

    }

    public void onClick(View view)
    {
        screen.selectedLayout.removeView(view);
    }
}
