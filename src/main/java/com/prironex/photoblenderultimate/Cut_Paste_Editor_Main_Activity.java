/*
 * The app's main menu. Each button handler opens a screen and then tries to show an interstitial
 * ad. onAddPhoto and onPastePhoto open the single-selection picker with their own request code.
 * onActivityResult takes the first returned path and opens Shape_Type_Screen or
 * Photo_Paste_Activity with it as data. The action field records the last flow chosen and is read
 * only by openNextScreen, which runs when request code 1 returns with a pending path. A banner ad
 * loads at creation, store-link buttons open the store with a toast on failure, and onDestroy
 * clears ImageUtils.mainScreenOpen.
 */
package com.prironex.photoblenderultimate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.prironex.photoblenderultimate.bglist.ScreenBGCategory;
import com.prironex.photoblenderultimate.gallery.PickerScreen;
import com.prironex.photoblenderultimate.imagelist.PhotoGridScreen;
import com.prironex.photoblenderultimate.utility.ImageUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class Cut_Paste_Editor_Main_Activity extends Activity
{

	/**
	 * Request code for the crop flow, whose picker result goes to Shape_Type_Screen.
	 */
	private final int requestCodeCrop = 1001;
	/**
	 * Request code for the paste flow, whose picker result goes to Photo_Paste_Activity.
	 */
	private final int requestCodePaste = 1002;
	/**
	 * Consumed by handlePendingPhoto and cleared once its screen is opened.
	 */
	private String pendingPath;
	private InterstitialAdHelper adHelper;
	/**
	 * 0 means no flow chosen, 1 means crop and 2 means paste. openNextScreen uses it to pick the
	 * next screen.
	 */
	private int action = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		adHelper = new InterstitialAdHelper(this);
		adHelper.loadAd();

	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();

		showAd();
	}

	public void onAddPhoto(View v)
	{
		// The crop picker result is routed by requestCodeCrop in onActivityResult, not by this
		// field.
		action = 1;
		Intent photoGallery = new Intent(this, PickerScreen.class);
		// Single mode, so the returned pathlist is expected to hold one entry.
		photoGallery.putExtra("isMultipleMode", false);
		startActivityForResult(photoGallery, requestCodeCrop);

		showAd();
	}

	public void onCroppedPhotosList(View v)
	{
		Intent photoGallery = new Intent(this, PhotoGridScreen.class);
		photoGallery.putExtra("isCroppedPhotos", true);
		startActivity(photoGallery);

		showAd();
	}

	public void onBackground(View v)
	{
		action = 2;
		Intent photoGallery = new Intent(this, ScreenBGCategory.class);
		startActivity(photoGallery);

		showAd();
	}

	public void onShowPhoto(View v)
	{
		Intent photoGallery = new Intent(this, PhotoGridScreen.class);
		startActivity(photoGallery);

		showAd();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{

		// Request code 1 is separate from both picker codes and leads only to the pending-path
		// route.
		case 1:
			handlePendingPhoto();
			break;
		case requestCodeCrop:
			// A cancelled picker returns a non-OK result and no intent data, so that case is
			// skipped.
			if (resultCode == RESULT_OK)
			{
				// retrieving path for selected photos
				String[] pathArray = data
						.getStringArrayExtra("pathlist");

				// Only the first path is used. An empty array would make this index throw.
				Uri uri = Uri.parse(pathArray[0]);
				if (uri != null)
				{
					Intent intent = new Intent(this, Shape_Type_Screen.class);
					intent.setData(uri);
					startActivity(intent);
				}
			}

			break;
		case requestCodePaste:
			if (resultCode == RESULT_OK)
			{
				// retrieving path for selected photos
				String[] pathArray = data
						.getStringArrayExtra("pathlist");
				Uri uri = Uri.parse(pathArray[0]);
				if (uri != null)
				{
					Intent intent = new Intent(this, Photo_Paste_Activity.class);
					intent.setData(uri);
					startActivity(intent);
				}
			}
			break;
		}
		// Super runs after every branch, including unmatched request codes.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void handlePendingPhoto()
	{
		if (pendingPath != null)
		{
			openNextScreen();
			// Cleared after opening, so a second result with the same code opens nothing.
			pendingPath = null;
		}
	}

	private void openNextScreen()
	{
		Intent intent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File f = new File(pendingPath);

		// Builds a file URI from the path. Action 1 sends it to the cropper, action 2 to the paste
		// screen, and any other value opens nothing.
		Uri uri = Uri.fromFile(f);
		intent.setData(uri);

		if (uri != null)
		{
			if (action == 1)
			{

				Intent openNext = new Intent(Cut_Paste_Editor_Main_Activity.this, Cropper_Activity.class);
				openNext.setData(uri);
				startActivity(openNext);
			} else if (action == 2)
			{
				Intent openNext = new Intent(Cut_Paste_Editor_Main_Activity.this, Photo_Paste_Activity.class);
				openNext.setData(uri);
				startActivity(openNext);
			}
		}
	}

	public void onPastePhoto(View v)

	{
		action = 2;
		Intent photoGallery = new Intent(this, PickerScreen.class);
		photoGallery.putExtra("isMultipleMode", false);
		startActivityForResult(photoGallery, requestCodePaste);

		showAd();
	}

	public void more(View view)
	{
		try
		{
			// Opening the store can throw when no app handles the link. The catch takes any
			// exception and shows a toast instead of crashing.
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://search?q=pub:SampleStudio")));
		} catch (Exception e)
		{
			Toast.makeText(getApplicationContext(),
					"Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	public void addFour(View view)
	{
		try
		{
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.samplestudio.photocolorsketcher")));
		} catch (Exception e)
		{
			Toast.makeText(getApplicationContext(),
					"Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	public void focus(View view)
	{
		try
		{
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.samplestudio.photoblureffect")));
		} catch (Exception e)
		{
			Toast.makeText(getApplicationContext(),
					"Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	public void addTwo(View view)
	{
		try
		{
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.samplestudio.photosketcher")));
		} catch (Exception e)
		{
			Toast.makeText(getApplicationContext(),
					"Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	public void addOne(View view)
	{
		try
		{
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.samplestudio.photosketcherfocus")));
		} catch (Exception e)
		{
			Toast.makeText(getApplicationContext(),
					"Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	public void pcpe(View view)
	{
		try
		{
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.samplestudio.valentinesphotoframes")));
		} catch (Exception e)
		{
			Toast.makeText(getApplicationContext(),
					"Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	public void color(View view)
	{
		try
		{
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.samplestudio.photosquareblurbackground")));
		} catch (Exception e)
		{
			Toast.makeText(getApplicationContext(),
					"Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy()
	{
		// Cleared before super so other screens can read the flag as soon as this one is going
		// away.
		ImageUtils.mainScreenOpen = false;
		super.onDestroy();
	}

	private void showAd()
	{
		// Skipped quietly while the interstitial is still loading or failed to load.
		if (adHelper.isAdLoaded())
		{
			adHelper.showAd();
		}
	}
}
