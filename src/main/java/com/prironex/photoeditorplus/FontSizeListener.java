package com.prironex.photoeditorplus;

import android.widget.SeekBar;

/**
 * Sends the font-size bar's progress to the preview text and its editor.
 */
class FontSizeListener implements SeekBar.OnSeekBarChangeListener {
    final ScreenTextOnPhoto photoScreen;

    /**
     * @param screen {@link ScreenTextOnPhoto}
     */
    FontSizeListener(ScreenTextOnPhoto screen) {
        photoScreen = screen;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        photoScreen.previewText.setTextSize(progress);
        photoScreen.editPreview.setTextSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
