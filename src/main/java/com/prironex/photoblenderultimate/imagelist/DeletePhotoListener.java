/*
 * Dialog button handler that deletes the file at the viewer's path. It closes the viewer only when
 * the delete succeeds, so a null path, a missing file or a failed delete all leave the screen
 * open.
 */
package com.prironex.photoblenderultimate.imagelist;

import android.content.DialogInterface;

import java.io.File;

class DeletePhotoListener implements DialogInterface.OnClickListener {
    final SinglePhotoViewerScreen viewer;

    DeletePhotoListener(SinglePhotoViewerScreen screen) {
        super();
         viewer=screen;
    }



    public void onClick(DialogInterface dialoginterface, int i) {
        if(viewer.path != null) {
            File file = new File(viewer.path);
            if(file != null && file.exists() && file.delete())
                viewer.finish();
        }
    }
}
