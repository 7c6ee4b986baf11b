/*
 * Hosts the Edit_View eraser on ImageUtils.selectedBitmap and closes at once when no bitmap is
 * loaded. The brush seek bar starts at 20 and reports to an EraserSizeListener, and the reset and
 * undo buttons call clearAll and undoStroke. Saving renders the edited view. By default it
 * replaces the shared bitmap and opens Border_Maker_Screen. When the from_free_hand extra is set,
 * it saves through a CropImageTask with a progress dialog instead. Back asks for confirmation
 * before leaving.
 */
package com.prironex.photoblenderultimate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.Toast;

import com.prironex.photoblenderultimate.utility.ImageUtils;

public class Edit_Activity extends Activity
{

	Edit_View editView;
	private SeekBar brushSizeBar;

	private int displayWidth, displayHeight;
	private boolean fromFreeHand, fromPaste;
	private InterstitialAdHelper adHelper;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_blur_maker);

		if (ImageUtils.selectedBitmap == null)
		{
			Toast.makeText(this, "Unable to load image...", Toast.LENGTH_SHORT)
					.show();
			// finish only schedules closing; the rest of onCreate still runs.
			finish();
		}

		adHelper = new InterstitialAdHelper(this);
		adHelper.loadAd();

		brushSizeBar = (SeekBar) findViewById(R.id.seekbarBrushSize);
		fromPaste = getIntent().getBooleanExtra("fromPaste", false);
		fromFreeHand = getIntent().getBooleanExtra("from_free_hand", false);

		editView = (Edit_View) findViewById(R.id.blendview);

		Display display = getWindowManager().getDefaultDisplay();
		displayWidth = display.getWidth();
		displayHeight = display.getHeight();

		// Matches Edit_View's default brush width of 20.
		brushSizeBar.setProgress(20);
		brushSizeBar.setOnSeekBarChangeListener(new EraserSizeListener(
				Edit_Activity.this));
	}

	public void resetClick(View view)
	{
		editView.clearAll();
	}

	public void eraseClick(View view)
	{
		editView.undoStroke();
	}

	public void onSave(View view)
	{
		if (!fromFreeHand)
		{
			// The shared bitmap is replaced before the next screen starts, so Border_Maker_View
			// draws the erased result.
			ImageUtils.selectedBitmap = editView.getBlurredPhoto();
			startActivity(new Intent(this, Border_Maker_Screen.class));
			// Finishing removes this screen, so back from the border screen skips it.
			finish();

			showAd();

		} else
		{
			saveChanges();
		}
	}

	public void saveChanges()
	{
		Bitmap editedBitmap = editView.getBlurredPhoto();

		ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage("Saving Changes...");
		pd.setCancelable(false);

		new CropImageTask(this, pd, editedBitmap).execute();
	}

	final void showAd()
	{
		if (adHelper.isAdLoaded())
		{
			adHelper.showAd();
		}
	}

	public void sizeClick(View view)
	{
		// isShown is false when the bar or any ancestor is hidden, so a hidden parent makes this
		// branch show the bar.
		if (brushSizeBar.isShown())
		{
			brushSizeBar.setVisibility(View.GONE);
		} else
		{
			brushSizeBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBackPressed()
    {
        showExitDialog();
    }
 
    private void showExitDialog()
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Saving Alert !!!");
        dialogBuilder.setIcon(R.drawable.ic_launcher);
        dialogBuilder.setMessage("Do you really want to Exit ?")
                .setCancelable(false)
                .setPositiveButton("Yes",new FinishClickListener(this))
                .setNegativeButton("No",new EditCancelListener(this));
        AlertDialog alert = dialogBuilder.create();
        // This later call overrides the builder's setCancelable(false), so back or an outside tap
        // dismisses the dialog without choosing.
        alert.setCancelable(true);
        alert.show();
    }

}
