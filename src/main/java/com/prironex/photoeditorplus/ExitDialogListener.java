/*
 * Handles a dialog button press by closing the photo editor: whichever button is pressed, onClick
 * finishes the ScreenPhotoEditor activity and then calls its showAd.
 */
package com.prironex.photoeditorplus;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final ScreenPhotoEditor photoScreen;

    /**
     * @param screen {@link ScreenPhotoEditor}
     */
    ExitDialogListener(ScreenPhotoEditor screen) {
        photoScreen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        photoScreen.finish();
        photoScreen.showAd();
    }
}
