/*
 * Passes each progress change of the glow bar to Border_Maker_Screen's border view; touch start
 * and stop are ignored.
 */
package com.prironex.photoblenderultimate;

import android.widget.SeekBar;

/**
 * Sets the radius of the feathered glow.
 */
class BlurSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final Border_Maker_Screen activity;
    BlurSeekListener(Border_Maker_Screen activity)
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
        // The raw progress is the radius, with no scaling or minimum; fromUser is not checked, so
        // changes set in code also apply.
        activity.borderView.setBlurRadius(progress);
    }
}
