/*
 * Adds text or freehand drawing on top of the current image from ScreenPhotoEditor.editedBitmap.
 * The "editor_text" extra picks the mode. In text mode, a styled preview TextView is mirrored by
 * an EditText, and Done renders the preview into a bitmap that is added to the TextEmojiView. In
 * drawing mode the text controls are hidden, and the brush-size bar, stroke undo and reset are
 * used instead. The font, color, size and style panels are mutually exclusive toggles. Every color
 * choice goes through one AmbilWarnaDialog, with flags set just before it opens. Saving runs
 * SaveBitmapTask behind a progress dialog.
 */
package com.prironex.photoeditorplus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prironex.photoblenderultimate.utility.BlendObject;
import com.prironex.photoblenderultimate.utility.SelectionTracker.SelectionState;
import com.prironex.photoeditorplus.utility.EditorListener;
import com.prironex.photoeditorplus.utility.TextEmojiView;

import java.io.File;

import yuku.ambilwarna.AmbilWarnaDialog;

public class ScreenTextOnPhoto extends Activity implements EditorListener {
    TextEmojiView textEmojiView;
    TextView previewText;
    EditText editPreview;
    private SeekBar fontSizeSeekBar, opacitySeekBar;
    private LinearLayout fontGallery;
    /**
     * Listed from /system/fonts. Each file's index in this array is also the view id of its "Aa"
     * sample in fontGallery.
     */
    File[] fontFiles;
    private LinearLayout opacityLayout, colorLayout;
    private View fontStylesView, stylesLayout;
    GestureDetector gestureDetector;
    private boolean textMode;
    boolean pickingTextColor;
    private TextView underlineButton, strikeButton;
    private View drawLineView;
    private SeekBar drawSeekBar;
    boolean drawColorMode;
    private AdManager adManager;
    int pickedColor = Color.WHITE;
    /**
     * Index into fontFiles that every style button rebuilds the typeface from. It starts at 0, the
     * first listed file.
     */
    int fontIndex = 0;
    /**
     * Cleared in the finally block, so the font listing is attempted at most once per instance,
     * whether it succeeds or throws.
     */
    private boolean fontsToLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AppResources.LayoutIds.editor_screen_text_on_photo);


        adManager = new AdManager(ScreenTextOnPhoto.this);
        adManager.load();

        textMode = getIntent().getBooleanExtra("editor_text", false);

        previewText = (TextView) findViewById(AppResources.IdIds.tvpreview);
        drawLineView = findViewById(AppResources.IdIds.view_draw_line);
        drawSeekBar = (SeekBar) findViewById(AppResources.IdIds.seekbardraw);
        underlineButton = (TextView) findViewById(AppResources.IdIds.tv_underline);
        strikeButton = (TextView) findViewById(AppResources.IdIds.tv_strike);
        fontSizeSeekBar = (SeekBar) findViewById(AppResources.IdIds.seekbarfontsize);
        opacitySeekBar = (SeekBar) findViewById(AppResources.IdIds.seekbaropacity);
        editPreview = (EditText) findViewById(AppResources.IdIds.editpreview);
        opacityLayout = (LinearLayout) findViewById(AppResources.IdIds.layout_opacity);
        colorLayout = (LinearLayout) findViewById(AppResources.IdIds.layout_color);
        fontStylesView = findViewById(AppResources.IdIds.view_font_styles);
        stylesLayout = findViewById(AppResources.IdIds.layout_styles);
        fontGallery = (LinearLayout) findViewById(AppResources.IdIds.mygallery);


        if (fontsToLoad) {
            try {
                // listFiles returns null when the directory cannot be read. Reading .length then
                // throws NullPointerException, which the catch turns into the toast.
                fontFiles = new File("/system/fonts").listFiles();
                if (fontFiles.length > 0) {
                    // A font file that Typeface.createFromFile cannot read throws inside
                    // createFontView and stops the loop at that file. Samples added before it stay
                    // in the gallery.
                    for (int i = 0; i < fontFiles.length; i++) {
                        fontGallery.addView(createFontView(fontFiles[i], i));
                    }
                }
            } catch (Exception e) {
                Toast.makeText(ScreenTextOnPhoto.this, "Unable to load fonts...", Toast.LENGTH_SHORT).show();
            } finally {
                fontsToLoad = false;
            }
        }

        textEmojiView = (TextEmojiView) findViewById(AppResources.IdIds.blendview);
        // Layout events of textEmojiView are delivered to TextPhotoLayoutListener. The view has no
        // size before its first layout.
        textEmojiView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new TextPhotoLayoutListener(this));

        // Drawing mode turns drawing on and hides the font styles, preview, editor and size bar.
        // It also shows the done control right away, since there is no text to confirm.
        if (textMode) {
            drawLineView.setVisibility(View.GONE);

        } else {
            textEmojiView.setDraw(true);
            drawLineView.setVisibility(View.VISIBLE);
            fontStylesView.setVisibility(View.GONE);
            previewText.setVisibility(View.GONE);
            editPreview.setVisibility(View.GONE);
            fontSizeSeekBar.setVisibility(View.GONE);
            findViewById(AppResources.IdIds.text_done).setVisibility(View.VISIBLE);
        }

        // Both initial values are set before the listeners are attached, so the listeners are not
        // called for these starting values (brush 20, font size 30).
        drawSeekBar.setProgress(20);
        drawSeekBar.setOnSeekBarChangeListener(new DrawSeekBarListener(this));

        fontSizeSeekBar.setProgress(30);
        fontSizeSeekBar.setOnSeekBarChangeListener(new FontSizeListener(this));
        opacitySeekBar.setOnSeekBarChangeListener(new OpacityListener(this));

        // DoubleTapListener receives events only through this detector; whatever feeds it touch
        // events decides when a double tap is seen.
        gestureDetector = new GestureDetector(this,
                new DoubleTapListener());

        previewText.setOnTouchListener(new TextPhotoTouchListener(this));

        editPreview.addTextChangedListener(new TextPhotoTextWatcher(this));

        // The underline button's own label is underlined, using the preview's flags plus
        // underline. The strike button's label gets only the strike-through flag.
        underlineButton.setPaintFlags(previewText.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        strikeButton.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The editor and the preview start with the same text. The suffix is a single
        // supplementary code point, which Character.toChars turns into a surrogate pair.
        editPreview.setText("Tap Double to Edit "
                + new String(Character.toChars(0x1F61C)));
        previewText.setText("Tap Double to Edit "
                + new String(Character.toChars(0x1F61C)));
    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED makes ScreenPhotoEditor keep its current image. The ad is shown after
        // the activity starts finishing.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
        showAd();
    }

    /**
     * Builds one tappable "Aa" sample in red, 30-unit text, using the font file. Its id is the
     * file's index in fontFiles, and FontSelectListener handles the tap.
     */
    private View createFontView(File font, int index) {
        TextView textView = new TextView(
                getApplicationContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setPadding(20, 20, 20, 20);
        textView.setTextSize(30);
        textView.setId(index);
        textView.setTextColor(Color.RED);
        textView.setTypeface(Typeface.createFromFile(font));
        textView.setText("Aa");
        textView.setOnClickListener(new FontSelectListener(this));
        return textView;
    }

    /**
     * Each panel handler hides the other three panels and toggles its own. isShown is false
     * whenever an ancestor is hidden, so a panel under a hidden parent is made visible rather than
     * hidden.
     */
    public void onClickFont(View view) {
        fontSizeSeekBar.setVisibility(View.GONE);
        colorLayout.setVisibility(View.GONE);
        stylesLayout.setVisibility(View.GONE);
        if (fontGallery.isShown()) {
            fontGallery.setVisibility(View.GONE);
        } else {
            fontGallery.setVisibility(View.VISIBLE);
        }
    }

    public void onClickColorOption(View view) {
        fontSizeSeekBar.setVisibility(View.GONE);
        fontGallery.setVisibility(View.GONE);
        stylesLayout.setVisibility(View.GONE);
        if (colorLayout.isShown()) {
            colorLayout.setVisibility(View.GONE);
        } else {
            colorLayout.setVisibility(View.VISIBLE);
        }
    }

    public void onClickSize(View view) {
        colorLayout.setVisibility(View.GONE);
        stylesLayout.setVisibility(View.GONE);
        fontGallery.setVisibility(View.GONE);
        if (fontSizeSeekBar.isShown()) {
            fontSizeSeekBar.setVisibility(View.GONE);
        } else {
            fontSizeSeekBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears pickingTextColor, which onClickColor sets, then opens the same picker.
     */
    public void onClickBGColor(View view) {
        pickingTextColor = false;
        openColorPicker();

    }

    /**
     * The style buttons rebuild the typeface from fontFiles[fontIndex]. If fontFiles did not load,
     * or fontIndex is out of range, these calls throw. Bold, italic, bold-italic and normal
     * replace one another, while underline and strike are paint flags.
     */
    public void onClickBold(View view) {
        previewText.setTypeface(Typeface.createFromFile(fontFiles[fontIndex]),
                Typeface.BOLD);
        editPreview.setTypeface(Typeface.createFromFile(fontFiles[fontIndex]),
                Typeface.BOLD);
    }

    /**
     * Done leaves edit mode and adds the rendered preview to the view as an object. It resets the
     * opacity bar to 255 for the new object and shows the done control again.
     */
    public void onClickDone(View view) {
        textEmojiView.setEditMode(false);
        textEmojiView.addBitmap(captureTextBitmap());
        textEmojiView.invalidate();
        opacityLayout.setVisibility(View.VISIBLE);
        editPreview.setVisibility(View.GONE);
        fontStylesView.setVisibility(View.GONE);
        fontSizeSeekBar.setVisibility(View.GONE);
        colorLayout.setVisibility(View.GONE);
        opacitySeekBar.setProgress(255);
        stylesLayout.setVisibility(View.GONE);
        findViewById(AppResources.IdIds.text_done).setVisibility(View.VISIBLE);
    }

    public void onClickStyle(View view) {
        fontSizeSeekBar.setVisibility(View.GONE);
        fontGallery.setVisibility(View.GONE);
        colorLayout.setVisibility(View.GONE);
        if (stylesLayout.isShown()) {
            stylesLayout.setVisibility(View.GONE);
        } else {
            stylesLayout.setVisibility(View.VISIBLE);
        }
    }

    public void onClickNormal(View view) {
        previewText.setTypeface(Typeface.createFromFile(fontFiles[fontIndex]),
                Typeface.NORMAL);
        // Setting flags to 0 clears every paint flag, including underline, strike-through and
        // anti-aliasing.
        previewText.setPaintFlags(0);

        editPreview.setTypeface(Typeface.createFromFile(fontFiles[fontIndex]),
                Typeface.NORMAL);
        editPreview.setPaintFlags(0);
    }

    public void onClickBoldItalic(View view) {
        previewText.setTypeface(Typeface.createFromFile(fontFiles[fontIndex]),
                Typeface.BOLD_ITALIC);
        editPreview.setTypeface(Typeface.createFromFile(fontFiles[fontIndex]),
                Typeface.BOLD_ITALIC);
    }

    public void onClickStrike(View view) {
        // Strike and underline each OR their flag in, so both keep the other and anti-aliasing.
        previewText.setPaintFlags(previewText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        editPreview.setPaintFlags(editPreview.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void onClickUnderline(View view) {
        previewText.setPaintFlags(previewText.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        editPreview.setPaintFlags(editPreview.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
    }

    public void onClickItalic(View view) {
        previewText.setTypeface(Typeface.createFromFile(fontFiles[fontIndex]),
                Typeface.ITALIC);

        editPreview.setTypeface(Typeface.createFromFile(fontFiles[fontIndex]),
                Typeface.ITALIC);
    }

    private class DoubleTapListener extends
            GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            editPreview.setVisibility(View.VISIBLE);
            fontStylesView.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the preview laid out at its size, which
            // captureTextBitmap needs on the next Done.
            previewText.setVisibility(View.INVISIBLE);
            opacityLayout.setVisibility(View.GONE);
            Log.v("gs", "double tab");
            findViewById(AppResources.IdIds.text_done).setVisibility(View.GONE);

            return true;
        }
    }

    public void onClickColor(View view) {
        pickingTextColor = true;
        openColorPicker();
    }

    private Bitmap captureTextBitmap() {
        // Draws the preview at its current laid-out size into an ARGB_8888 bitmap, so areas the
        // view does not paint stay transparent. A width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(previewText.getWidth(),
                previewText.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        previewText.draw(canvas);
        return bitmap;
    }


    final void showAd() {
        if (adManager.isLoaded()) {
            adManager.show();
        }
    }

    public void onSave(View button) {
        ProgressDialog progressDialog = new ProgressDialog(
                ScreenTextOnPhoto.this);
        progressDialog.setMessage("Applying Changes...");
        progressDialog.setCancelable(false);

        new SaveBitmapTask(ScreenTextOnPhoto.this, progressDialog).execute();
    }

    final void applyBackgroundBitmap() {
        // With no image shared by ScreenPhotoEditor there is nothing to draw on, so the screen
        // closes.
        if (ScreenPhotoEditor.editedBitmap != null) {
            textEmojiView.setBGBitmap(ScreenPhotoEditor.editedBitmap);
            textEmojiView.invalidate();
        } else {
            finish();
        }
    }

    public void openColorPicker() {
        // One picker serves text, background and drawing colors. Callers set pickingTextColor or
        // drawColorMode before opening it.
        new AmbilWarnaDialog(this, pickedColor, new TextColorListener(this)).show();
    }

    @Override
    public void onObjectTouched(BlendObject item, SelectionState state) {

    }

    @Override
    public void onChanged() {

    }

    @Override
    public void onObjectChanged(BlendObject item, SelectionState state) {
        // A tap on the placed text returns the view to edit mode, calls clearObjects, and shows
        // the text editor and style bar again.
        textEmojiView.setEditMode(true);
        textEmojiView.clearObjects();
        editPreview.setVisibility(View.VISIBLE);
        fontStylesView.setVisibility(View.VISIBLE);
    }

    public void Reset(View view) {
        // Reset and Undo act only on drawn strokes, through clearStrokes and undoStroke.
        textEmojiView.clearStrokes();
    }

    public void Undo(View view) {
        textEmojiView.undoStroke();
    }

    public void drawcolor(View view) {
        drawColorMode = true;
        openColorPicker();

    }
}
