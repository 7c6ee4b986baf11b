/*
 * Waits for a global layout pass, then unregisters itself and has ScreenTextOnPhoto apply the
 * background bitmap once the views have been laid out.
 */
package com.prironex.photoeditorplus;

import android.view.ViewTreeObserver;

class TextPhotoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ScreenTextOnPhoto photoScreen;

    /**
     * @param screen {@link ScreenTextOnPhoto}
     */
    TextPhotoLayoutListener(ScreenTextOnPhoto  screen) {
        photoScreen = screen;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // The listener is removed before the bitmap is applied, so later layout passes do not
        // apply it again.
        photoScreen.textEmojiView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        photoScreen.applyBackgroundBitmap();
    }
}
