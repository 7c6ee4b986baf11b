/*
 * Lets the user pick a crop shape for the image URI this screen was started with. Each handler
 * records the choice in ImageUtils.cropShape and cropMode, then launches B_Cropper_Activity
 * (freehand) or CropImage with aspect or circle extras. When ImageUtils.cropPending is 1, onCreate
 * replays the stored cropMode by calling the matching handler with a null view. Any crop result
 * finishes this screen, passing RESULT_OK up when the crop succeeded.
 */
package com.prironex.photoblenderultimate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.prironex.photoblenderultimate.crop.CropImage;
import com.prironex.photoblenderultimate.utility.ImageUtils;

public class B_Shape_Type_Screen extends Activity {

	/**
	 * One request code serves every shape, so onActivityResult cannot tell which shape produced a
	 * result.
	 */
	private final int cropRequestCode = 1002;
	private Uri imageUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.b_screen_shape_type);

		imageUri = getIntent().getData();
		// cropMode 1 to 6 maps to circle, freehand, 1:1, 1:2, 2:1 and free size; any other value
		// leaves the screen waiting for a tap.
		if (ImageUtils.cropPending == 1) {
			
			switch (ImageUtils.cropMode) {
			case 1:
				circle(null);
				break;
			case 2:
				freehand(null);
				break;
			case 3:
				onetoone(null);
				break;
			case 4:
				onetotwo(null);
				break;
			case 5:
				twotoone(null);
				break;
			case 6:
				freesize(null);
				break;

			default:
				break;
			}
		}
	}

	public void freehand(View v) {
		// cropShape 1 marks freehand; Border_Maker_Screen hides both its border and corner labels
		// for this value.
		ImageUtils.cropMode = 2;
		ImageUtils.cropShape=1;
		Intent intent = new Intent(B_Shape_Type_Screen.this,
				B_Cropper_Activity.class);
		// B_Cropper_Activity gets the raw URI, while each CropImage launch gets a file path
		// resolved through getPathFromUri.
		intent.setData(imageUri);
		startActivityForResult(intent, cropRequestCode);
	}

	public void onetoone(View v) {
		// cropShape 2 is shared by every rectangular mode (1:1, 1:2, 2:1, free size), and 3 by
		// circle and the oval variants.
		ImageUtils.cropShape=2;
		ImageUtils.cropMode = 3;
		String imagePath = ImageUtils.getPathFromUri(this, imageUri);
		Intent intent = new Intent(B_Shape_Type_Screen.this, CropImage.class);
		intent.putExtra("image-path", imagePath);
		intent.putExtra("scale", false);

		// aspectX over aspectY fixes the crop ratio; 1 and 1 gives a square, while onetotwo asks
		// for 1 wide by 2 high.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		startActivityForResult(intent, cropRequestCode);

	}

	public void onetotwo(View v) {
		ImageUtils.cropShape=2;
		ImageUtils.cropMode = 4;
		String imagePath = ImageUtils.getPathFromUri(this, imageUri);
		Intent intent = new Intent(B_Shape_Type_Screen.this, CropImage.class);
		intent.putExtra("image-path", imagePath);
		intent.putExtra("scale", false);

		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 2);

		startActivityForResult(intent, cropRequestCode);

	}

	public void twotoone(View v) {
		ImageUtils.cropShape=2;
		ImageUtils.cropMode = 5;
		String imagePath = ImageUtils.getPathFromUri(this, imageUri);
		Intent intent = new Intent(B_Shape_Type_Screen.this, CropImage.class);
		intent.putExtra("image-path", imagePath);
		intent.putExtra("scale", false);

		intent.putExtra("aspectX", 2);
		intent.putExtra("aspectY", 1);

		startActivityForResult(intent, cropRequestCode);

	}

	@SuppressLint("NewApi")
	public void circle(View v) {
		ImageUtils.cropShape=3;
		ImageUtils.cropMode = 1;
		String imagePath = ImageUtils.getPathFromUri(this, imageUri);
		Intent intent = new Intent(B_Shape_Type_Screen.this, CropImage.class);
		intent.putExtra("image-path", imagePath);
		intent.putExtra("scale", false);

		intent.putExtra("circleCrop", "circleCrop");

		startActivityForResult(intent, cropRequestCode);
	}

	public void freesize(View v) {
		ImageUtils.cropMode = 6;
		ImageUtils.cropShape=2;
		String imagePath = ImageUtils.getPathFromUri(this, imageUri);
		Intent intent = new Intent(B_Shape_Type_Screen.this, CropImage.class);
		intent.putExtra("image-path", imagePath);
		// Free size is the only mode that passes scale true and sends no aspect extras.
		intent.putExtra("scale", true);

		startActivityForResult(intent, cropRequestCode);

	}
	
	/**
	 * ovel12 and ovel21 set cropShape but leave cropMode as it was, so a later replay through
	 * cropPending repeats the previous mode instead.
	 */
	public void ovel12(View v) {
		ImageUtils.cropShape=3;
		String imagePath = ImageUtils.getPathFromUri(this, imageUri);
		Intent intent = new Intent(B_Shape_Type_Screen.this, CropImage.class);
		intent.putExtra("image-path", imagePath);
		intent.putExtra("circleCrop", "circleCrop");
		intent.putExtra("aspectX", 2);
		intent.putExtra("aspectY", 1);

		startActivityForResult(intent, cropRequestCode);
	}
	
	public void ovel21(View v) {
		ImageUtils.cropShape=3;
		String imagePath = ImageUtils.getPathFromUri(this, imageUri);
		Intent intent = new Intent(B_Shape_Type_Screen.this, CropImage.class);
		intent.putExtra("image-path", imagePath);
		// Unlike ovel12, no aspect extras are sent here; only the circle flag goes to CropImage.
		intent.putExtra("circleCrop", "circleCrop");
		
		startActivityForResult(intent, cropRequestCode);
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case cropRequestCode:
			// A result other than RESULT_OK still finishes this screen; setResult is not called,
			// so the caller gets the default canceled result.
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
			}
			finish();
			break;

		

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	

}
