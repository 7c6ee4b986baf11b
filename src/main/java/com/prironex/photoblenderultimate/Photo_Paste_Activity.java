package com.prironex.photoblenderultimate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.prironex.photoblenderultimate.gallery.PickerScreen;
import com.prironex.photoblenderultimate.stickers.StickerScreen;
import com.prironex.photoblenderultimate.utility.AppStorage;
import com.prironex.photoblenderultimate.utility.BlendObject;
import com.prironex.photoblenderultimate.utility.CustomView;
import com.prironex.photoblenderultimate.utility.ImageUtils;
import com.prironex.photoblenderultimate.utility.SelectionListener;
import com.prironex.photoblenderultimate.utility.SelectionTracker.SelectionState;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Photo_Paste_Activity implements the main photo-editing canvas where the
 * user can paste images and stickers over a background, blur it, draw lines,
 * and save the result.
 */
public class Photo_Paste_Activity extends Activity implements SelectionListener {

    /** The custom canvas drawing surface for photo editing. */
    CustomView canvasView;
    /** Gallery strip holding the image thumbnails. */
    private LinearLayout galleryLayout;
    /** Currently selected blend object. */
    BlendObject selectedItem;
    /** Background bitmap used in the editing canvas. */
    Bitmap backgroundBitmap;
    /** Seek bar for the blur effect. */
    private SeekBar blurSeekBar;
    /** Initial progress of the blur seek bar. */
    int blurRadius = 10;
    /** Layout shown when draw/pen tool is active. */
    private View drawLayout;
    /** Seek bar controlling the blend/fade intensity. */
    private SeekBar blenderSeekBar;
    /** Seek bar controlling the drawing pen width. */
    private SeekBar drawSeekBar;
    /** Layout shown when a cut object is selected (delete/blend tools). */
    private View cutActionLayout;
    /** Paths of the images in the app's storage directory. */
    List<String> imagePaths;
    /** Background list layout. */
    private LinearLayout backgroundLayout;
    /** Screen width in pixels. */
    int screenWidth;
    /** Screen height in pixels. */
    int screenHeight;
    int lastThumbnailIndex;
    private final int requestBgFilter = 1001;
    private final int requestPicker = 1002;
    private final int requestBgPicker = 1003;
    /** Colour passed to the colour picker. */
    int pickedColor = Color.WHITE;
    String pendingPath = "";
    private final int requestSticker = 8657;
    /** Path of the image passed in the intent data. */
    private String imagePath;
    /** Whether the editor was launched in landscape mode. */
    private boolean landscapeMode;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private InterstitialAdHelper adHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature has to be requested before setContentView further down, or the
        // framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Uri imageUri = getIntent().getData();

        // The orientation is fixed before the layout is inflated. landscapeMode is later passed to
        // the background filter screen, so every branch must set it.
        if (imageUri != null) {
            imagePath = ImageUtils.getPathFromUri(this, imageUri);
            // Image bounds decide the lock here: wider than tall means landscape, and square or
            // taller means portrait.
            setOrientationFromImage(imagePath);
        } else if (getIntent().getBooleanExtra("isLand", false)) {
            landscapeMode = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            landscapeMode = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.photo_paste_screen);
        adHelper = new InterstitialAdHelper(this);
        adHelper.loadAd();

        // The loader and display options are used only when the background comes from the "bglink"
        // extra.
        imageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnLoading(R.drawable.loader)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();

        canvasView = (CustomView) findViewById(R.id.customview);
        blurSeekBar = (SeekBar) findViewById(R.id.seekbarblur);
        drawLayout = findViewById(R.id.layout_draw);
        drawSeekBar = (SeekBar) findViewById(R.id.seekbardraw);
        cutActionLayout = findViewById(R.id.layout_cut_action);
        blenderSeekBar = (SeekBar) findViewById(R.id.seekbarblender);

        blenderSeekBar.setOnSeekBarChangeListener(new BlenderSeekListener(this));
        // The starting pen width is set before the listener is attached, so this initial value
        // does not reach DrawSeekListener.
        drawSeekBar.setProgress(20);
        drawSeekBar.setOnSeekBarChangeListener(new DrawSeekListener(this));

        galleryLayout = (LinearLayout) findViewById(R.id.mygallery);
        backgroundLayout = (LinearLayout) findViewById(R.id.bglist);
        imagePaths = loadGalleryFiles();

