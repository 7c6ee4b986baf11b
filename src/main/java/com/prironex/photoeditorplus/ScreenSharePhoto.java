/*
 * Shows the image saved by SaveImageTask, decoded from the path in the "savedpath" extra. It can
 * share that image through a chooser, or pass the Intent's data URI to a "set as" chooser. If the
 * path is missing or cannot be decoded, the activity calls finish at once. The "saved" toast still
 * appears in that case, because finish only schedules closing. Both the back key and the back
 * button show an interstitial ad if one has loaded.
 */
package com.prironex.photoeditorplus;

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

public class ScreenSharePhoto extends Activity {

    private ImageView photoView;
    private String photoPath;
    private AdManager adManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AppResources.LayoutIds.editor_screen_share_photo);

        adManager = new AdManager(ScreenSharePhoto.this);
        adManager.load();

        //initialize
        photoView = (ImageView) findViewById(AppResources.IdIds.img);

        //get photoPath
        photoPath = getIntent().getStringExtra("savedpath");

        //if photoPath is not null
        if (photoPath != null) {
            Bitmap photoBitmap = ImageUtils.loadBitmap(photoPath);

            if (photoBitmap != null) {
                photoView.setImageBitmap(photoBitmap);
            } else {
                finish();
            }
        } else {
            finish();
        }


        //set Message
        Toast.makeText(this, "Photo saved to gallery.", Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first; the ad is shown afterwards, over the
        // screen being returned to.
        super.onBackPressed();

        showAd();
    }

    private void showAd() {
        if (adManager.isLoaded()) {
            adManager.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onshare(View view) {
        sharePhoto(photoPath);
    }

    public void onBack(View view) {
        onBackPressed();
    }


    private void sharePhoto(String pathOfImage) {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");

        share.putExtra(Intent.EXTRA_SUBJECT, getString(AppResources.StringIds.app_name));
        share.putExtra(Intent.EXTRA_TEXT, getString(AppResources.StringIds.textdata) + " "
                + getString(AppResources.StringIds.app_name) + " https://play.google.com/store/apps/details?id=" + getPackageName());

        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + pathOfImage));

        // If no activity can handle the chooser, a message says the photo was not shared.
        try {
            startActivity(Intent.createChooser(share, "Share photo"));
        } catch (Exception e) {
            Toast.makeText(this, "Unable to share photo.", Toast.LENGTH_SHORT).show();
        }
    }

    public void setAsPhoto(View view) {
        Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
        // Uses the MediaStore URI that SaveImageTask set as this Intent's data, unlike sharing,
        // which uses the file path. Request code 200 gets no result handling here.
        setAsIntent.setDataAndType(getIntent().getData(), "image/*");
        setAsIntent.putExtra("mimeType", "image/*");
        startActivityForResult(Intent.createChooser(setAsIntent, getString(AppResources.StringIds.set_as)), 200);
    }
}
