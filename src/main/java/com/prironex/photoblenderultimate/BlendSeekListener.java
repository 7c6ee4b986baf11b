/*
 * Forwards each progress change of a seek bar straight to the blend view of
 * SmartBlendMakerActivity; the start and stop touch callbacks do nothing.
 */
package com.prironex.photoblenderultimate;

import android.widget.SeekBar;

/**
 * Sets the blend alpha (0..255) of the top image while the bar moves.
 */
class BlendSeekListener implements SeekBar.OnSeekBarChangeListener
{
    /**
     * Kept so each change can reach the activity's blendView.
     */
    final SmartBlendMakerActivity activity;
    BlendSeekListener(SmartBlendMakerActivity activity)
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
        // too.
        activity.blendView.setBlendValue(progress);
    }

}
