/*
 * Shows the photo from ScreenPhotoEditor.editedBitmap and, below it, a strip of 23 filter
 * thumbnails with ids 0 to 22. Each thumbnail is filtered off the UI thread by ApplyFilterTask,
 * and applyFilter maps the id to a FilterEffects call. FilterClickListener handles taps on the
 * thumbnails. onSave returns filteredBitmap through the static BitmapUtils.pendingBitmap with
 * RESULT_OK, and back returns RESULT_CANCELED. Both exits then show the AdManager content, but
 * only if it has loaded.
 */
package com.prironex.photoeditorplus;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prironex.photoblenderultimate.utility.ImageUtils;
import com.prironex.photoeditorplus.utility.BitmapUtils;
import com.prironex.photoeditorplus.utility.FilterEffects;

public class BG_Filter_Screen extends Activity  {

    /**
     * filteredBitmap is the value onSave publishes and is not assigned in this file. onCreate
     * fills thumbnailBitmap with the edited bitmap scaled to fit 250 by 250.
     */
    Bitmap filteredBitmap, thumbnailBitmap;
    ImageView imageView;

    private LinearLayout galleryLayout;


    private AdManager adManager;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // The title feature must be requested before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // If the orientation extra is missing, it defaults to false, which gives portrait.
        if (getIntent().getBooleanExtra("editor_screen_orientation", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(AppResources.LayoutIds.editor_screen_bg_filter);
        // Loading starts here so the ad has the whole session to become ready before showAd checks
        // isLoaded.
        adManager = new AdManager(this);
        adManager.load();

        imageView = (ImageView) findViewById(AppResources.IdIds.customview);
        galleryLayout = (LinearLayout) findViewById(AppResources.IdIds.mygallery);
        // The source bitmap is a static field shared with the editor screen. When it is null the
        // activity closes without calling setResult, so the caller gets the default cancelled
        // result.
        if (ScreenPhotoEditor.editedBitmap != null) {

            thumbnailBitmap = ImageUtils.scaleToFit(ScreenPhotoEditor.editedBitmap, 250, 250);

            imageView.setImageBitmap(ScreenPhotoEditor.editedBitmap);



            // The inclusive bound of 22 gives 23 thumbnails, one for each id that applyFilter
            // handles.
            for (int k = 0; k <= 22; k++) {
                galleryLayout.addView(createThumbnail(k));
            }
        } else {
            this.finish();
        }
    }

    /**
     * Publishes the chosen bitmap through BitmapUtils.pendingBitmap; it stays null if no thumbnail
     * was tapped before saving.
     */
    public void onSave(View v) {
        BitmapUtils.pendingBitmap = filteredBitmap;

        // The result is set before finish so that it reaches the caller. showAd still runs
        // afterwards, because finish only schedules the activity to close.
        setResult(Activity.RESULT_OK);
        finish();

        showAd();
    }

    private void showAd() {
        if (adManager.isLoaded()) {
            adManager.show();
        }
    }


    @Override
    public void onBackPressed() {
        // This must come before super.onBackPressed, which finishes the activity.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();

        showAd();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    FilterEffects  filterEffects = new FilterEffects();

    /**
     * Create filter thumbnail view
     * @param index - filter id of thumbnail
     * @return <code>LinearLayout</code> thumbnail view
     */
    View createThumbnail(int index) {

        // Creating thumbnail item to hold thumbnail image
        LinearLayout thumbnailItem = new LinearLayout(getApplicationContext());
        // A 150 by 150 container centres a 120 by 120 image, leaving a 15 px margin on each side.
        thumbnailItem.setLayoutParams(new LinearLayout.LayoutParams(150, 150));
        thumbnailItem.setGravity(Gravity.CENTER);


        // Creating image view to hold filter image

        ImageView thumbnailView = new ImageView(getApplicationContext());
        thumbnailView.setLayoutParams(new LinearLayout.LayoutParams(120, 120));
        // Applying filter on the thumbnail and set it to image view
        new ApplyFilterTask(this, thumbnailView, index).execute();

        // The view id carries the filter index. Every thumbnail gets its own FilterClickListener
        // bound to this activity.
        thumbnailView.setId(index);
        thumbnailView.setOnClickListener(new FilterClickListener(this));


        thumbnailItem.addView(thumbnailView);

        // Return thumbnail item

        return thumbnailItem;
    }



    /**
     * For id 0 the src object itself is returned, not a copy. Ids 1 to 22 each return the result
     * of one FilterEffects call with fixed arguments, for example id 8 calls decreaseColorDepth
     * with 64 and id 9 calls it with 32.
     */
    final Bitmap applyFilter(int filter_id, Bitmap src) {
        Bitmap bmResult = null;

        if (0 == filter_id)
            bmResult = src;
        else if (1 == filter_id)
            bmResult = filterEffects.boostColor(src, 1, 40.0F);
        else if (2 == filter_id)
            bmResult = filterEffects.boostColor(src, 2, 30.0F);
        else if (3 == filter_id)
            bmResult = filterEffects.boostColor(src, 3, 67.0F);
        else if (4 == filter_id)
            bmResult = filterEffects.applyBrightness(src, 80);
        else if (5 == filter_id)
            bmResult = filterEffects.applyColorFilter(src, 255.0, 0.0, 0.0);
        else if (6 == filter_id)
            bmResult = filterEffects.applyColorFilter(src, 0.0, 255.0, 0.0);
        else if (7 == filter_id)
            bmResult = filterEffects.applyColorFilter(src, 0.0, 0.0, 255.0);
        else if (8 == filter_id)
            bmResult =filterEffects.decreaseColorDepth(src, 64);
        else if (9 == filter_id)
            bmResult = filterEffects.decreaseColorDepth(src, 32);
        else if (10 == filter_id)
            bmResult = filterEffects.applyContrast(src, 70.0);

        else if (11 == filter_id)
            bmResult = filterEffects.applyEmboss(src);
        else if (12 == filter_id)
            bmResult = filterEffects.applyEngrave(src);
        else if (13 == filter_id)
            bmResult = filterEffects.applyNoise(src);
        else if (14 == filter_id)
            bmResult = filterEffects.applyGamma(src, 1.8, 1.8, 1.8);
        else if (15 == filter_id)
            bmResult = filterEffects.applyGreyscale(src);
        else if (16 == filter_id)
            bmResult = filterEffects.applyInvert(src);
        else if (17 == filter_id)
            bmResult = filterEffects.applyMeanRemoval(src);
        else if (18 == filter_id)
            bmResult = filterEffects.roundCorners(src, 45.0F);
        else if (19 == filter_id)
            bmResult = filterEffects.applySepiaToning(src, 10, 1.5, 0.6, 0.12);
        else if (20 == filter_id)
            bmResult =filterEffects. applySepiaToning(src, 10, 0.88, 2.45, 1.43);
        else if (21 == filter_id)
            bmResult =filterEffects.applyShading(src,Color.GREEN);
        else if (22 == filter_id)
            bmResult =filterEffects.addWatermark(src,"kpbird.com",200,200, Color.GREEN, 80, 24, false);

        // Any id outside 0 to 22 matches no branch and returns null.
        return bmResult;
    }




}
