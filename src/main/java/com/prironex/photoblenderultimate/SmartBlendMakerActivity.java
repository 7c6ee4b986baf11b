/*
 * Screen that blends two user-chosen images. Each image passes through PickerScreen and then
 * B_Shape_Type_Screen, which leaves its result in the static ImageUtils.selectedBitmap. The
 * cropPending count decides whether a result fills slot one or slot two, and the second image also
 * reveals the tools. Filtering sends a slot's bitmap out and back through the static sharedBitmap,
 * with firstFilterSelected recording which slot to replace. The seek bar is wired to
 * BlendSeekListener.
 */
package com.prironex.photoblenderultimate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;

import com.prironex.photoblenderultimate.gallery.PickerScreen;
import com.prironex.photoblenderultimate.utility.ImageUtils;

public class SmartBlendMakerActivity extends Activity {
    /**
     * onActivityResult switches on these request codes to tell the picker, shape and filter
     * results apart.
     */
    private static final int REQUEST_PICK_IMAGE = 1234;
    private static final int REQUEST_SHAPE_TYPE = 12345;
    private static final int REQUEST_FILTER = 1001;
    private SeekBar seekBar;
    private Bitmap bitmap1;
    private Bitmap bitmap2;
    private int screenHeight;
    private int screenWidth;
    SmartBlenderView blendView;

