/*
 * Lets the user pick a crop style for the image whose Uri arrived as the intent data, then hands
 * that image to the matching cropper screen. Each button handler first writes a static selector,
 * ImageUtils.cropShape or CropShapes.selectedShape, then builds an intent, starts the cropper and
 * finishes this screen so it is not left on the back stack. The CropImage handlers pass a file
 * path resolved from the Uri plus aspect and circle extras, while the free-hand and
 * predefined-shape handlers pass the Uri itself. Most handlers, and the back key, then show the
 * interstitial ad if it has finished loading.
 */
package com.prironex.photoblenderultimate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.prironex.photoblenderultimate.crop.CropImage;
import com.prironex.photoblenderultimate.crop.CropShapes;
import com.prironex.photoblenderultimate.utility.ImageUtils;

/**
 * Shape_Type_Screen presents the different crop-shape options available to
 * the user: free hand, square (1:1), portrait (1:2), landscape (2:1),
 * circle, oval, and predefined shapes.
 */
public class Shape_Type_Screen extends Activity {
    /**
     * Created and told to load in onCreate, before any button can be tapped, so every
     * showAdIfReady call finds it set; an ad that has not finished loading is skipped.
     */
    private InterstitialAdHelper adHelper;
    /**
     * Source image Uri, kept for the life of the screen and either forwarded as is or resolved to
     * a path by each button.
     */
    private Uri inputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.screen_shape_type);
        adHelper = new InterstitialAdHelper(this);
        adHelper.loadAd();
        // Read once here with no null check; a launch without data leaves inputUri null, and that
        // null is what the handlers pass on.
        inputUri = getIntent().getData();
    }

    /**
     * Opens the free-hand cropper where the user draws the crop path.
     *
     * @param v the clicked view
     */
    public void freehand(View v) {
        // cropShape is a static value that the next screen reads. 1 means free hand, 2 means a
        // rectangular crop, and 3 means a circular or oval crop.
        ImageUtils.cropShape = 1;
        // Cropper_Activity is given the Uri itself, unlike the CropImage handlers below, which get
        // a resolved file path.
        Intent cropperIntent = new Intent(this, Cropper_Activity.class);
        cropperIntent.setData(inputUri);
        startActivity(cropperIntent);
        // finish() does not end this method, so showAdIfReady still runs after the cropper has
        // been started.
        finish();
        showAdIfReady();
    }

    /**
     * Opens the square (1:1) crop editor.
     *
     * @param v the clicked view
     */
    public void onetoone(View v) {
        ImageUtils.cropShape = 2;
        // CropImage receives a plain file path under the "image-path" key, resolved from the Uri
        // at tap time.
        String path = ImageUtils.getPathFromUri(this, inputUri);
        Intent cropIntent = new Intent(this, CropImage.class);
        cropIntent.putExtra("image-path", path);
        cropIntent.putExtra("scale", false);
        // The aspectX and aspectY pair 1 and 1 matches the square ratio named above; onetotwo
        // sends 1 and 2, and twotoone sends 2 and 1.
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        startActivity(cropIntent);
        finish();
        showAdIfReady();
    }

    /** Portrait (1:2) crop. */
    public void onetotwo(View v) {
        ImageUtils.cropShape = 2;
        String path = ImageUtils.getPathFromUri(this, inputUri);
        Intent cropIntent = new Intent(this, CropImage.class);
        cropIntent.putExtra("image-path", path);
        cropIntent.putExtra("scale", false);
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 2);
        startActivity(cropIntent);
        finish();
        showAdIfReady();
    }

    /** Landscape (2:1) crop. */
    public void twotoone(View v) {
        ImageUtils.cropShape = 2;
        String path = ImageUtils.getPathFromUri(this, inputUri);
        Intent cropIntent = new Intent(this, CropImage.class);
        cropIntent.putExtra("image-path", path);
        cropIntent.putExtra("scale", false);
        cropIntent.putExtra("aspectX", 2);
        cropIntent.putExtra("aspectY", 1);
        startActivity(cropIntent);
        finish();
        showAdIfReady();
    }

    /** Circular crop. */
    public void circle(View v) {
        // Circle and both ovals share cropShape 3 and the circleCrop extra; circle sends no aspect
        // pair.
        ImageUtils.cropShape = 3;
        String path = ImageUtils.getPathFromUri(this, inputUri);
        Intent cropIntent = new Intent(this, CropImage.class);
        cropIntent.putExtra("image-path", path);
        cropIntent.putExtra("scale", false);
        cropIntent.putExtra("circleCrop", "circleCrop");
        startActivity(cropIntent);
        finish();
        showAdIfReady();
    }

    public void onfreesquare(View v) {
        ImageUtils.cropShape = 2;
        String path = ImageUtils.getPathFromUri(this, inputUri);
        Intent cropIntent = new Intent(this, CropImage.class);
        cropIntent.putExtra("image-path", path);
        // Unlike the fixed-ratio handlers, this one sends scale as true and no aspect pair.
        cropIntent.putExtra("scale", true);
        startActivity(cropIntent);
        finish();
        showAdIfReady();
    }

    /** Oval (landscape ellipse) crop. */
    public void ovel12(View v) {
        // Same extras as circle plus a 2 and 1 aspect pair; this handler and ovel21 end at
        // finish() with no ad call.
        ImageUtils.cropShape = 3;
        String path = ImageUtils.getPathFromUri(this, inputUri);
        Intent cropIntent = new Intent(this, CropImage.class);
        cropIntent.putExtra("image-path", path);
        cropIntent.putExtra("circleCrop", "circleCrop");
        cropIntent.putExtra("aspectX", 2);
        cropIntent.putExtra("aspectY", 1);
        startActivity(cropIntent);
        finish();
    }

    /** Oval crop without a fixed aspect ratio. */
    public void ovel21(View v) {
        ImageUtils.cropShape = 3;
        String path = ImageUtils.getPathFromUri(this, inputUri);
        Intent cropIntent = new Intent(this, CropImage.class);
        cropIntent.putExtra("image-path", path);
        cropIntent.putExtra("circleCrop", "circleCrop");
        startActivity(cropIntent);
        finish();
    }

    /*
     * Shape selection buttons — each sets CropShapes.selectedShape to the
     * corresponding shape index then opens ScreeShapeCropper.
     */

    public void onshape1(View v) {
        Intent cropperIntent = new Intent(this, ScreeShapeCropper.class);
        // Each onshapeN writes N minus 1, so onshape1 writes 0 and onshape8 writes 7; here the
        // value is set after the intent is built, but still before startActivity, as in the
        // others.
        CropShapes.selectedShape = 0;
        cropperIntent.setData(inputUri);
        startActivity(cropperIntent);
        finish();
        showAdIfReady();
    }

    public void onshape2(View v) {
        CropShapes.selectedShape = 1;
        Intent cropperIntent = new Intent(this, ScreeShapeCropper.class);
        cropperIntent.setData(inputUri);
        startActivity(cropperIntent);
        finish();
        showAdIfReady();
    }

    public void onshape3(View v) {
        CropShapes.selectedShape = 2;
        Intent cropperIntent = new Intent(this, ScreeShapeCropper.class);
        cropperIntent.setData(inputUri);
        startActivity(cropperIntent);
        finish();
        showAdIfReady();
    }

    public void onshape4(View v) {
        CropShapes.selectedShape = 3;
        Intent cropperIntent = new Intent(this, ScreeShapeCropper.class);
        cropperIntent.setData(inputUri);
        startActivity(cropperIntent);
        finish();
        showAdIfReady();
    }

    public void onshape5(View v) {
        CropShapes.selectedShape = 4;
        Intent cropperIntent = new Intent(this, ScreeShapeCropper.class);
        cropperIntent.setData(inputUri);
        startActivity(cropperIntent);
        finish();
        showAdIfReady();
    }

    public void onshape6(View v) {
        CropShapes.selectedShape = 5;
        Intent cropperIntent = new Intent(this, ScreeShapeCropper.class);
        cropperIntent.setData(inputUri);
        startActivity(cropperIntent);
        finish();
        showAdIfReady();
    }

    public void onshape7(View v) {
        CropShapes.selectedShape = 6;
        Intent cropperIntent = new Intent(this, ScreeShapeCropper.class);
        cropperIntent.setData(inputUri);
        startActivity(cropperIntent);
        finish();
        showAdIfReady();
    }

    public void onshape8(View v) {
        CropShapes.selectedShape = 7;
        Intent cropperIntent = new Intent(this, ScreeShapeCropper.class);
        cropperIntent.setData(inputUri);
        startActivity(cropperIntent);
        finish();
        showAdIfReady();
    }

    private void showAdIfReady() {
        if (adHelper.isAdLoaded()) {
            adHelper.showAd();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this screen first; the ad check runs after it, as in the
        // button handlers.
        super.onBackPressed();
        showAdIfReady();
    }
}
