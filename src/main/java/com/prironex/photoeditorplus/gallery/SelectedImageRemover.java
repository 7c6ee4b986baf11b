/*
 * Removes a tapped thumbnail from the selection strip and refreshes the selection count in the
 * status text.
 */
package com.prironex.photoeditorplus.gallery;

import android.view.View;

import com.prironex.photoeditorplus.utility.BitmapUtils;

class SelectedImageRemover implements View.OnClickListener {
    final PickerScreen screen;

    SelectedImageRemover(PickerScreen screen) {
        this.screen = screen;
    }

    public void onClick(View view) {
        // The clicked view is the strip child itself, because createSelectedView attaches this
        // listener to it.
        screen.selectedContainer.removeView(view);
        screen.statusText.setText(screen.selectedContainer.getChildCount() + " Selected Min " + BitmapUtils.minimumCount + " and Maximum " + BitmapUtils.maximumCount + " Photos");
    }
}
