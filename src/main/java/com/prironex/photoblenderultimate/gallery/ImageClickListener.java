/*
 * Handles a tap on an image in the grid. In multi-select mode it appends a thumbnail of that image
 * to the screen's selection strip, up to the maximum count. In single-select mode it returns that
 * one path to the caller at once and closes the screen.
 */
package com.prironex.photoblenderultimate.gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.prironex.photoblenderultimate.crop.CropShapes;

class ImageClickListener implements View.OnClickListener {
    final PickerScreen.ImageAdapter adapter;
    final int position;

    ImageClickListener(PickerScreen.ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        if (CropShapes.multiSelect){

            // The strip's child count is the selection count, so this caps how many thumbnails can
            // be added; the same image can be added more than once.
            if (adapter.screen.selectedLayout.getChildCount() < CropShapes.maxImages){

                adapter.screen.selectedLayout.addView(adapter.screen.createSelectedView(adapter.screen.images.get(this.position).getPath()));
                // Scrolls to the right end so the newly appended thumbnail is visible.
                adapter.screen.selectedScroll.fullScroll(View.FOCUS_RIGHT);

                adapter.screen.statusText.setText(adapter.screen.selectedLayout.getChildCount()+" Selected Minimum "+CropShapes.minImages+" and Maximum "+CropShapes.maxImages+" Photos");

            } else {
                Toast.makeText(adapter.screen, "Already Selected maximus number of image", Toast.LENGTH_SHORT).show();
            }

        } else {

            String[] paths = new String[1];
            paths[0] = adapter.screen.images.get(this.position).getPath();

            // Uses the same "pathlist" String-array extra as clickDone, so the caller reads a
            // single pick and a multiple pick the same way.
            adapter.screen.setResult(Activity.RESULT_OK, new Intent().putExtra("pathlist", paths));
            adapter.screen.finish();
            adapter.screen.showInterstitialAd();
            return;
        }
    }

}
