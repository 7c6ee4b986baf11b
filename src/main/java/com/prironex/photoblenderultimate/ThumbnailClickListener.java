/*
 * On a thumbnail tap, decodes that image's file and adds it to the paste canvas, using the tapped
 * view's id as the index into imagePaths.
 */
package com.prironex.photoblenderultimate;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

class ThumbnailClickListener implements View.OnClickListener
{
    final Photo_Paste_Activity activity;
    ThumbnailClickListener(Photo_Paste_Activity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v)
    {
        Toast.makeText(activity, "Use Remove and Blend button to perform operation on inserted image...", Toast.LENGTH_LONG).show();
        // Each thumbnail's id must be a valid index into imagePaths, or get throws. The same id is
        // stored as lastThumbnailIndex.
        activity.canvasView.addImage(BitmapFactory.decodeFile(activity.imagePaths.get(v.getId())),
                activity.imagePaths.get(v.getId()));
        activity.lastThumbnailIndex = v.getId();
        activity.canvasView.invalidate();
    }

}
