package com.prironex.photoeditorplus.editorcrop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;

import com.prironex.photoeditorplus.AppResources;
import com.prironex.photoeditorplus.gallery.PickerScreen;
import com.prironex.photoeditorplus.utility.BitmapUtils;

/**
 * The crop screen. "image-path" is decoded sampled to the screen and shown with a centred crop box;
 * "aspectX"/"aspectY" fix its ratio (absent: a free box) and "circleCrop" makes the crop an oval.
 * Save cuts the box out and hands it on through onCropped; Discard and Back leave RESULT_CANCELED,
 * as does a missing or undecodable image, which closes the screen at once.
 */
public class CropImage extends LifecycleActivity implements View.OnClickListener {
    private CropImageView imageView;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AppResources.LayoutIds.editor_cropimage);

        Display display = getWindowManager().getDefaultDisplay();
        bitmap = PickerScreen.decodeSampledBitmap(getIntent().getStringExtra("image-path"),
                display.getWidth(), display.getHeight());
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        int aspectX = getIntent().getIntExtra("aspectX", 0);
        int aspectY = getIntent().getIntExtra("aspectY", 0);
        float aspect = aspectY == 0 ? 0 : (float) aspectX / aspectY;

        imageView = (CropImageView) findViewById(AppResources.IdIds.image);
        imageView.setBitmapAndFit(bitmap, true);
        imageView.highlightView = new HighlightView(imageView,
                new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), aspect,
                getIntent().hasExtra("circleCrop"));

        findViewById(AppResources.IdIds.discard).setOnClickListener(this);
        findViewById(AppResources.IdIds.save).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.IdIds.save) {
            onCropped(crop());
        } else {
            finish();
        }
    }

    /**
     * The box cut from the image; for an oval crop everything outside the oval stays transparent.
     */
    private Bitmap crop() {
        HighlightView box = imageView.highlightView;
        Rect src = new Rect();
        box.cropRect.round(src);
        Bitmap cropped = Bitmap.createBitmap(src.width(), src.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cropped);
        if (box.circle) {
            Path oval = new Path();
            oval.addOval(new RectF(0, 0, src.width(), src.height()), Path.Direction.CW);
            canvas.clipPath(oval);
        }
        canvas.drawBitmap(bitmap, src, new Rect(0, 0, src.width(), src.height()), null);
        return cropped;
    }

    /**
     * Where the crop goes: here to the photo editor, through BitmapUtils.pendingBitmap.
     */
    protected void onCropped(Bitmap crop) {
        BitmapUtils.pendingBitmap = crop;
        setResult(RESULT_OK);
        finish();
    }
}
