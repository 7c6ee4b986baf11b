/*
 * Takes the colour confirmed in the AmbilWarna picker, stores it as the activity's pickedColor,
 * makes it the canvas draw colour and redraws. Cancel changes neither.
 */
package com.prironex.photoblenderultimate;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener
{
    final Photo_Paste_Activity activity;
    ColorPickListener(Photo_Paste_Activity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onOk(AmbilWarnaDialog dialog,int color)
    {
        activity.pickedColor = color;
        activity.canvasView.setDrawColor(color);
        activity.canvasView.invalidate();
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog)
    {

    }

}
