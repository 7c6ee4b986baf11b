package com.prironex.photoblenderultimate;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

/**
 * Applies the filter chosen by the tapped view's id to the shared bitmap and shows the result.
 */
class BgFilterApplyTask extends AsyncTask<Void, Integer, Bitmap>
{
	
	final View view;
	final BgFilterClickListener listener;
	
	BgFilterApplyTask(BgFilterClickListener aListener, View aView)
	{
		this.listener = aListener;
		this.view = aView;
	}
	
	@Override
	protected Bitmap doInBackground(Void... params) {
		return applyFilter(params);
	}
	
	@Override
	protected void onPostExecute(Bitmap result) {
		showFilter(result);
	}
	
	@Override
	protected void onPreExecute() {
		this.listener.activity.loadingText.setVisibility(View.VISIBLE);
	}
	
	protected Bitmap applyFilter(Void... params)
	{
		// The view id is used as the filter index, and the input is the static bitmap set by the
		// screen that opened the filter picker.
		return this.listener.activity.applyFilter(this.view.getId(), SmartBlendMakerActivity.sharedBitmap);
	}
	
	protected void showFilter(Bitmap bitmap)
	{
		this.listener.activity.loadingText.setVisibility(View.GONE);
		// The result becomes the new sourceBitmap, so it replaces the one used by later steps.
		this.listener.activity.sourceBitmap = bitmap;
		this.listener.activity.previewView.setImageBitmap(bitmap);
	}
	
}
