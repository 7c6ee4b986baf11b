package com.prironex.photoeditorplus;

import android.view.MotionEvent;
import android.view.View;

class TextPhotoTouchListener implements View.OnTouchListener {
    final ScreenTextOnPhoto photoScreen;

    /**
     * @param screen {@link ScreenTextOnPhoto}
     */
    TextPhotoTouchListener(ScreenTextOnPhoto screen) {
        photoScreen = screen;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every touch goes to the screen's gesture detector and is consumed, so the detector also
        // sees the moves and ups that follow a down, which a double tap needs.
        photoScreen.gestureDetector.onTouchEvent(event);
        return true;
    }
}
