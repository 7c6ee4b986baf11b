/*
 * Stand-in for the AmbilWarna colour picker library (not served here): a small working colour
 * dialog written from its callers. Sliders for red, green and blue (and alpha when asked for)
 * change the colour shown in a preview; OK hands it to onOk, Cancel calls onCancel.
 */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class AmbilWarnaDialog {

    public interface OnAmbilWarnaListener {
        void onOk(AmbilWarnaDialog dialog, int color);

        void onCancel(AmbilWarnaDialog dialog);
    }

    private final AlertDialog dialog;
    private final SeekBar[] channels;
    private final View preview;
    private int color;

    public AmbilWarnaDialog(Context context, int color, OnAmbilWarnaListener listener) {
        this(context, color, false, listener);
    }

    /**
     * The public AmbilWarna dialog picks colours with a hue bar and a saturation-value square;
     * this stub offers only plain channel sliders.
     */
    public AmbilWarnaDialog(Context context, int color, boolean supportsAlpha,
            final OnAmbilWarnaListener listener) {
        this.color = supportsAlpha ? color : color | 0xff000000;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        // Shifts of the red, green, blue and alpha bytes in an ARGB colour.
        final int[] shifts = supportsAlpha ? new int[] {16, 8, 0, 24} : new int[] {16, 8, 0};
        channels = new SeekBar[shifts.length];
        for (int i = 0; i < shifts.length; i++) {
            final int shift = shifts[i];
            SeekBar bar = new SeekBar(context);
            bar.setMax(255);
            bar.setProgress((this.color >>> shift) & 0xff);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    AmbilWarnaDialog.this.color = (AmbilWarnaDialog.this.color & ~(0xff << shift)) | (progress << shift);
                    preview.setBackgroundColor(AmbilWarnaDialog.this.color);
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            channels[i] = bar;
            layout.addView(bar);
        }
        preview.setBackgroundColor(this.color);
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) listener.onOk(AmbilWarnaDialog.this, AmbilWarnaDialog.this.color);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) listener.onCancel(AmbilWarnaDialog.this);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface d) {
                        if (listener != null) listener.onCancel(AmbilWarnaDialog.this);
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
