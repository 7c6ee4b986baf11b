/*
 * Click handler for the shape buttons in ScreeShapeCropper: it decodes the chosen shape resource
 * and sets it on shapeView.
 */
package com.prironex.photoblenderultimate;

import android.graphics.BitmapFactory;
import android.view.View;

import com.prironex.photoblenderultimate.crop.CropShapes;

class ShapeSelectListener
	implements View.OnClickListener
{
	final ScreeShapeCropper cropper;
	
	ShapeSelectListener(ScreeShapeCropper aCropper)
	{
		this.cropper = aCropper;
	}
	
	@Override
	public void onClick(View v) {
		// the clicked view's id is the index of its shape
		this.cropper.shapeView.setShapeBitmap(BitmapFactory.decodeResource(this.cropper.getResources(), CropShapes.shapeResIds[v.getId()]));
		// Redraws so the new shape shows at once; a view id outside shapeResIds throws
		// ArrayIndexOutOfBoundsException.
		this.cropper.shapeView.invalidate();
	}

}
