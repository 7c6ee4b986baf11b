/*
 * Sticker picker activity: a folder grid chooses which sticker set fills the image grid, and
 * tapping a sticker appends a tagged thumbnail to a horizontal selected strip. Done returns the
 * tagged drawable ids to the caller as an int array. The inner adapters and the listener classes
 * reach back into this screen's package-visible fields (imageIds, selectedFolder, selectedLayout,
 * selectedScroll, maxSelected), which makes those fields shared state. showImages replaces
 * imageIds and sets a fresh adapter, so the image grid shows the set from the last handled folder.
 * An interstitial ad is loaded at creation and shown on back if it has finished loading.
 */
package com.prironex.photoblenderultimate.stickers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import com.prironex.photoblenderultimate.InterstitialAdHelper;
import com.prironex.photoblenderultimate.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class StickerScreen extends Activity {
    /**
     * Adapter for the folder grid with one cell per entry of StickerCatalog.folderIcons; getView
     * reads folderNames at the same index, so that array must be at least as long.
     */
    class FolderGridAdapter extends BaseAdapter
    {
        // Outer screen, used by the click listeners
        final StickerScreen screen = StickerScreen.this;

        public int getCount()
        {
            return StickerCatalog.folderIcons.length;
        }

        public Object getItem(int i)
        {
            return Integer.valueOf(StickerCatalog.folderIcons[i]);
        }

        public long getItemId(int i)
        {
            return 0L;
        }

        /**
         * Reuses a recycled cell when one is given. Because cells are reused, the border is set or
         * cleared on every bind; otherwise a recycled cell could keep another folder's highlight.
         */
        public View getView(int i, View view, ViewGroup viewgroup)
        {
            if(view == null)
                view = inflater.inflate(R.layout.sticker_grid_item_folder, null);
            ImageView imageview = (ImageView)view.findViewById(R.id.imageview_folder_item);
            ImageView border = (ImageView)view.findViewById(R.id.imageview_border);
            if(i == selectedFolder)
                border.setBackgroundResource(R.drawable.editor_gallery_border);
            else
                border.setBackgroundColor(Color.TRANSPARENT);
            TextView textview = (TextView)view.findViewById(R.id.textview_folder_name);
            imageview.setImageResource(StickerCatalog.folderIcons[i]);
            textview.setText(StickerCatalog.folderNames[i]);
            imageview.setClickable(true);
            // A new listener on each bind captures the current position, so a recycled cell routes
            // clicks to the folder it now shows.
            imageview.setOnClickListener(new FolderClickListener(this,i));
            return view;
        }

        private FolderGridAdapter()
        {
        }
    }

    /**
     * Adapter for the image grid over the current imageIds array. It reads the field when the grid
     * asks, so showImages pairs each new array with a new adapter.
     */
    class ImageGridAdapter extends BaseAdapter
    {
        // Outer screen, used by the click listeners
        final StickerScreen screen = StickerScreen.this;

        public int getCount()
        {
            return imageIds.length;
        }

        public Object getItem(int i)
        {
            return Integer.valueOf(imageIds[i]);
        }

        public long getItemId(int i)
        {
            return 0L;
        }

        public View getView(int i, View view, ViewGroup viewgroup)
        {
            if(view == null)
                view = inflater.inflate(R.layout.sticker_grid_item_folder_images, null);
            ImageView imageview = (ImageView)view.findViewById(R.id.imageview_image_item);
            imageview.setImageResource(imageIds[i]);
            imageview.setClickable(true);

            // The listener keeps only the position and looks it up in imageIds when clicked.
            imageview.setOnClickListener(new AddStickerListener(this,i));
            return view;
        }

        private ImageGridAdapter()
        {

        }

    }

    private InterstitialAdHelper adManager;
    /**
     * Strip of selected thumbnails; its children, in order, are the selection, and each one
     * carries its drawable id as an Integer tag.
     */
    LinearLayout selectedLayout;
    HorizontalScrollView selectedScroll;
    /**
     * Index of the highlighted folder; it starts at 0 to match set0, which is shown on create.
     */
    int selectedFolder;
    private LayoutInflater inflater;
    private GridView folderGrid;
    private FolderGridAdapter folderAdapter;
    private GridView imageGrid;
    private ImageLoader imageLoader;
    /**
     * Drawable ids of the sticker set now shown in the image grid.
     */
    int imageIds[];

	/**
	 * Used only in the toast text shown when Done is pressed with nothing selected.
	 */
	private int minSelected=1;
	/**
	 * Cap on the strip's child count, checked by AddStickerListener before each add.
	 */
	int maxSelected=10;



    public void onBack(View view)
    {
        onBackPressed();
    }

    /**
     * Reads each thumbnail's Integer tag, in strip order, into an int array and returns it under
     * "stickerpathlist" with RESULT_OK; three selected stickers give an array of three ids. With
     * an empty strip it only shows a toast and stays open.
     */
    public void clickDone(View view)
    {
            int[] paths = new int[selectedLayout.getChildCount()];
            for(int i = 0; i < selectedLayout.getChildCount(); i++)
                paths[i] = (Integer) selectedLayout.getChildAt(i).getTag();

			if(paths.length>0)
			{
			setResult(RESULT_OK, new Intent().putExtra("stickerpathlist", paths));
            finish();

			}else
			{
				Toast.makeText(this,"Please select atleast "+this.minSelected+" images.", Toast.LENGTH_SHORT).show();
			}

    }

    /**
     * Refreshes the folder grid so the selected-folder border is redrawn when the screen comes
     * back.
     */
    @Override
    protected void onResume()
    {
        folderAdapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        selectedFolder = 0;
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sticker_gallery_folder_screen);

        adManager = new InterstitialAdHelper(StickerScreen.this);
        adManager.loadAd();

        folderGrid = (GridView)findViewById(R.id.gridview_folders);
        imageGrid = (GridView)findViewById(R.id.gridview_images);
        selectedScroll = (HorizontalScrollView)findViewById(R.id.horizontal_view);

        inflater = getLayoutInflater();
        imageLoader = ImageLoader.getInstance();
        folderAdapter = new FolderGridAdapter();
        folderGrid.setAdapter(folderAdapter);
        // Shows the first set to match selectedFolder 0; imageGrid has to be looked up first
        // because showImages sets its adapter.
        showImages(StickerCatalog.set0);

        // The strip is only used by click handlers and clickDone, which run after onCreate
        // returns, so it can be looked up last.
        selectedLayout = (LinearLayout)findViewById(R.id.gallery_layout_selected_images);
        findViewById(R.id.view_selected_images).setVisibility(View.VISIBLE);
    }

    private void showImages(int[] paths)
    {
        ImageGridAdapter adapter = new ImageGridAdapter();
        imageIds = paths;
        imageGrid.setAdapter(adapter);
    }

    /**
     * Maps folder positions 0 to 6 onto StickerCatalog.set0 to set6. Any other position leaves the
     * image grid unchanged, even though FolderClickListener has already recorded it as selected.
     */
    void selectFolder(int position)
    {
        switch(position)
        {
            default:
                break;
            case 5:
                showImages(StickerCatalog.set5);
                break;
            case 6:
                showImages(StickerCatalog.set6);
                break;
            case 4:
                showImages(StickerCatalog.set4);
                break;
            case 3:
                showImages(StickerCatalog.set3);
                break;
            case 2:
                showImages(StickerCatalog.set2);
                break;
            case 1:
                showImages(StickerCatalog.set1);
                break;
            case 0:
                showImages(StickerCatalog.set0);
                break;
        }
    }

    /**
     * Inflates one thumbnail for the selected strip and tags its root with the drawable id so
     * clickDone can read the id back. A tap on the thumbnail removes it through
     * RemoveStickerListener.
     */
    View createSelectedView(int rid)
    {
        int width = (int)getResources().getDimension(R.dimen.width);
        int height = (int)getResources().getDimension(R.dimen.height);
        int padding = (int)getResources().getDimension(R.dimen.selected_image_item_padding);
        View view = inflater.inflate(R.layout.sticker_view_selected_items, null);
        ImageView imageview = (ImageView)view.findViewById(R.id.imageview_image);
        view.setTag(Integer.valueOf(rid));
        imageview.setImageResource(rid);
        view.setOnClickListener(new RemoveStickerListener(this));
        return view;
    }

    /**
     * Shows the interstitial only if its load has completed; otherwise the screen exits without an
     * ad.
     */
    private void showAdOnExit()
    {

            if(adManager.isAdLoaded()){
                adManager.showAd();
            }


    }

    /**
     * The default back handling runs first, and only after it does the screen try to show the ad.
     */
    public void onBackPressed() {
        super.onBackPressed();
        showAdOnExit();
    }
}
