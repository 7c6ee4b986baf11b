/*
 * Runs the main editing screen. The photo named by the launching Intent's data URI is decoded on a
 * background task and shown in an EditorView. Buttons start the tool screens: crop, orientation,
 * color effects, text, drawing, border, hue, brightness, blur, filter and bokeh. Every tool is
 * started with requestCodeEdit, and on RESULT_OK the edited image is read from the shared static
 * BitmapUtils.pendingBitmap, not from the returned Intent. The current image is also kept in the
 * static editedBitmap so other screens can read it. Saving runs SaveImageTask, and Back goes
 * through an exit confirmation dialog.
 */
package com.prironex.photoeditorplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;

import com.prironex.photoeditorplus.editorcrop.CropImage;
import com.prironex.photoblenderultimate.utility.ImageUtils;
import com.prironex.photoeditorplus.utility.BitmapUtils;

public class ScreenPhotoEditor extends Activity {


    EditorView editorView;
    private String photoPath;
    /**
     * Set by SaveImageTask to the MediaStore URI string, then overwritten with the app-local copy
     * path before the share screen is opened.
     */
    String savedImageUri;
    /**
     * Static, so other activities can read the current image without an Intent. LoadImageTask sets
     * it after decoding, onActivityResult replaces it after each accepted edit, and onDestroy
     * recycles it.
     */
    public static Bitmap editedBitmap;
    int screenHeight;
    int screenWidth;