        // Each thumbnail's view id is its index in imagePaths, so the order of imagePaths must
        // stay the same while the strip is shown.
        for (int i = 0; i < imagePaths.size(); ++i) {
            galleryLayout.addView(createThumbnailView(imagePaths.get(i), i));
        }

        // The screen size is read after the orientation request, so it reflects whatever
        // orientation the display reports at this point.
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        // The path is resolved again from the same Uri that setOrientationFromImage used.
        if (imageUri != null) {
            imagePath = ImageUtils.getPathFromUri(this, imageUri);
            loadBackgroundFile(imagePath);
        } else {
            loadBackgroundFromLink();
        }

        // When the activity is opened from the viewer, the cropped image becomes the first object.
        // Otherwise the last file in the sorted gallery list is used, and an empty directory adds
        // nothing.
        if (getIntent().getBooleanExtra("fromviewer", false)) {
            String croppedPath = getIntent().getStringExtra("croppedpath");
            // If the file cannot be decoded, decodeFile returns null and nothing is added.
            Bitmap croppedBitmap = BitmapFactory.decodeFile(croppedPath);
            if (croppedBitmap != null) {
                canvasView.addImage(croppedBitmap, croppedPath);
                canvasView.invalidate();
            }
        } else {
            int galleryCount = imagePaths.size();
            if (galleryCount > 0) {
                Bitmap lastImage = BitmapFactory.decodeFile(imagePaths.get(galleryCount - 1));
                if (lastImage != null) {
                    canvasView.addImage(lastImage, imagePaths.get(galleryCount - 1));
                    canvasView.invalidate();
                }
            }
        }

