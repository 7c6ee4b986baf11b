/*
 * Passes each progress change to Edit_Activity's edit view as the eraser brush size; touch start
 * and stop do nothing.
 */
package com.prironex.photoblenderultimate;

import android.widget.SeekBar;

/**
 * Sets the eraser's brush size.
 */
class EraserSizeListener implements SeekBar.OnSeekBarChangeListener
{
    final Edit_Activity activity;
    EraserSizeListener(Edit_Activity activity)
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
        activity.editView.setBrushSize(progress);
    }
}