    /**
     * Every tool launch uses this one code, so a single case in onActivityResult handles them all.
     * It can be a case label because a final int field with a constant initializer is a
     * compile-time constant.
     */
    private final int requestCodeEdit = 1001;
    private final int  requestCodeOther=1002;
    private AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AppResources.LayoutIds.editor_screen_photo_editor_plus);

        editorView = (EditorView) findViewById(AppResources.IdIds.blendview);


        // Width and height are read before loading starts because LoadImageTask passes them to
        // ImageUtils.loadScaledBitmap as the decode bounds.
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        // With no data URI nothing is loaded and the view stays empty. The URI is turned into a
        // file path because the load task and the crop screen both take a path string.
        final Uri photoUri = getIntent().getData();
        if (photoUri != null) {
            photoPath = ImageUtils.getPathFromUri(this, photoUri);
            loadPhoto(photoPath);
        }

        // The ad is requested at start-up so it has time to load before showAd is called at the
        // end of a save.
        adManager = new AdManager(this);
        adManager.load();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case requestCodeEdit:
                if (resultCode == Activity.RESULT_OK) {
                    // The image is replaced only on RESULT_OK with a non-null pendingBitmap. The
                    // static field and the view then share the same bitmap instance.
                    if (BitmapUtils.pendingBitmap != null) {
                        editedBitmap = BitmapUtils.pendingBitmap;
                        editorView.setBitmap(BitmapUtils.pendingBitmap);
                        editorView.invalidate();
                    }
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    public void onSave(View button) {

        // SaveImageTask shows this dialog in onPreExecute and dismisses it in finishSave. It is
        // not cancelable, so the user cannot dismiss it while the background save runs.
        final ProgressDialog progressDialog = new ProgressDialog(ScreenPhotoEditor.this);
        progressDialog.setMessage("Saving Progress...");
        progressDialog.setCancelable(false);

        new SaveImageTask(ScreenPhotoEditor.this, progressDialog).execute();


    }


    final void showAd() {
        if (adManager.isLoaded()) {
            adManager.show();
        }
    }


    private void loadPhoto(String path) {
        new LoadImageTask(ScreenPhotoEditor.this).execute(path);
    }


    @Override
    protected void onDestroy() {
        // Releases both the shared static image and the view's bitmaps when the screen is
        // destroyed.
        ImageUtils.recycleBitmap(editedBitmap);
        editorView.recycle();

        super.onDestroy();
    }

    /**
     * "Yes" goes to ExitDialogListener. "No" goes to ExitCancelListener, which only cancels the
     * dialog.
     */
    private void confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ScreenPhotoEditor.this);
        builder.setTitle("Saving Alert !!!");
        builder.setIcon(AppResources.DrawableIds.ic_launcher);
        builder.setMessage("Do you really want to Exit ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new ExitDialogListener(ScreenPhotoEditor.this))
                .setNegativeButton("No", new ExitCancelListener(ScreenPhotoEditor.this));
        AlertDialog alert = builder.create();
        // This later setCancelable(true) on the built dialog overrides the builder's false, so the
        // Back key can still dismiss the prompt.
        alert.setCancelable(true);
        alert.show();

    }


    @Override
    public void onBackPressed() {
        confirmExit();
    }

    // ===========crop====
    public void cropClick(View view) {
        Intent intent = new Intent(ScreenPhotoEditor.this, CropImage.class);
        // Crop is the only tool handed the source file path; the other tools get only a mode flag
        // extra.
        intent.putExtra("image-path", photoPath);         // for send path to another intent
        intent.putExtra("scale", true);
        startActivityForResult(intent, requestCodeEdit);

    }

    // ==========orientation
    public void orientationClick(View view) {
        Intent intent = new Intent(ScreenPhotoEditor.this, ScreenOrientation.class);
        // The same target screen can serve two tools, told apart by the "color" flag. For example,
        // colortuneClick and brightnessClick both open ScreenHue, with "color" true and false.
        intent.putExtra("color", true);
        startActivityForResult(intent, requestCodeEdit);

    }

    public void coloreffectsClick(View view) {
        Intent intent = new Intent(ScreenPhotoEditor.this, ScreenColorBlendMaker.class);
        intent.putExtra("color", true);
        startActivityForResult(intent, requestCodeEdit);

    }

    public void drawonphotoClick(View view) {

        // Drawing and text share ScreenTextOnPhoto: "editor_text" false selects drawing mode and
        // true selects text mode.
        Intent intent = new Intent(ScreenPhotoEditor.this, ScreenTextOnPhoto.class);
        intent.putExtra("editor_text", false);
        startActivityForResult(intent, requestCodeEdit);

    }
    public void vintageClick(View view) {

    }
    public void frameClick(View view) {



    }
    public void textClick(View view) {

        Intent intent = new Intent(ScreenPhotoEditor.this, ScreenTextOnPhoto.class);
        intent.putExtra("editor_text", true);
        startActivityForResult(intent, requestCodeEdit);

    }

    public void borderClick(View view) {

        Intent intent = new Intent(ScreenPhotoEditor.this, ScreenBorderMaker.class);
        intent.putExtra("color", true);
        startActivityForResult(intent, requestCodeEdit);

    }

    public void colortuneClick(View view) {
        Intent intent = new Intent(ScreenPhotoEditor.this, ScreenHue.class);
        intent.putExtra("color", true);
        startActivityForResult(intent, requestCodeEdit);

    }
    public void brightnessClick(View view) {
        Intent intent = new Intent(ScreenPhotoEditor.this, ScreenHue.class);
        intent.putExtra("color", false);
        startActivityForResult(intent, requestCodeEdit);

    }
    public void blurClick(View view) {
        Intent intent = new Intent(ScreenPhotoEditor.this, ScreenBlurMaker.class);
        intent.putExtra("color", false);
        startActivityForResult(intent, requestCodeEdit);

    }
    public void filterClick(View view) {
        Intent intent = new Intent(ScreenPhotoEditor.this, BG_Filter_Screen.class);
        intent.putExtra("color", false);
        startActivityForResult(intent, requestCodeEdit);

    }
    public void bokeshClick(View view) {
        Intent intent = new Intent(ScreenPhotoEditor.this, ScreenBokeshEffects.class);
        intent.putExtra("color", false);
        startActivityForResult(intent, requestCodeEdit);

    }


}
