/*
 * Passes each progress change to Border_Maker_Screen's border view as the corner radius; touch
 * start and stop do nothing.
 */
package com.prironex.photoblenderultimate;

import android.widget.SeekBar;

/**
 * Sets the border's corner radius.
 */
class CornerSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final Border_Maker_Screen activity;
    CornerSeekListener(Border_Maker_Screen activity)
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
        // The progress goes in unscaled, and fromUser is not checked, so changes set in code apply
        // as well.
        activity.borderView.setBorderCorner(progress);
    }
}
