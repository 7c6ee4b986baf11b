/*
 * Forwards blend bar changes to the object selected in Photo_Paste_Activity, then asks the canvas
 * to redraw; touch start and stop do nothing.
 */
package com.prironex.photoblenderultimate;

import android.widget.SeekBar;

/**
 * Sets the selected object's alpha (0..255) from the blend bar and redraws the canvas.
 */
class BlenderSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final Photo_Paste_Activity activity;
    BlenderSeekListener(Photo_Paste_Activity activity)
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
        // selectedItem is read at each change, so the bar acts on whichever object is selected at
        // that moment.
        activity.selectedItem.setAlpha(progress);
        // Without this redraw request the new alpha would not show until something else redraws
        // the canvas.
        activity.canvasView.invalidate();
    }

}
