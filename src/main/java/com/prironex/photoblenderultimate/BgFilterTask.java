/*
 * Draws one filter preview for BG_Filter_Activity. The view first shows the unfiltered
 * scaledBitmap. applyFilter then runs with filterIndex off the UI thread, and its result replaces
 * that image.
 */
package com.prironex.photoblenderultimate;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

class BgFilterTask
	extends AsyncTask<Void, Integer, Bitmap>
{
	final BG_Filter_Activity activity;
	final ImageView imageView;
	/**
	 * Passed unchanged to the activity's applyFilter to pick the filter.
	 */
	final int filterIndex;
	
	BgFilterTask(BG_Filter_Activity activity, ImageView imageView, int filterIndex)
	{
		this.activity = activity;
		this.imageView = imageView;
		this.filterIndex = filterIndex;
	}
	
	@Override
	protected Bitmap doInBackground(Void... params) {
		return computeFilter(params);
	}
	
	@Override
	protected void onPostExecute(Bitmap result) {
		showFilteredImage(result);
	}
	
	@Override
	protected void onPreExecute() {
		this.imageView.setImageBitmap(this.activity.scaledBitmap);
	}
	
	protected Bitmap computeFilter(Void... params)
	{
		return this.activity.applyFilter(this.filterIndex, this.activity.scaledBitmap);
	}
	
	protected void showFilteredImage(Bitmap bitmap)
	{
		this.imageView.setImageBitmap(bitmap);
	}
	
}
