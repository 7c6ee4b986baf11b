/*
 * Hosts a FreeHandCropperView for the picture whose URI arrives as intent data. onCreate resolves
 * the URI to a file path and starts a CropperLoadTask on it. The blend seek bar starts at 50 and
 * reports to a CropSeekBarListener. The save button runs a CropperSaveTask with a progress dialog,
 * and saveChanges passes the view's cropped bitmap to a CropperSaveToastTask. showActionDialog
 * offers edit and done actions through listeners that hold the dialog. An interstitial ad is
 * loaded at creation and shown on back only if it has loaded.
 */
package com.prironex.photoblenderultimate;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prironex.photoblenderultimate.utility.ImageUtils;

public class Cropper_Activity extends Activity
{

	private SeekBar blendSeekBar;
	FreeHandCropperView cropperView;

	private String imagePath;
	private InterstitialAdHelper adHelper;

	int displayWidth, displayHeight;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_cropper);

		adHelper = new InterstitialAdHelper(this);
		adHelper.loadAd();

		blendSeekBar = (SeekBar) findViewById(R.id.seekbarblend);

		Display display = getWindowManager().getDefaultDisplay();
		// Deprecated Display getters, covered by the suppression on onCreate.
		displayWidth = display.getWidth();
		displayHeight = display.getHeight();
		cropperView = (FreeHandCropperView) findViewById(R.id.freehandcropper);

		blendSeekBar.setProgress(50);
		blendSeekBar.setOnSeekBarChangeListener(new CropSeekBarListener(
				Cropper_Activity.this));

		Intent intent = getIntent();
		Uri uri = intent.getData();
		// Without a data URI, nothing is loaded and the cropper stays empty.
		if (uri != null)
		{
			imagePath = ImageUtils.getPathFromUri(this, uri);
			loadImage(imagePath);
		}
	}

	private void loadImage(String path)
	{
		new CropperLoadTask(this).execute(path);
	}

	public void resetbuttonclick(View v)
	{
		cropperView.reset();
	}

	public void savebuttonclick(View v)
	{
		// The dialog is built but not shown here; it is handed to the task together with this
		// activity.
		ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage("Cropping Image...");
		pd.setCancelable(false);

		new CropperSaveTask(this, pd).execute();
	}

	public void saveChanges()
	{

		// crop the image
		Bitmap croppedBitmap = cropperView.getCroppedBitmap();

		// The cropped bitmap is taken on the UI thread before the task starts, so the task works
		// on that snapshot.
		ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage("Saving Changes...");
		pd.setCancelable(false);

		new CropperSaveToastTask(this, pd, croppedBitmap).execute();
	}

	public void showActionDialog()
	{

		final Dialog dialog = new Dialog(Cropper_Activity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_action_chooser);
		// Not cancelable, so the user must choose edit or done to leave it.
		dialog.setCancelable(false);

		TextView editButton = (TextView) dialog.findViewById(R.id.dialog_edit);
		TextView doneButton = (TextView) dialog.findViewById(R.id.dialog_done);

		editButton.setOnClickListener(new FreeHandEditListener(Cropper_Activity.this, dialog));

		doneButton.setOnClickListener(new DialogDismissListener(Cropper_Activity.this, dialog));

		dialog.show();

	}

	@Override
	public void onBackPressed()
	{
		// The activity is already finishing when the ad is shown, so the ad appears while this
		// screen closes.
		super.onBackPressed();
		showAd();
	}

	final void showAd()
	{
		if (adHelper.isAdLoaded())
		{
			adHelper.showAd();
		}
	}

}
