/*
 * Handles Universal Image Loader callbacks for the paste screen. A blocking progress dialog covers
 * the load. A loaded bitmap becomes the activity's background, the shared static bitmap and the
 * canvas background. A null bitmap closes the activity.
 */
package com.prironex.photoblenderultimate;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener
{
    private ProgressDialog progressDialog;

    final Photo_Paste_Activity activity;
    ImageLoadListener(Photo_Paste_Activity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onLoadingStarted(String imageUri, View view)
    {
        // A new dialog is created for each load and kept in the field. The failure and completion
        // callbacks dismiss it, so they depend on onLoadingStarted having run first.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading Image...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }


    @Override
    public void onLoadingFailed(String uri, View v, FailReason info)
    {
        // On failure the activity stays open with its previous canvas, and only a toast reports
        // the problem.
        progressDialog.dismiss();
        Toast.makeText(activity,"Unable to load Image. Please check network setting.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
    {
        progressDialog.dismiss();
        if(bitmap != null)
        {
            Toast.makeText(activity, "Use Remove and Blend button to perform operation on inserted image...", Toast.LENGTH_LONG).show();
            activity.backgroundBitmap = bitmap;
            // Also placed in the static slot so BlurRadiusSeekListener blurs this image.
            SmartBlendMakerActivity.sharedBitmap = bitmap;
            activity.canvasView.setBGBitmap(bitmap);
            activity.canvasView.invalidate();
        }
        else
        {
            activity.finish();
        }

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

}
