/*
 * Passes each progress change to Border_Maker_Screen's border view as the border width; touch
 * start and stop do nothing.
 */
package com.prironex.photoblenderultimate;

import android.widget.SeekBar;

/**
 * Sets the border width.
 */
class BrushSizeListener implements SeekBar.OnSeekBarChangeListener
{
    final Border_Maker_Screen activity;
    BrushSizeListener(Border_Maker_Screen activity)
    {
        this.activity = activity;
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // The progress goes in unscaled, and changes made in code count as well as those made by
        // the user.
        activity.borderView.setBorder(progress);
    }
}
