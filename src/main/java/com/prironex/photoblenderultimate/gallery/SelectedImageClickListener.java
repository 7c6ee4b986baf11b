/*
 * Removes a tapped thumbnail from the selection strip, which drops its path from the selection
 * because clickDone reads paths from the strip's children, then rewrites the count shown in the
 * status text.
 */
package com.prironex.photoblenderultimate.gallery;

import android.view.View;

import com.prironex.photoblenderultimate.crop.CropShapes;

class SelectedImageClickListener implements View.OnClickListener {
    final PickerScreen screen;

    SelectedImageClickListener(PickerScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view)
    {
        screen.selectedLayout.removeView(view);
        screen.statusText.setText(screen.selectedLayout.getChildCount() + " Selected Min "
                + CropShapes.minImages + " and Maximum " + CropShapes.maxImages + " Photos");
    }
}
