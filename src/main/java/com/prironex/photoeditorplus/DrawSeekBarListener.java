package com.prironex.photoeditorplus;

import android.widget.SeekBar;

/**
 * Sends the brush-size bar's progress to the drawing view; it sizes the next stroke.
 */
class DrawSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ScreenTextOnPhoto photoScreen;

    /**
     * @param screen {@link ScreenTextOnPhoto}
     */
    DrawSeekBarListener(ScreenTextOnPhoto screen) {
        photoScreen = screen;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        photoScreen.textEmojiView.setBrushSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
