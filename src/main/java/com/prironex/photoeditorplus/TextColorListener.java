/*
 * Applies the colour chosen in an AmbilWarnaDialog to ScreenTextOnPhoto, steered by the screen's
 * flags.
 */
package com.prironex.photoeditorplus;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final ScreenTextOnPhoto photoScreen;

    /**
     * @param screen {@link ScreenTextOnPhoto}
     */
    TextColorListener(ScreenTextOnPhoto screen) {
        photoScreen = screen;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        // pickingTextColor chooses between text colour and background colour, and both previews
        // always get the same change.
        if (photoScreen.pickingTextColor) {
            photoScreen.previewText.setTextColor(color);
            photoScreen.editPreview.setTextColor(color);
        }
        else {
            photoScreen.previewText.setBackgroundColor(color);
            photoScreen.editPreview.setBackgroundColor(color);
        }
        // drawColorMode is one-shot: clearing it here sends only this pick to the drawing view,
        // and invalidate redraws the view with the new colour.
        if (photoScreen.drawColorMode) {
            photoScreen.drawColorMode = false;
            photoScreen.textEmojiView.setDrawColor(color);
            photoScreen.textEmojiView.invalidate();
        }
        // The picker opens at the last chosen colour next time.
        photoScreen.pickedColor = color;
    }
}
