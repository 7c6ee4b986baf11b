package com.prironex.photoblenderultimate.crop;

import android.content.Intent;
import android.graphics.Bitmap;

import com.prironex.photoblenderultimate.Edit_Activity;
import com.prironex.photoblenderultimate.utility.ImageUtils;

/**
 * The editor's crop screen for the blender and cut-paste flows: the crop goes to
 * ImageUtils.selectedBitmap. The blend flows wait for RESULT_OK; the cut-paste flow waits for
 * nothing and goes on to the eraser, whose save leads to the border screen.
 */
public class CropImage extends com.prironex.photoeditorplus.editorcrop.CropImage {

    @Override
    protected void onCropped(Bitmap crop) {
        ImageUtils.selectedBitmap = crop;
        if (ImageUtils.isCutPasteMode) {
            startActivity(new Intent(this, Edit_Activity.class));
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }
}