        // Blur progress is applied before BlurRadiusSeekListener is attached, so the initial value
        // of 10 does not fire it.
        blurSeekBar.setProgress(blurRadius);
        blurSeekBar.setOnSeekBarChangeListener(new BlurRadiusSeekListener(this));
    }

    /**
     * Determines the best orientation for displaying the given image.
     * Landscape images lock to landscape; portrait images lock to portrait.
     *
     * @param imgPath absolute file path of the image to inspect
     */
    private void setOrientationFromImage(String imgPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);

        if (options.outHeight < options.outWidth) {
            landscapeMode = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            landscapeMode = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap decodedBitmap;

        // Only successful results are handled, so cancelled pickers leave the canvas unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestBgFilter:
                    // The filtered background comes back through a static field, not through the
                    // result intent.
                    if (SmartBlendMakerActivity.sharedBitmap != null) {
                        backgroundBitmap = SmartBlendMakerActivity.sharedBitmap;
                        canvasView.setBGBitmap(SmartBlendMakerActivity.sharedBitmap);
                        canvasView.invalidate();
                    }
                    break;

                case requestPicker:
                    if (resultCode == RESULT_OK) {
                        // Only the first picked path is used, and it is added as a canvas object.
                        String[] paths = data.getStringArrayExtra("pathlist");
                        processPickedImage(paths[0]);
                    }
                    break;

                case requestBgPicker:
                    // The first picked path replaces the background, as the opening image did.
                    loadBackgroundFile(data.getStringArrayExtra("pathlist")[0]);
                    break;

                case requestSticker:
                    if (resultCode == RESULT_OK) {
                        // Stickers arrive as drawable resource ids and are decoded at full
                        // resource size. An empty path is stored with each one.
                        int[] stickerResIds = data.getIntArrayExtra("stickerpathlist");
                        for (int j = 0; j < stickerResIds.length; ++j) {
                            decodedBitmap = BitmapFactory.decodeResource(getResources(), stickerResIds[j]);
                            canvasView.addImage(decodedBitmap, "");
                        }
                        canvasView.invalidate();
                        Toast.makeText(this, "Touch over image and use remove button to delete image...", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the background filter editor screen.
     * Passes the current background image via a static shared field.
     *
     * @param v the clicked view (bg filter button)
     */
    public void onbgfilter(View v) {
        // The current background is handed over through a static field. onDestroy recycles
        // whatever that field holds, which may be this same bitmap.
        SmartBlendMakerActivity.sharedBitmap = backgroundBitmap;
        Intent filterIntent = new Intent(this, BG_Filter_Activity.class);
        filterIntent.putExtra("editor_screen_orientation", landscapeMode);
        startActivityForResult(filterIntent, requestBgFilter);
    }

    /**
     * Toggles blur-effect mode on the canvas. When the blur seek bar is already
     * visible, tapping again hides it; otherwise all other panels are closed
     * and the blur seek bar is shown.
     *
     * @param v the clicked view (blur button)
     */
    public void blurClick(View v) {
        canvasView.setDraw(false);
        drawLayout.setVisibility(View.GONE);
        blenderSeekBar.setVisibility(View.GONE);
        cutActionLayout.setVisibility(View.GONE);

        // isShown is also false when an ancestor view is hidden, so in that case this tap makes
        // the bar visible.
        if (blurSeekBar.isShown()) {
            blurSeekBar.setVisibility(View.GONE);
        } else {
            blurSeekBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called when the save button is tapped. Starts an async task that saves
     * the composited photo.
     *
     * @param v the clicked view (save button)
     */
    public void onSave(View v) {
        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Saving Progress...");
        progress.setCancelable(false);
        new SaveImageTask(this, progress).execute();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Shows the interstitial ad if it has been loaded.
     */
    final void showAdIfReady() {
        if (adHelper.isAdLoaded()) {
            adHelper.showAd();
        }
    }

    private void showExitDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Saving Alert !!!");
        dialogBuilder.setIcon(R.drawable.ic_launcher);
        dialogBuilder.setMessage("Do you really want to Exit ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new ExitClickListener(this))
                .setNegativeButton("No", new CancelClickListener(this));

        AlertDialog dialog = dialogBuilder.create();
        // This overrides the builder's setCancelable(false), so back or an outside touch dismisses
        // the dialog without choosing either button.
        dialog.setCancelable(true);
        dialog.show();
    }

    private void loadBackgroundFromLink() {
        String bgUrl = getIntent().getStringExtra("bglink");
        imageLoader.loadImage(bgUrl, displayOptions, new ImageLoadListener(this));
    }

    private void loadBackgroundFile(String filePath) {
        new PhotoPasteLoadTask(this).execute(filePath);
    }

    private void processPickedImage(String filePath) {
        new PhotoPasteAddTask(this, filePath).execute(filePath);
    }

    void runBitmapTask(Bitmap bitmap) {
        new BlurGenerateTask(this).execute(bitmap);
    }

    @Override
    protected void onDestroy() {
        // The shared static bitmap is recycled here, so any other screen still holding it must not
        // draw it afterwards.
        ImageUtils.recycleBitmap(SmartBlendMakerActivity.sharedBitmap);
        canvasView.recycleItems();
        super.onDestroy();
    }

    /**
     * Opens a color picker dialog for the drawing color.
     */
    public void openColorPicker() {
        AmbilWarnaDialog picker = new AmbilWarnaDialog(this, pickedColor, true, new ColorPickListener(this));
        picker.show();
    }

    /**
     * Creates a thumbnail ImageView for a gallery file at the given position.
     *
     * @param filePath path to the image file
     * @param index    index in the gallery list
     * @return configured ImageView thumbnail
     */
    View createThumbnailView(String filePath, int index) {
        // Thumbnails are decoded near 120 px and shown in fixed 120x120 views.
        Bitmap thumb = decodeSampledBitmap(filePath, 120, 120);
        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(120, 120));
        imageView.setImageBitmap(thumb);
        imageView.setId(index);
        imageView.setOnClickListener(new ThumbnailClickListener(this));
        return imageView;
    }

    /**
     * Decodes a bitmap with memory-efficient sampling based on target dimensions.
     */
    public Bitmap decodeSampledBitmap(String filePath, int targetWidth, int targetHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // The first pass decodes bounds only, filling outWidth and outHeight without allocating
        // pixels. The second pass decodes the real pixels at the computed sample size.
        options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Calculates the sample size for bitmap downscaling.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Example with a 120x120 target: 600x400 is wider than tall, so the result is
        // round(400/120) = 3. Any image over 1000 px on either side gets at least 2, so
        // 4000x3000 returns round(3000/120) = 25.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }

        if (height > 1000 || width > 1000) {
            inSampleSize = Math.max(inSampleSize, 2);
        }

        return inSampleSize;
    }

    /**
     * Scans the app's photo storage directory and returns all file paths, sorted.
     */
    private List<String> loadGalleryFiles() {
        List<String> filePaths = new ArrayList<String>();
        File saveDir = AppStorage.getCropFolder();

        if (saveDir != null && saveDir.isDirectory()) {
            File[] files = saveDir.listFiles();
            if (files != null) {
                // The sort order from FileDateComparator decides which file onCreate adds by
                // default: the last entry.
                Arrays.sort(files, new FileDateComparator(this));
            }
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; ++i) {
                    filePaths.add(files[i].getPath());
                }
            }
        }

        return filePaths;
    }

    /**
     * Toggles border/draw mode. Shows or hides the drawing toolbar and enables
     * free-hand line drawing on the canvas.
     *
     * @param v the clicked view (border button)
     */
    public void borderClick(View v) {
        cutActionLayout.setVisibility(View.GONE);
        blurSeekBar.setVisibility(View.GONE);

        // Draw mode on the canvas is turned on and off together with the toolbar's visibility.
        if (drawLayout.isShown()) {
            drawLayout.setVisibility(View.GONE);
            canvasView.setDraw(false);
            canvasView.invalidate();
        } else {
            drawLayout.setVisibility(View.VISIBLE);
            canvasView.setDraw(true);
            canvasView.invalidate();
        }
    }

    public void drawundo(View v) {
    }

    public void drawredo(View v) {
    }

    /**
     * Opens the color picker dialog for the drawing pen color.
     *
     * @param v the clicked view (color button)
     */
    public void drawcolor(View v) {
        openColorPicker();
    }

    @Override
    public void onObjectSelected(BlendObject obj, SelectionState state) {
        // A null selection leaves the previous selectedItem in place.
        if (obj != null) {
            selectedItem = obj;
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_blender:
                if (blenderSeekBar.isShown()) {
                    // INVISIBLE keeps the bar's layout space, unlike the GONE used by the other
                    // panels.
                    blenderSeekBar.setVisibility(View.INVISIBLE);
                } else {
                    blenderSeekBar.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.dialog_cut_delete:
                // Deletion needs both a selection and a non-empty object list. The cut panel hides
                // only if something was removed.
                if (selectedItem != null && canvasView.getObjectList().size() > 0) {
                    canvasView.removeItem(selectedItem);
                    cutActionLayout.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void refreshSelection() {
        int itemCount = canvasView.getObjectList().size();

        // Every object is deselected first, so at most selectedItem ends up marked.
        for (int idx = 0; idx < itemCount; ++idx) {
            canvasView.getObjectList().get(idx).setSelected(false);
        }

        if (selectedItem != null && canvasView.getObjectListSize() > 0) {
            selectedItem.setSelected(true);
            // The selected object's data is published to the static AppStorage.selectedData for
            // other screens.
            AppStorage.selectedData = selectedItem.getName();
            cutActionLayout.setVisibility(View.VISIBLE);
        } else {
            cutActionLayout.setVisibility(View.GONE);
        }

        blurSeekBar.setVisibility(View.GONE);
        drawLayout.setVisibility(View.GONE);
        canvasView.invalidate();
    }

    /**
     * Toggles visibility of the cut-object list panel.
     * Hides the background list.
     *
     * @param v the clicked view (cut button)
     */
    public void cutClick(View v) {
        if (findViewById(R.id.cut_list).isShown()) {
            findViewById(R.id.cut_list).setVisibility(View.GONE);
        } else {
            findViewById(R.id.cut_list).setVisibility(View.VISIBLE);
        }
        // Opening or closing the cut list always hides the background list.
        findViewById(R.id.bg_list).setVisibility(View.GONE);
    }

    /**
     * Resets the canvas.
     *
     * @param v the clicked view (reset button)
     */
    public void Reset(View v) {
        canvasView.clearAll();
    }

    /**
     * Undoes the last canvas operation.
     *
     * @param v the clicked view (undo button)
     */
    public void Undo(View v) {
        canvasView.undo();
    }

    /**
     * Opens the sticker picker screen.
     *
     * @param v the clicked view (sticker button)
     */
    public void stickerClick(View v) {
        Intent stickerIntent = new Intent(this, StickerScreen.class);
        startActivityForResult(stickerIntent, requestSticker);
    }

    /**
     * Opens the gallery image picker in single-image mode.
     *
     * @param v the clicked view (gallery button)
     */
    public void pickgalleryimage(View v) {
        Intent pickerIntent = new Intent(this, PickerScreen.class);
        pickerIntent.putExtra("isMultipleMode", false);
        startActivityForResult(pickerIntent, requestPicker);
    }

    /**
     * Opens the gallery image picker in single-image mode.
     *
     * @param v the clicked view (bg picker button)
     */
    public void bgclick(View v) {
        // The result returns through requestBgPicker and replaces the background.
        Intent pickerIntent = new Intent(this, PickerScreen.class);
        pickerIntent.putExtra("isMultipleMode", false);
        startActivityForResult(pickerIntent, requestBgPicker);
    }
}
