package com.prironex.photoblenderultimate.gallery;

import android.view.View;

import com.prironex.photoblenderultimate.crop.CropShapes;

class SelectedImageClickListener implements View.OnClickListener {
    final PickerScreen screen;

    SelectedImageClickListener(PickerScreen paramPickerScreen) {
        this.screen = paramPickerScreen;
    }

    @Override
    public void onClick(View paramView)
    {
        // Removing a thumbnail deselects it; the status text is recomputed from the remaining
        // child count.
        screen.selectedLayout.removeView(paramView);
        screen.statusText.setText(screen.selectedLayout.getChildCount() + " Selected Min "
                + CropShapes.minImages + " and Maximum " + CropShapes.maxImages + " Photos");
    }
}
