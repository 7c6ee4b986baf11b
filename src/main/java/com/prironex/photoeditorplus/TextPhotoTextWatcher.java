/*
 * Mirrors the edit field into the preview: after each edit, the whole text of editPreview is
 * copied into previewText.
 */
package com.prironex.photoeditorplus;

import android.text.Editable;
import android.text.TextWatcher;

class TextPhotoTextWatcher implements TextWatcher {
    final ScreenTextOnPhoto photoScreen;

    /**
     * @param screen {@link ScreenTextOnPhoto}
     */
    TextPhotoTextWatcher(ScreenTextOnPhoto screen) {
        photoScreen = screen;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Copying the full text rather than the changed range makes typing, deleting and pasting
        // all end the same way.
        photoScreen.previewText.setText(photoScreen.editPreview.getText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
