/*
 * Waits for the first layout pass of the cropper's shapeView and then unregisters itself, so it
 * runs only once. It converts the launching intent's data URI to a path and loads that image.
 */
package com.prironex.photoblenderultimate;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewTreeObserver;

import com.prironex.photoblenderultimate.utility.ImageUtils;

class CropperLayoutListener
	implements ViewTreeObserver.OnGlobalLayoutListener
{
	final ScreeShapeCropper cropper;
	
	CropperLayoutListener(ScreeShapeCropper aCropper)
	{
		this.cropper = aCropper;
	}
	
	@Override
	public void onGlobalLayout()
	{
		this.cropper.shapeView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		
		Intent intentData = this.cropper.getIntent();
		Uri inputUri = intentData.getData();
		// Without a data URI nothing is loaded and the cropper stays empty.
		if (inputUri != null)
		{
			this.cropper.imagePath = ImageUtils.getPathFromUri(this.cropper, inputUri);
			this.cropper.loadCropImage(this.cropper.imagePath);
		}
	}
}
