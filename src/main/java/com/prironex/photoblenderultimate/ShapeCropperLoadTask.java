/*
 * Loads an image for ScreeShapeCropper off the UI thread, with size limits from the cropper's
 * screen size, behind a progress dialog that cannot be cancelled. When a bitmap arrives, the shape
 * chosen by CropShapes.selectedShape is decoded from resources and set on shapeView. The image is
 * then added and the view redrawn. A null result finishes the cropper.
 */
package com.prironex.photoblenderultimate;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.prironex.photoblenderultimate.crop.CropShapes;
import com.prironex.photoblenderultimate.utility.ImageUtils;

class ShapeCropperLoadTask extends AsyncTask<String, Integer, Bitmap>
{
	
	/**
	 * Created in onPreExecute and dismissed in applyShape once loading ends.
	 */
	ProgressDialog progressDialog;
	final ScreeShapeCropper cropper;
	
	ShapeCropperLoadTask(ScreeShapeCropper aCropper)
	{
		this.cropper = aCropper;
	}
	
	@Override
	protected Bitmap doInBackground(String... params) {
		return loadImage(params);
	}
	
	@Override
	protected void onPostExecute(Bitmap result) {
		applyShape(result);
	}
	
	@Override
	protected void onPreExecute() {
		this.progressDialog = new ProgressDialog(this.cropper);
		this.progressDialog.setMessage("Loading Image...");
		this.progressDialog.setCancelable(false);
		this.progressDialog.show();
	}
	
	protected Bitmap loadImage(String... params)
	{
		Bitmap bitmap = null;
		try
		{
			bitmap = ImageUtils.loadScaledBitmap(params[0], this.cropper.screenWidth, this.cropper.screenHeight);
		}
		catch (Exception e)
		{
			// Failures are logged and become null, which closes the cropper.
			e.printStackTrace();
		}
		return bitmap;
	}
	
	protected void applyShape(Bitmap bitmap)
	{
		if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
		{
			this.progressDialog.dismiss();
		}
		
		if (bitmap != null)
		{
			// The shape must be set before addImage, which uses it. selectedShape must be a valid
			// index into shapeResIds.
			this.cropper.shapeView.setShapeBitmap(BitmapFactory.decodeResource(this.cropper.getResources(), CropShapes.shapeResIds[CropShapes.selectedShape]));
			if (bitmap != null)
			{
				this.cropper.shapeView.addImage(bitmap);
				this.cropper.shapeView.invalidate();
			}
			
		}
		else
		{
			this.cropper.finish();
		}
	}
}
