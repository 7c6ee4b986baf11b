package com.prironex.photoblenderultimate;

import android.widget.SeekBar;

/**
 * Sets the pen width of the canvas from the draw bar; it applies from the next stroke.
 */
class DrawSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final Photo_Paste_Activity activity;
    DrawSeekListener(Photo_Paste_Activity activity)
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
    public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser)
    {
        activity.canvasView.setBrushSize(progress);
    }

}
