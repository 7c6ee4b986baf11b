package com.prironex.photoeditorplus;

import android.graphics.Typeface;
import android.view.View;

class FontSelectListener implements View.OnClickListener {
    final ScreenTextOnPhoto photoScreen;

    /**
     * @param screen {@link ScreenTextOnPhoto}
     */
    FontSelectListener(ScreenTextOnPhoto screen) {
        photoScreen = screen;
    }

    @Override
    public void onClick(View view) {
        // The clicked view's id is used as the index into the font file list
        photoScreen.editPreview.setTypeface(Typeface.createFromFile(photoScreen.fontFiles[view.getId()]));
        // Both views load the same font file; the chosen index is stored so the selection can be
        // used again later.
        photoScreen.previewText.setTypeface(Typeface.createFromFile(photoScreen.fontFiles[view.getId()]));
        photoScreen.fontIndex = view.getId();
    }
}
