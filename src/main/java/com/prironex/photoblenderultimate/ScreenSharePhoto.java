package com.prironex.photoblenderultimate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.prironex.photoblenderultimate.utility.ImageUtils;

/**
 * ScreenSharePhoto displays the final composited photo after it has been saved
 * and provides buttons to share the image, set it as a photo elsewhere,
 * or go back.
 */
public class ScreenSharePhoto extends Activity {
    private InterstitialAdHelper adHelper;
    /** File-system path of the saved output image. */
    private String savedPath;
    /** The main ImageView that displays the result photo. */
    private ImageView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.screen_share_photo);
        adHelper = new InterstitialAdHelper(this);
        adHelper.loadAd();
        this.photoView = (ImageView) findViewById(R.id.img);
        // Without a "savedpath" extra, or with an unreadable file, the screen finishes.
        this.savedPath = getIntent().getStringExtra("savedpath");

        if (this.savedPath != null) {
            Bitmap photo = ImageUtils.loadBitmap(this.savedPath);
            if (photo != null) {
                this.photoView.setImageBitmap(photo);
            } else {
                finish();
            }
        } else {
            finish();
        }

        // finish() returns normally, so this toast also appears when the screen is closing.
        Toast.makeText(this, "Photo saved to gallery.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showAdIfReady();
    }

    private void showAdIfReady() {
        if (adHelper.isAdLoaded()) {
            adHelper.showAd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens a chooser to share the photo via any installed sharing app.
     *
     * @param v the clicked view (share button)
     */
    public void onshare(View v) {
        shareImage(this.savedPath);
    }

    /**
     * Goes back, as the back key does.
     *
     * @param v the clicked view (back button)
     */
    public void onBack(View v) {
        onBackPressed();
    }

    /**
     * Shares the image using an ACTION_SEND intent with EXTRA_STREAM.
     *
     * @param imagePath path to the saved image file
     */
    private void shareImage(String imagePath) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                getString(R.string.textdata) + " " + getString(R.string.app_name)
                        + " https://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + imagePath));

        // Any exception from the chooser is reported, so a failed share is not taken for done.
        try {
            startActivity(Intent.createChooser(shareIntent, "Share photo"));
        } catch (Exception e) {
            Toast.makeText(this, "Unable to share photo.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the system intent chooser to set the photo as a contact photo,
     * wallpaper, or other photo handler.
     *
     * @param v the clicked view (set-as button)
     */
    public void setAsPhoto(View v) {
        Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
        // This shares the launching intent's data Uri, not savedPath. Without data, the chooser
        // receives a null Uri.
        attachIntent.setDataAndType(getIntent().getData(), "image/*");
        attachIntent.putExtra("mimeType", "image/*");
        // Request code 200 is not handled anywhere in this class.
        startActivityForResult(Intent.createChooser(attachIntent, getString(R.string.set_as)), 200);
    }
}
