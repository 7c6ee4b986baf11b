/*
 * Passes each progress change to Cropper_Activity's cropper view as the edge blur radius; touch
 * start and stop do nothing.
 */
package com.prironex.photoblenderultimate;

import android.widget.SeekBar;

/**
 * Sets the blur of the free-hand cut's edge.
 */
class CropSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final Cropper_Activity activity;
    CropSeekBarListener(Cropper_Activity activity)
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
        activity.cropperView.setBlendRadius(progress);
    }
}
