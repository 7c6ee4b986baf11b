/*
 * Lets the user pick photos from the device's external media store. onCreate loads every image row
 * whose file exists, groups the rows into folders by bucket name, sorts the folders by name, and
 * shows the folder grid with the first folder's images. Tapping a folder swaps the image grid's
 * list. Tapping an image either returns it at once or, when CropShapes.multiSelect is set, adds a
 * path-tagged thumbnail to a strip, and clickDone returns the strip's paths. Those strip children
 * are the only record of the selection. An interstitial ad is loaded at start and shown after
 * finishing or going back.
 */
package com.prironex.photoblenderultimate.gallery;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;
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
import com.prironex.photoblenderultimate.InterstitialAdHelper;
import com.prironex.photoblenderultimate.R;
import com.prironex.photoblenderultimate.crop.CropShapes;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PickerScreen extends Activity {

	private GridView folderGrid;
	private GridView imageGrid;

	private LayoutInflater inflater;
	private ImageLoader imageLoader;

	/**
	 * The list the image grid currently shows; ImageAdapter reads this field on every call rather
	 * than keeping its own copy.
	 */
	ArrayList<Image> images;
	private List<ImageFolder> folders = new ArrayList<ImageFolder>();

	private ArrayList<Image> allImages;

	private FolderAdapter folderAdapter;

	LinearLayout selectedLayout;
	TextView statusText;

	/**
	 * loadImages reads these columns by position, so index 0 is the id, 1 the name, 2 the file
	 * path and 3 the bucket name.
	 */
	private final String[] projection = new String[] {
			Media._ID,
			Media.DISPLAY_NAME,
			Media.DATA,
			Media.BUCKET_DISPLAY_NAME };

	/**
	 * Index into the sorted folders list of the tile drawn with a border; it starts at 0 to match
	 * the first folder shown in onCreate.
	 */
	int selectedFolder = 0;
	private InterstitialAdHelper helper;
	HorizontalScrollView selectedScroll;

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gallery_gallery_folder_view);

		helper = new InterstitialAdHelper(this);
		helper.loadAd();

		folderGrid = (GridView) findViewById(R.id.gridview_folders);
		imageGrid = (GridView) findViewById(R.id.gridview_images);
		statusText = (TextView) findViewById(R.id.textview_status);
		selectedScroll = (HorizontalScrollView) findViewById(R.id.horizontal_view);
		inflater = getLayoutInflater();
		imageLoader = ImageLoader.getInstance();

		// Runs before the folder adapter is created so the grid's first layout sees the grouped
		// and sorted folders.
		loadImages();

		folderAdapter = new FolderAdapter();
		folderGrid.setAdapter(folderAdapter);
		// With no images, folders stays empty and the image grid never gets an adapter.
		if (folders.size() > 0)
			showImages(folders.get(0).getImages());

		selectedLayout = (LinearLayout) findViewById(R.id.gallery_layout_selected_images);

		if (CropShapes.multiSelect) {
			findViewById(R.id.view_selected_images).setVisibility(View.VISIBLE);
			statusText.setText("0 Selected Minimum " + CropShapes.minImages + " and Maximum "
					+ CropShapes.maxImages + " Photos");
		} 
		else {
			findViewById(R.id.view_selected_images).setVisibility(View.GONE);
		}
	}

	private void showImages(ArrayList<Image> selectedImages) {
		ImageAdapter imageAdp = new ImageAdapter();
		// Because ImageAdapter reads the outer field lazily, assigning it before setAdapter
		// decides what the grid displays.
		this.images = selectedImages;
		imageGrid.setAdapter(imageAdp);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		showInterstitialAd();
	}

	// Shows the interstitial ad if one has been loaded
	final void showInterstitialAd()
	{
		if (helper.isAdLoaded()) {
			helper.showAd();
		}
	}

	public void onBack(View view)
	{
		onBackPressed();
	}

	@Override
	protected void onResume() {
		// Redraws the folder tiles whenever the screen comes back to the foreground.
		folderAdapter.notifyDataSetChanged();
		super.onResume();
	}

	class FolderAdapter extends BaseAdapter   
	{
		final PickerScreen screen = PickerScreen.this;

		@Override
		public int getCount() {
			return folders.size();
		}

		@Override
		public Object getItem(int position) {
			return folders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A recycled view keeps its previous position's border and listener, so both are reset
			// below on every call.
			if (convertView == null)
				convertView = inflater.inflate(R.layout.editor_gallery_grid_item_folder,
						null);

			ImageView imageview = (ImageView) convertView
					.findViewById(R.id.imageview_folder_item);
			ImageView border = (ImageView) convertView
					.findViewById(R.id.imageview_border);

			if (position == selectedFolder)
				border.setBackgroundResource(R.drawable.gallery_border);
			else
				border.setBackgroundColor(Color.TRANSPARENT);

			TextView textView = (TextView) convertView
					.findViewById(R.id.textview_folder_name);
			// The first image is the folder's cover; loadImages creates a folder only when adding
			// a photo to it, so the list is never empty.
			imageLoader.displayImage("file://"
					+ folders.get(position).getImages().get(0).getPath(), imageview);
			textView.setText(folders.get(position).getName());

			imageview.setClickable(true);
			// A new listener per bind captures this position, so a recycled view never reports its
			// old one.
			imageview.setOnClickListener(new FolderClickListener(this, position));

			return convertView;
		}
	}

	class ImageAdapter extends BaseAdapter
	{
		final PickerScreen screen = PickerScreen.this;

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public Object getItem(int position) {
			return images.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = inflater.inflate(
						R.layout.editor_gallery_grid_item_folder_images, null);

			ImageView imageview = (ImageView) convertView
					.findViewById(R.id.imageview_image_item);

			imageLoader.displayImage("file://" + images.get(position).getPath(), imageview);

			imageview.setClickable(true);
			imageview.setOnClickListener(new ImageClickListener(this, position));

			return convertView;
		}
	}

	/**
	 * Decodes a downsampled bitmap sized by the width and height dimensions, tags the view with
	 * its path for clickDone to read back, and removes the view from the strip when tapped.
	 */
	View createSelectedView(String path) {

		int width = (int) getResources().getDimension(R.dimen.width);
		int height = (int) getResources().getDimension(R.dimen.height);
		int padding = (int) getResources().getDimension(R.dimen.selected_image_item_padding);

		Bitmap bitmap = decodeSampledBitmap(path, width, height);

		View v = inflater.inflate(R.layout.editor_gallery_view_selected_items, null);
		ImageView imageView = (ImageView) v.findViewById(R.id.imageview_image);

		v.setTag(path);

		imageView.setImageBitmap(bitmap);

		v.setOnClickListener(new SelectedImageClickListener(this));

		return v;
	}

	public void clickDone(View view) {

		// Sized to the current child count, so slot i holds the path tag of child i.
		String[] paths = new String[this.selectedLayout.getChildCount()];

		// The loop runs until i reaches the child count, then either returns the collected tag
		// paths or shows a toast when too few are selected.
		for (int i = 0;; i++) {
			if (i >= this.selectedLayout.getChildCount()){
				// An empty selection, or one below minImages, is refused with the message.
				if (paths.length > 0 && paths.length >= CropShapes.minImages) {
					setResult(RESULT_OK, new Intent().putExtra("pathlist", paths));
					finish();
					// The ad is shown after the result is set and finish is called.
					showInterstitialAd();
				}
				else{
					Toast.makeText(this, "Please select atleast "+CropShapes.minImages+" images.", Toast.LENGTH_SHORT).show();
				}
				return;
			}
			paths[i] = (String) this.selectedLayout.getChildAt(i).getTag();
		}
	}

	private void loadImages() {

		// Rows come sorted by DATE_ADDED ascending; walking from the last row makes each folder's
		// list newest first.
		Cursor cursor = getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI,
				projection, null, null, Images.Media.DATE_ADDED);

		if (cursor != null) {

			ArrayList<Image> temp = new ArrayList<Image>(cursor
					.getCount());
			folders = new ArrayList<ImageFolder>();

			if (cursor.moveToLast()) {
				do {
					// On interruption the load stops at once, skipping the sort and the allImages
					// refresh, with folders holding only what was grouped so far.
					if (Thread.interrupted()) return;

					long imageId = cursor.getLong(cursor
							.getColumnIndex(projection[0]));
					String name = cursor.getString(cursor
							.getColumnIndex(projection[1]));
					String path = cursor.getString(cursor
							.getColumnIndex(projection[2]));
					String folderName = cursor.getString(cursor
							.getColumnIndex(projection[3]));
					// Images with no bucket name share one folder with an empty name.
					if (folderName == null) folderName = "";

					File file = new File(path);
					// Rows whose file is gone from disk are dropped, so such entries never reach
					// either grid.
					if (file.exists()) {

						Image photo = new Image(imageId, name, path,
								false);
						temp.add(photo);

						ImageFolder folder = findFolder(folderName);
						if (folder == null) {
							folder = new ImageFolder(folderName);
							folders.add(folder);
						}
						folder.getImages().add(photo);
					}

				} while (cursor.moveToPrevious());
			}

			cursor.close();

			if (allImages == null) {
				allImages = new ArrayList<Image>();
			}
			allImages.clear();
			allImages.addAll(temp);

			// Sorting happens after all grouping, so selectedFolder and adapter positions refer to
			// name order.
			Collections.sort(folders, new FolderNameComparator(this));
		}
	}

	/**
	 * Scans linearly and returns the first folder whose name equals the argument, or null; since
	 * loadImages adds a folder only after a failed lookup, names stay unique.
	 */
	public ImageFolder findFolder(String name)
	{
		Iterator<ImageFolder> iterator = this.folders.iterator();

		ImageFolder folder;

		while (iterator.hasNext()) {
			folder = iterator.next();

			if (folder.getName().equals(name)) {
				return folder;
			}
		}
		return null;
	}

	void selectFolder(int position) {
		showImages(this.folders.get(position).getImages());
	}

	public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass decodes only the bounds, filling outWidth and outHeight without
		// allocating pixels, so the sample size can be picked before the real decode.
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(path, options);

		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeFile(path, options);
	}

	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;

		// The ratio uses the shorter side: a 4000x3000 image with a 200x200 request gives
		// round(3000/200) = 15. A 1200x100 image gives round(100/200) = 1, then the 1000px rule
		// below raises it to 2.
		if ((height > reqHeight) || (width > reqWidth))
			if (width > height)
				inSampleSize = Math.round((float) height / reqHeight);
			else
				inSampleSize = Math.round((float) width / reqWidth);
		// Images larger than 1000px on either side use a sample size of at least 2
		if ((height > 1000) || (width > 1000))
			inSampleSize = Math.max(inSampleSize, 2);
		return inSampleSize;
	}
}
