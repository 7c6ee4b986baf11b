/*
 * Handles a tap on one image cell. In multi-select mode it appends a thumbnail of the image to the
 * selection strip until maximumCount is reached. Otherwise it returns the single path as the
 * activity result and closes the picker.
 */
package com.prironex.photoeditorplus.gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.prironex.photoeditorplus.utility.BitmapUtils;

class ImageClickListener implements View.OnClickListener {
    final PickerScreen.ImageGridAdapter adapter;
    final int position;

    ImageClickListener(PickerScreen.ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        if (BitmapUtils.multiSelect) {
            // The strip's child count is the selection count, so picking the same image twice adds
            // it twice.
            if (adapter.screen.selectedContainer.getChildCount() < BitmapUtils.maximumCount) {
                adapter.screen.selectedContainer.addView(adapter.screen.createSelectedView(adapter.screen.currentImages.get(position).getPath()));
                adapter.screen.selectedScroll.fullScroll(View.FOCUS_RIGHT);
                adapter.screen.statusText.setText(adapter.screen.selectedContainer.getChildCount() + " Selected Minimum " + BitmapUtils.minimumCount + " and Maximum " + BitmapUtils.maximumCount + " Photos");
            } else {
                Toast.makeText(adapter.screen, "Already Selected maximus number of image", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Single mode returns the same one-element string array extra, under pathlist, that
            // clickDone uses for multiple paths.
            String[] list = {adapter.screen.currentImages.get(position).getPath()};
            Intent intent = new Intent().putExtra("pathlist", list);
            adapter.screen.setResult(Activity.RESULT_OK, intent);
            adapter.screen.finish();
            adapter.screen.showAd();
        }
    }
}
