/*
 * Home screen that routes each button to a feature screen or a store page and shows an
 * interstitial ad on navigation. onCreate starts loading the ad. Every navigation handler starts
 * its Activity first and then calls maybeShowAd, which shows the ad only once it has loaded. The
 * blender and cut-paste handlers set the static ImageUtils.isCutPasteMode flag before launching,
 * so the next screen reads the mode from there. The photo editor path has two steps: PickerScreen
 * is started for a result, and onActivityResult forwards the first picked path to
 * ScreenPhotoEditor.
 */
package com.prironex.photoblenderultimate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.prironex.photoblenderultimate.imagelist.PhotoGridScreen;
import com.prironex.photoblenderultimate.topadds.ScreenTopAdds;
import com.prironex.photoblenderultimate.utility.ImageUtils;
import com.prironex.photoeditorplus.ScreenPhotoEditor;
import com.prironex.photoeditorplus.gallery.PickerScreen;

public class MainActivity extends Activity {
	/**
	 * Request code of the photo picker, matched in onActivityResult.
	 */
	private final int requestPicker = 1001;
	private InterstitialAdHelper adManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_b_main);
		adManager = new InterstitialAdHelper(this);
		adManager.loadAd();
	}

	@Override
	public void onBackPressed() {
		// Back leads to ScreenTopAdds and closes this screen rather than leaving directly; the ad,
		// if ready, is shown after finish.
		Intent getScreenTopAdds = new Intent(MainActivity.this,
				ScreenTopAdds.class);
		startActivity(getScreenTopAdds);
		finish();

		maybeShowAd();

	}

	public void onPhotoEditor(View v) {
		Intent pickerIntent = new Intent(MainActivity.this,
				PickerScreen.class);
		// Single-selection mode; the result still arrives as an array under "pathlist".
		pickerIntent.putExtra("isMultipleMode", false);
		startActivityForResult(pickerIntent, requestPicker);
		maybeShowAd();
	}

	public void onBlender(View v) {
		ImageUtils.isCutPasteMode = false;
		Intent intent = new Intent(MainActivity.this, BlendMakerActivity.class);
		startActivity(intent);
		maybeShowAd();
	}

	private void maybeShowAd() {
		// An ad that has not loaded yet is skipped silently, and nothing here retries it.
		if(adManager.isAdLoaded())
			adManager.showAd();
	}

	public void onSmartBlender(View v) {
		ImageUtils.isCutPasteMode = false;
		Intent intent = new Intent(MainActivity.this,
				SmartBlendMakerActivity.class);
		startActivity(intent);
		maybeShowAd();
	}
	

	public void onShowPhoto(View v) {
		Intent screenPhotoGridScreen = new Intent(MainActivity.this,
				PhotoGridScreen.class);
		startActivity(screenPhotoGridScreen);
		maybeShowAd();
	}

	public void onPhotoCutPasteEditor(View v) {
		ImageUtils.isCutPasteMode = true;
		Intent intent = new Intent(MainActivity.this,
				Cut_Paste_Editor_Main_Activity.class);
		startActivity(intent);
		maybeShowAd();
	}
	
	public void more(View v) {
		// ACTION_VIEW with a market: URI needs an app that handles it. Without one, startActivity
		// throws ActivityNotFoundException, which lands in the catch and shows the toast. The
		// store-link handlers below follow the same pattern, each with its own fixed details URI.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://search?q=pub:ExamplePublisher")));
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					"Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	public void addFour(View v) {
		try {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.example.indianwomendress")));
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					"Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	public void focus(View v) {
		try {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.example.stylishnamemakerposter")));
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					"Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	public void addTwo(View v) {
		try {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.example.menhairbeardstyles")));
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					"Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	public void addOne(View v) {
		try {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.example.flowerphotoframes")));
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					"Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	public void pcpe(View v) {
		try {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.example.iplphotoframes")));
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					"Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	public void color(View v) {
		try {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.example.colorsplashphotoeffect")));
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					"Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intentData) {

		switch (requestCode) {
		case requestPicker:
			// A cancelled pick or a null Intent starts nothing.
			if (resultCode == RESULT_OK) {
				if (intentData != null) {
					String[] pathList = intentData
							.getStringArrayExtra("pathlist");

					// Only the first path is used; it is parsed as a URI and passed as the Intent
					// data.
					Uri uri = Uri.parse(pathList[0]);

					Intent intent = new Intent(MainActivity.this,
							ScreenPhotoEditor.class);
					intent.setData(uri);
					startActivity(intent);
				}
			}
			break;
		}
		// Super is still called for every request code, matched or not.
		super.onActivityResult(requestCode, resultCode, intentData);
	}


}
