/*
 * onCreate reads the mode extra and finds the views once. onResume lists the chosen folder again,
 * sorts it and installs a fresh adapter. The adapter reads the shared files array. A tap leads to
 * onItemClick with a grid position, which then indexes that same sorted array. The files must
 * therefore be listed and sorted before the adapter is set, and positions stay valid only until
 * the next onResume.
 */
package com.prironex.photoblenderultimate.imagelist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prironex.photoblenderultimate.R;
import com.prironex.photoblenderultimate.gallery.PickerScreen;
import com.prironex.photoblenderultimate.utility.AppStorage;
import com.prironex.photoblenderultimate.utility.BitmapSaver;

import java.io.File;
import java.util.Arrays;

/**
 * The saved photos, or with the "isCroppedPhotos" extra the cut-outs, newest first as a grid of
 * thumbnails; a tap opens one in SinglePhotoViewerScreen. The list is rebuilt whenever the screen
 * shows, so a photo deleted in the viewer leaves it.
 */
public class PhotoGridScreen extends Activity {
    /**
     * Picks the folder in onResume and is passed on to the viewer, which shows the cut-out actions
     * only when it is true.
     */
    boolean isCroppedPhotos;
    /**
     * Starts empty so the adapter never reads null; each onResume replaces it as a whole.
     */
    File[] files = new File[0];
    GridView gridView;
    TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_photo_grid);
        isCroppedPhotos = getIntent().getBooleanExtra("isCroppedPhotos", false);
        gridView = (GridView) findViewById(R.id.photo_grid);
        emptyText = (TextView) findViewById(R.id.photo_grid_empty);
    }

    @Override
    protected void onResume() {
        super.onResume();
        File folder = isCroppedPhotos ? AppStorage.getCropFolder() : BitmapSaver.getAppFolder();
        // listFiles gives null when the folder is missing or can't be read, and that case becomes
        // an empty grid with the empty text shown.
        File[] listed = folder.listFiles();
        files = listed != null ? listed : new File[0];
        // Grid positions are indexes into this sorted array, and onItemClick depends on that
        // order.
        Arrays.sort(files, new NewestFirstComparator(this));
        // A new adapter makes the grid reread the newly listed array.
        gridView.setAdapter(new PhotoGridAdapter());
        // The empty text shows only when the folder has no files.
        emptyText.setVisibility(files.length == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the viewer for the file at position, which must index files as sorted at the last
     * onResume, and passes on the mode.
     */
    void onItemClick(int position) {
        Intent intent = new Intent(this, SinglePhotoViewerScreen.class);
        intent.putExtra("path", files[position].getAbsolutePath());
        intent.putExtra("isCroppedPhotos", isCroppedPhotos);
        startActivity(intent);
    }

    class PhotoGridAdapter extends BaseAdapter {
        final PhotoGridScreen screen = PhotoGridScreen.this;

        @Override
        public int getCount() {
            return files.length;
        }

        @Override
        public Object getItem(int position) {
            return files[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused when one is given; otherwise photo_grid_item is inflated,
            // and its root must be an ImageView for the cast to work.
            ImageView view = (ImageView) (convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.photo_grid_item, parent, false));
            // The photo is decoded at a sample near 120 x 120, so a full-size photo is not decoded
            // just for a thumbnail.
            view.setImageBitmap(PickerScreen.decodeSampledBitmap(files[position].getAbsolutePath(), 120, 120));
            // A new listener on each bind ties the cell to its current position, because recycled
            // cells change position.
            view.setOnClickListener(new GridItemClickListener(this, position));
            return view;
        }
    }
}
