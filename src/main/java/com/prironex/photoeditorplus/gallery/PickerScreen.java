/*
 * Lets the user pick photos from the device gallery. On create it queries the media store, keeps
 * only entries whose file exists, groups them into folders by bucket name, sorts the folders by
 * name and shows the first folder's images. Folder cells switch the image grid. Image cells either
 * return one path at once or, in multi-select mode, add thumbnails to a strip whose order becomes
 * the result. Results go back as a string array extra named pathlist, and the ad manager's ad is
 * shown on leaving if it has loaded.
 */
package com.prironex.photoeditorplus.gallery;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prironex.photoeditorplus.AdManager;
import com.prironex.photoeditorplus.AppResources;
import com.prironex.photoeditorplus.utility.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PickerScreen extends Activity {
    /**
     * Column order matters, because loadImages looks up each column through its index in this
     * array.
     */
    private final String[] projection = {
            MediaStore.Images.Media._ID, // 0
            MediaStore.Images.Media.DISPLAY_NAME, // 1
            MediaStore.Images.Media.DATA, // 2
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME //3
    };
    /**
     * Images of the folder now in the grid; both the image adapter and ImageClickListener index
     * into this list by position.
     */
    ArrayList<Image> currentImages;
    /**
     * Index into the sorted folder list; the folder grid draws a border on this cell.
     */
    int selectedFolder = 0;
    HorizontalScrollView selectedScroll;
    LinearLayout selectedContainer;
    TextView statusText;
    private GridView folderGrid, imageGrid;
    private List<ImageFolder> folders = new ArrayList<ImageFolder>();
    private ArrayList<Image> allImages;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private FolderGridAdapter folderAdapter;
    private AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AppResources.LayoutIds.editor_gallery_gallery_folder_view);

        adManager = new AdManager(this);
        adManager.load();
        folderGrid = (GridView) findViewById(AppResources.IdIds.gridview_folders);
        imageGrid = (GridView) findViewById(AppResources.IdIds.gridview_images);
        statusText = (TextView) findViewById(AppResources.IdIds.textview_status);
        selectedScroll = (HorizontalScrollView) findViewById(AppResources.IdIds.horizontal_view);
        inflater = getLayoutInflater();
        imageLoader = ImageLoader.getInstance();
        // Images are loaded before the adapter is created, so the folder list it reads is already
        // filled. The first folder after sorting is shown by default, and with no images the image
        // grid gets no adapter.
        loadImages();
        folderAdapter = new FolderGridAdapter();
        folderGrid.setAdapter(folderAdapter);
        if (folders.size() > 0) {
            showImages(folders.get(0).getImages());
        }
        selectedContainer = (LinearLayout) findViewById(AppResources.IdIds.gallery_layout_selected_images);
        if (BitmapUtils.multiSelect) {
            findViewById(AppResources.IdIds.view_selected_images).setVisibility(View.VISIBLE);
            statusText.setText(0 + " Selected Minimum " + BitmapUtils.minimumCount + " and Maximum " + BitmapUtils.maximumCount + " Photos");
        } else {
            findViewById(AppResources.IdIds.view_selected_images).setVisibility(View.GONE);
        }
    }

    void showImages(ArrayList<Image> images) {
        currentImages = images;
        // A fresh adapter is bound each time; it reads currentImages, which is set just before.
        imageGrid.setAdapter(new ImageGridAdapter());
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity with no result set, so the caller sees
        // RESULT_CANCELED.
        super.onBackPressed();
        showAd();
    }

    final void showAd() {
        if (adManager.isLoaded()) {
            adManager.show();
        }
    }

    /**
     * Takes a View so it can be wired as a layout click handler, and it follows the same path as
     * the system Back key.
     */
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        // Refreshes the folder grid so the highlight matches the current selectedFolder.
        folderAdapter.notifyDataSetChanged();
        super.onResume();
    }

    /**
     * Builds a strip thumbnail: it decodes the image downsampled to the dimension-resource size,
     * tags the view with its path so clickDone can read it back, and makes the thumbnail remove
     * itself from the strip when tapped.
     */
    View createSelectedView(String path) {
        int w = (int) getResources().getDimension(AppResources.DimenIds.width);
        int h = (int) getResources().getDimension(AppResources.DimenIds.height);
        Bitmap b = decodeSampledBitmap(path, w, h);
        View v = inflater.inflate(AppResources.LayoutIds.editor_gallery_view_selected_items, null);
        ImageView image = (ImageView) v.findViewById(AppResources.IdIds.imageview_image);
        v.setTag(path);
        image.setImageBitmap(b);
        v.setOnClickListener(new SelectedImageRemover(this));
        return v;
    }

    public void clickDone(View v) {
        // Paths are collected in strip order. An empty strip, or one below minimumCount, is
        // rejected.
        String[] list = new String[selectedContainer.getChildCount()];
        for (int i = 0; i < selectedContainer.getChildCount(); i++) {
            list[i] = (String) selectedContainer.getChildAt(i).getTag();
        }
        if (list.length > 0 && list.length >= BitmapUtils.minimumCount) {
            Intent intent = new Intent().putExtra("pathlist", list);
            setResult(RESULT_OK, intent);
            finish();
            showAd();
        } else {
            Toast.makeText(this, "Please select atleast " + BitmapUtils.minimumCount + " images.", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadImages() {
        ContentResolver resolver = getContentResolver();
        // Rows are sorted by date added in ascending order and read from the last row backward, so
        // images and folder contents come out newest first.
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_added");
        if (cursor != null) {
            ImageFolder folder;
            Image image;
            ArrayList<Image> newImages = new ArrayList<Image>(cursor.getCount());
            folders = new ArrayList<ImageFolder>();
            int idColumn = cursor.getColumnIndex(projection[0]);
            int displayNameColumn = cursor.getColumnIndex(projection[1]);
            int pathColumn = cursor.getColumnIndex(projection[2]);
            int folderNameColumn = cursor.getColumnIndex(projection[3]);
            if (cursor.moveToLast()) {
                do {
                    // An interrupted thread stops the scan and returns before allImages is filled
                    // and the folders are sorted.
                    if (Thread.interrupted()) {
                        return;
                    }
                    long id = cursor.getLong(idColumn);
                    String name = cursor.getString(displayNameColumn);
                    String path = cursor.getString(pathColumn);
                    String folderName = cursor.getString(folderNameColumn);
                    // Images with no bucket name share one folder with an empty name.
                    if (folderName == null) {
                        folderName = "";
                    }
                    // Rows whose file is missing on disk are skipped, so a folder is created only
                    // once it has at least one image; the folder adapter relies on this when it
                    // reads image 0.
                    if (new File(path).exists()) {
                        image = new Image(id, name, path, false);
                        newImages.add(image);
                        folder = findFolder(folderName);
                        if (folder == null) {
                            folder = new ImageFolder(folderName);
                            folders.add(folder);
                        }
                        folder.getImages().add(image);
                    }
                } while (cursor.moveToPrevious());
            }
            cursor.close();
            // allImages is reused if present, and its contents are replaced with this scan's
            // results.
            if (allImages == null) {
                allImages = new ArrayList<Image>();
            }
            allImages.clear();
            allImages.addAll(newImages);
            // Sorting after grouping means folder indices, including the default selectedFolder 0,
            // follow name order rather than discovery order.
            Collections.sort(folders, new FolderNameComparator(this));
        }
    }

    /**
     * Exact, case-sensitive name match with a linear scan; it returns null when no folder matches,
     * and loadImages then creates a new folder.
     */
    public ImageFolder findFolder(String name) {
        ImageFolder folder;
        for (Iterator iterator = folders.iterator(); iterator.hasNext(); ) {
            folder = (ImageFolder) iterator.next();
            if (folder.getFolderName().equals(name)) {
                return folder;
            }
        }
        return null;
    }

    void showFolder(int position) {
        showImages(folders.get(position).getImages());
    }

    /**
     * Decodes in two passes: the first reads only the dimensions, and the second decodes the
     * pixels at the computed sample size. BitmapFactory returns null if the file cannot be
     * decoded.
     */
    public static Bitmap decodeSampledBitmap(String path, int w, int h) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, w, h);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Example: a 3000x2000 image with 200x200 requested is landscape, so the sample is
     * round(2000/200) = 10. A 1200x900 image with 1500x1500 requested needs no sampling for size,
     * but it exceeds 1000, so it gets 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                // Landscape images are scaled by the height ratio
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }

        // Any image larger than 1000 pixels on a side is decoded at half size or smaller
        if (height > 1000 || width > 1000) {
            inSampleSize = Math.max(inSampleSize, 2);
        }
        return inSampleSize;
    }

    class ImageGridAdapter
            extends BaseAdapter {
        /**
         * Exposes the enclosing activity to ImageClickListener, which is a separate class.
         */
        final PickerScreen screen = PickerScreen.this;

        private ImageGridAdapter() {
        }

        public int getCount() {
            return currentImages.size();
        }

        public Object getItem(int position) {
            return currentImages.get(position);
        }

        public long getItemId(int position) {
            // Every item reports id 0, so the adapter gives no stable identity for each position.
            return 0L;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View v;
            if (convertView == null) {
                v = inflater.inflate(AppResources.LayoutIds.editor_gallery_grid_item_folder_images, null);
            } else {
                v = convertView;
            }
            ImageView image = (ImageView) v.findViewById(AppResources.IdIds.imageview_image_item);
            imageLoader.displayImage("file://" + currentImages.get(position).getPath(), image);

            image.setClickable(true);
            // A new listener is created on each bind and captures this position, so a recycled
            // cell opens its current item.
            image.setOnClickListener(new ImageClickListener(this, position));
            return v;
        }
    }

    class FolderGridAdapter extends BaseAdapter {
        final PickerScreen screen = PickerScreen.this;

        private FolderGridAdapter() {
        }

        public int getCount() {
            return folders.size();
        }

        public Object getItem(int position) {
            return folders.get(position);
        }

        public long getItemId(int position) {
            return 0L;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View v, border;
            if (convertView == null) {
                v = inflater.inflate(AppResources.LayoutIds.editor_gallery_grid_item_folder, null);
            } else {
                v = convertView;
            }
            ImageView image = (ImageView) v.findViewById(AppResources.IdIds.imageview_folder_item);
            border = v.findViewById(AppResources.IdIds.imageview_border);
            // Recycled cells are reset in both branches, so only the selected folder keeps the
            // border.
            if (position == selectedFolder) {
                border.setBackgroundResource(AppResources.DrawableIds.editor_gallery_border);
            } else {
                border.setBackgroundColor(Color.TRANSPARENT);
            }
            TextView folderName = (TextView) v.findViewById(AppResources.IdIds.textview_folder_name);
            // The folder's first image, its newest, serves as the folder thumbnail.
            imageLoader.displayImage("file://" + folders.get(position).getImages().get(0).getPath(), image);
            folderName.setText(folders.get(position).getFolderName());
            image.setClickable(true);
            image.setOnClickListener(new FolderClickListener(this, position));
            return v;
        }
    }
}