    /**
     * Static handoff slot. filter1 and filter2 put a slot's bitmap here before BG_Filter_Activity
     * starts, and REQUEST_FILTER reads it back. ImageLoadListener and BlurRadiusSeekListener also
     * use it, so the last writer wins.
     */
    public static Bitmap sharedBitmap;
    /**
     * True when the pending filter result belongs to slot one, false for slot two. It is set just
     * before the filter screen starts.
     */
    private boolean firstFilterSelected;
    private InterstitialAdHelper interstitialHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_smart_blend_maker);
        interstitialHelper = new InterstitialAdHelper(this);
        // The ad starts loading at creation. showAdIfReady later shows it only if it has loaded by
        // then.
        interstitialHelper.loadAd();
        seekBar = (SeekBar) findViewById(R.id.seekbaralpha);
        blendView = (SmartBlenderView) findViewById(R.id.blendview);
        Display screenDisplay = getWindowManager().getDefaultDisplay();
        screenWidth = screenDisplay.getWidth();
        screenHeight = screenDisplay.getHeight();
        // Progress is set to 50 before the listener is attached, so this initial value triggers no
        // listener call.
        seekBar.setProgress(50);
        seekBar.setOnSeekBarChangeListener(new BlendSeekListener(this));
    }

    public void filter1(View v) {
        firstFilterSelected = true;
        sharedBitmap = bitmap1;
        Intent filterIntent = new Intent(SmartBlendMakerActivity.this, BG_Filter_Activity.class);
        startActivityForResult(filterIntent, REQUEST_FILTER);
    }

    public void filter2(View v) {
        // Same as filter1 except for the slot it sends and the flag it records.
        firstFilterSelected = false;
        sharedBitmap = bitmap2;
        Intent filterIntent = new Intent(SmartBlendMakerActivity.this, BG_Filter_Activity.class);
        startActivityForResult(filterIntent, REQUEST_FILTER);
    }

    public void onSave(View v) {
        // The dialog is configured but not shown here. SmartBlendSaveTask receives it together
        // with the activity.
        ProgressDialog saveProgressDialog = new ProgressDialog(this);
        saveProgressDialog.setMessage("Saving Progress...");
        saveProgressDialog.setCancelable(false);
        new SmartBlendSaveTask(this, saveProgressDialog).execute();
    }

    public void onFirstClicked(View v) {
        Intent intent = new Intent(this, PickerScreen.class);
        // Single-selection mode. The chosen image is read from the first entry of the "pathlist"
        // array.
        intent.putExtra("isMultipleMode", false);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    String savedPath = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    if (resultCode == RESULT_OK) {
                        String[] list = data.getStringArrayExtra("pathlist");
                        // The first path is parsed as a URI and passed to the shape screen, whose
                        // result returns under REQUEST_SHAPE_TYPE.
                        Uri selectedImage = Uri.parse(list[0]);
                        if (selectedImage != null) {
                            Intent intent = new Intent(SmartBlendMakerActivity.this, B_Shape_Type_Screen.class);
                            intent.setData(selectedImage);
                            startActivityForResult(intent, REQUEST_SHAPE_TYPE);
                        }
                    }
                }
                break;
            case REQUEST_SHAPE_TYPE:
                Log.v("gs", resultCode + " " + ImageUtils.selectedBitmap);
                // A missing or recycled selectedBitmap is ignored and cropPending stays unchanged.
                if (resultCode == Activity.RESULT_OK
                        && ImageUtils.selectedBitmap != null &&
                        !ImageUtils.selectedBitmap.isRecycled()) {
                    // Because the count goes up before the slot checks, the first accepted image
                    // makes it 1 and the second makes it 2. The counter is static, so a value left
                    // by another screen changes which slot gets filled.
                    ++ImageUtils.cropPending;
                    if (ImageUtils.cropPending == 1) {
                        bitmap1 = ImageUtils.selectedBitmap;
                        // The add button is relabelled for the second pick.
                        Button btn = (Button) findViewById(R.id.buttonADDphoto);
                        btn.setText("Add Second Image");
                        blendView.setBitmap1(bitmap1);
                        blendView.invalidate();
                    }
                    // After the second image the picker is hidden, the tools are shown, and
                    // cropPending goes back to 0 so a later pick fills slot one again.
                    if (ImageUtils.cropPending == 2) {
                        bitmap2 = ImageUtils.selectedBitmap;
                        blendView.setBitmap2(bitmap2);
                        blendView.invalidate();
                        findViewById(R.id.imagepicker_layout).setVisibility(View.GONE);
                        findViewById(R.id.tools).setVisibility(View.VISIBLE);
                        ImageUtils.cropPending = 0;

                    }
                }
                break;
            case REQUEST_FILTER:
                // A filter result replaces only the slot recorded in firstFilterSelected. The view
                // rescales the bitmap and recentres it through setBitmap1 or setBitmap2.
                if (resultCode == Activity.RESULT_OK && sharedBitmap != null) {
                    if (firstFilterSelected) {
                        bitmap1 = sharedBitmap;
                        blendView.setBitmap1(sharedBitmap);
                    } else {
                        bitmap2 = sharedBitmap;
                        blendView.setBitmap2(sharedBitmap);
                    }
                    blendView.invalidate();
                }
                break;
        }
        // super is called for every request code, including codes this switch does not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Releases the bitmaps and resets the static ImageUtils crop state, so the next screen
        // that uses it replays no crop mode and counts from 0.
        ImageUtils.recycleBitmap(bitmap1);
        ImageUtils.recycleBitmap(bitmap2);
        ImageUtils.recycleBitmap(sharedBitmap);
        ImageUtils.recycleBitmap(ImageUtils.selectedBitmap);
        ImageUtils.cropMode = 0;
        ImageUtils.cropShape = 1;
        ImageUtils.cropPending = 0;
        ImageUtils.cropReady = false;

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Saving Alert !!!");
        builder.setIcon(R.drawable.ic_launcher);
        builder.setMessage("Do you really want to Exit ?").setCancelable(false)
                .setPositiveButton("Yes", new SmartBlendExitListener(this))
                .setNegativeButton("No", new SmartBlendCancelListener(this));
        AlertDialog alert = builder.create();
        // The builder marked the dialog non-cancelable, but this call on the built dialog
        // overrides that, so the back key can dismiss it.
        alert.setCancelable(true);
        alert.show();
    }

    final void showAdIfReady() {
        // The load state is checked first, so a call made before the ad arrives does nothing.
        if (interstitialHelper.isAdLoaded()) {
            interstitialHelper.showAd();
        }
    }
}
