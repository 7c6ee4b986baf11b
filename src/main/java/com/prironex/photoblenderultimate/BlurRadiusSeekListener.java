/*
 * Keeps the activity's blurRadius in step with a seek bar and starts one new blur of the shared
 * bitmap when the drag ends.
 */
package com.prironex.photoblenderultimate;

import android.widget.SeekBar;

class BlurRadiusSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final Photo_Paste_Activity activity;
    BlurRadiusSeekListener(Photo_Paste_Activity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // This runs once per drag, not on every progress step.
        activity.runBitmapTask(SmartBlendMakerActivity.sharedBitmap);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser)
    {
        activity.blurRadius = progress;
        // A progress of 0 becomes radius 3, and 1 and up pass through unchanged.
        if(progress < 1)
        {
            activity.blurRadius = 3;
        }

    }

}
