package com.prironex.photoeditorplus;

import android.widget.SeekBar;

/**
 * Sends the opacity bar's progress (an alpha 0..255) to the placed text.
 */
class OpacityListener implements SeekBar.OnSeekBarChangeListener {
    final ScreenTextOnPhoto photoScreen;

    /**
     * @param screen {@link ScreenTextOnPhoto}
     */
    OpacityListener(ScreenTextOnPhoto screen) {
        photoScreen = screen;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        photoScreen.textEmojiView.setOpacity(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
