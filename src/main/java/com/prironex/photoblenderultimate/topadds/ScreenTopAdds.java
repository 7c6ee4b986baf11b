/*
 * Activity that downloads a JSON list of promoted apps in the background and shows it in a grid.
 * LoadAddsTask first shows a non-cancelable progress dialog. It then fetches the "my_adds" array
 * on a worker thread and parses it into the items list. Back on the UI thread it binds an
 * AppAdapter to the grid and dismisses the dialog. Back must be pressed twice to leave.
 */
package com.prironex.photoblenderultimate.topadds;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;

import com.prironex.photoblenderultimate.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScreenTopAdds extends Activity {
	private ArrayList<TopAppItem> items = new ArrayList<TopAppItem>(); 
	private ProgressDialog pd;
	private GridView grid;
	private AppAdapter adapter;
	private JSONArray adds;
	private JSONObject json;

	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.screen_top_apps); 
		new LoadAddsTask().execute();
	}

	public void onClose(View v) {
		finish();
	}

	private class LoadAddsTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(ScreenTopAdds.this);
			pd.setMessage("Try Our Top Free Apps...");
			pd.setCancelable(false);
			pd.show();
		}
		@Override
		protected Void doInBackground(Void... params) {
			json = JsonFetcher.fetchJson("https://apps.example/admin/topapps/topapps.txt");
			// A null from fetchJson makes getJSONArray throw, so a failed download, bad JSON or a
			// missing key all end in the catch, which finishes the screen. Items parsed before a
			// failing entry stay in the list, and onPostExecute still runs and dismisses the
			// dialog.
			try {
				   adds = json.getJSONArray("my_adds");
				   
                    for(int i = 0; i < adds.length(); i++){
                        TopAppItem item = new TopAppItem();
                        // The json field is reused for each entry; the root object is not needed
                        // once the array has been taken.
                        json = adds.getJSONObject(i);
                        item.setIcon(json.getString(TopAppItem.KEY_ICON));
                        item.setName(json.getString(TopAppItem.KEY_NAME));
                        item.setLink(json.getString(TopAppItem.KEY_LINK));
                        items.add(item);
                    }
                }
                catch(Exception e)
                {
                	ScreenTopAdds.this.finish();
                }
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			grid = (GridView)findViewById(R.id.top_adds_grid);
			adapter = new AppAdapter(ScreenTopAdds.this, items);
			grid.setAdapter(adapter);
			pd.dismiss();
		}
	}
	/**
	 * Counts back presses, and only the second one reaches the default handling that finishes the
	 * activity; later presses do nothing because the count has passed 2.
	 */
	private int backPressCount = 0;
	@Override
	public void onBackPressed()
	{
		backPressCount++;
		if(backPressCount==2)
			super.onBackPressed();
	}
}
