package com.prironex.photoblenderultimate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.prironex.photoblenderultimate.crop.CropShapes;
import com.prironex.photoblenderultimate.utility.ShapeCustomView;

/**
 * ScreeShapeCropper lets the user choose a predefined shape and crop the
 * source photo into that shape.
 */
public class ScreeShapeCropper extends Activity {
    private InterstitialAdHelper adHelper;
    int screenWidth, screenHeight;
    String imagePath;
    /** Custom view that clips the image into the selected shape. */
    ShapeCustomView shapeView;
    /** List of shape thumbnail buttons. */
    private LinearLayout thumbnailLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.screen_shape_cropper);
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        adHelper = new InterstitialAdHelper(this);
        adHelper.loadAd();
        thumbnailLayout = (LinearLayout) findViewById(R.id.bglist);
        shapeView = (ShapeCustomView) findViewById(R.id.blendview);
        // The view's measured size is only known after a layout pass, so work that needs it is
        // deferred to this listener.
        shapeView.getViewTreeObserver().addOnGlobalLayoutListener(new CropperLayoutListener(this));
        // Each thumbnail's view id is its index into CropShapes.shapeResIds.
        for (int i = 0; i < CropShapes.shapeResIds.length; ++i) {
            thumbnailLayout.addView(createShapeThumbnail(i));
        }
        Toast.makeText(this, "Adjust image inside the Shape. You can adjust image using pinch to zoom feature.", Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the interstitial ad if it has been loaded.
     */
    final void showAdIfReady() {
        if (adHelper.isAdLoaded()) {
            adHelper.showAd();
        }
    }

    void loadCropImage(String filePath) {
        new ShapeCropperLoadTask(this).execute(filePath);
    }

    /**
     * Creates a thumbnail button for a shape preview in the shape list strip.
     *
     * @param index position in the shape array
     * @return LinearLayout wrapping the shape thumbnail ImageView
     */
    View createShapeThumbnail(int index) {
        Bitmap thumb = decodeShapeThumbnail(index, 150, 150);
        LinearLayout frame = new LinearLayout(getApplicationContext());
        // The 180 px frame around a 150 px image leaves a 15 px margin on each side.
        frame.setLayoutParams(new LinearLayout.LayoutParams(180, 180));
        frame.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(150, 150));
        imageView.setImageBitmap(thumb);
        imageView.setId(index);
        imageView.setOnClickListener(new ShapeSelectListener(this));
        frame.addView(imageView);
        return frame;
    }

    /**
     * Decodes a shape drawable resource into a bitmap for thumbnail display.
     *
     * @param resourceIndex index in the shapes array
     * @param reqWidth      target width in pixels
     * @param reqHeight     target height in pixels
     * @return decoded bitmap thumbnail
     */
    public Bitmap decodeShapeThumbnail(int resourceIndex, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), CropShapes.shapeResIds[resourceIndex], options);
        options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(getResources(), CropShapes.shapeResIds[resourceIndex], options);
    }

    /**
     * Calculates the sample size for bitmap downscaling.
     */
    public int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }

        if (height > 1000 || width > 1000) {
            inSampleSize = Math.max(inSampleSize, 2);
        }

        return inSampleSize;
    }

    /**
     * Saves the currently displayed shape-clipped photo.
     *
     * @param v the clicked view (save button)
     */
    public void onSave(View v) {
        // The clipped bitmap is taken on the UI thread before the save task starts.
        Bitmap croppedBitmap = shapeView.getShapePhoto();
        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Saving Changes...");
        progress.setCancelable(false);
        new CropSaveTask(this, progress, croppedBitmap).execute();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity before the ad is shown.
        super.onBackPressed();
        showAdIfReady();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
