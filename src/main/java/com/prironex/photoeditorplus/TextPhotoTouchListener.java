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
        // Every touch goes to the screen's gesture detector; its result decides whether the event
        // is consumed.
        return photoScreen.gestureDetector.onTouchEvent(event);
    }
}
