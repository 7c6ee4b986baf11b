/*
 * onCreate decodes the photo and shows the paste and filter buttons only for cut-outs. Paste opens
 * the gallery picker in single mode. On RESULT_OK it opens Photo_Paste_Activity with the picked
 * photo as data and this cut-out's path as an extra. Filter passes the path through the static
 * AppStorage.lastSavedPath, not through the intent. Delete first asks for confirmation, and both
 * answer listeners receive this screen.
 */
package com.prironex.photoblenderultimate.imagelist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.prironex.photoblenderultimate.Filter_Activity;
import com.prironex.photoblenderultimate.Photo_Paste_Activity;
import com.prironex.photoblenderultimate.R;
import com.prironex.photoblenderultimate.gallery.PickerScreen;
import com.prironex.photoblenderultimate.utility.AppStorage;
import com.prironex.photoblenderultimate.utility.ImageUtils;

/**
 * Shows the photo at the "path" extra with Delete; a cut-out ("isCroppedPhotos") also offers
 * Paste (onto a background picked in the gallery) and Filter.
 */
public class SinglePhotoViewerScreen extends Activity {
    /**
     * Matches the picker's answer in onActivityResult.
     */
    private static final int pickRequestCode = 1;
    /**
     * Kept for the delete, paste and filter actions.
     */
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_single_photo);
        path = getIntent().getStringExtra("path");
        ((ImageView) findViewById(R.id.single_photo_image)).setImageBitmap(ImageUtils.loadBitmap(path));
        // For any other photo the paste and filter buttons keep the visibility the layout gives
        // them.
        if (getIntent().getBooleanExtra("isCroppedPhotos", false)) {
            findViewById(R.id.single_photo_paste).setVisibility(View.VISIBLE);
            findViewById(R.id.single_photo_filter).setVisibility(View.VISIBLE);
        }
    }

    public void onDelete(View view) {
        new AlertDialog.Builder(this).setMessage("Delete this photo?")
                .setPositiveButton("Yes", new DeletePhotoListener(this))
                .setNegativeButton("No", new DismissDialogListener(this)).show();
    }

    public void onPaste(View view) {
        Intent picker = new Intent(this, PickerScreen.class);
        // Even in single mode the result comes back as the pathlist array.
        picker.putExtra("isMultipleMode", false);
        startActivityForResult(picker, pickRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other request code, does nothing.
        if (requestCode == pickRequestCode && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, Photo_Paste_Activity.class);
            // Only the first picked path is used, and Uri.parse on a plain path gives a Uri with
            // no scheme.
            intent.setData(Uri.parse(data.getStringArrayExtra("pathlist")[0]));
            // fromviewer and croppedpath give the paste screen the cut-out's path along with the
            // picked background.
            intent.putExtra("fromviewer", true);
            intent.putExtra("croppedpath", path);
            startActivity(intent);
        }
    }

    public void onFilter(View view) {
        // Filter_Activity reads the path from this static field, so it must be set before the
        // activity starts.
        AppStorage.lastSavedPath = path;
        startActivity(new Intent(this, Filter_Activity.class));
    }
}
