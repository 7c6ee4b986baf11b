/*
 * Screen that downloads the background image addresses for one category and shows them as a grid
 * of thumbnails; tapping one opens the paste screen with that background. onCreate loads a banner
 * ad, takes the JSON address from the "jsonLink" extra and runs LoadBackgroundsTask, which fetches
 * and parses off the UI thread and then binds a BackgroundAdapter. A tap goes through
 * BackgroundClickListener, which stores the tapped cell's icon in backgroundView before calling
 * openPasteActivity, which reads that view's bitmap.
 */
package com.prironex.photoblenderultimate.bglist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prironex.photoblenderultimate.Photo_Paste_Activity;
import com.prironex.photoblenderultimate.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScreenBackgrounds extends Activity {

    private ArrayList<BackgroundItem> backgrounds = new ArrayList<>();
    private JSONObject jsonObject;
    private JSONArray jsonArray;
    private GridView gridView;
    private BackgroundAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * JSON address to fetch, taken from the intent extra or, when that is empty, the fixed
     * default.
     */
    private String link;
    /**
     * Icon of the most recently tapped cell, set by BackgroundClickListener and read by
     * openPasteActivity.
     */
    ImageView backgroundView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.screen_backgrounds);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        gridView = (GridView) findViewById(R.id.top_adds_grid);

        link = getIntent().getStringExtra("jsonLink");
        if (link.isEmpty()) {
            link = "https://photoapps.example/admin/blender_ultimate/blender_ultimate_bg.txt";
        }

        new LoadBackgroundsTask().execute();
    }

    public void onClose(final View view) {
        finish();
    }

    private class LoadBackgroundsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ScreenBackgrounds.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(final Void... params) {
            // Uses this package's JsonFetcher, which returns null on any download or parse
            // failure; the next line then throws and the catch finishes the screen.
            jsonObject = JsonFetcher.fetchJson(link);
            try {
                // Entries of "bg_links" each give one image address under BackgroundItem.LINK_KEY.
                jsonArray = jsonObject.getJSONArray("bg_links");

                for (int i = 0; i < jsonArray.length(); i++) {
                    BackgroundItem item = new BackgroundItem();
                    jsonObject = jsonArray.getJSONObject(i);
                    item.setLink(jsonObject.getString(BackgroundItem.LINK_KEY));
                    backgrounds.add(item);
                }

            } catch (Exception e) {
                // Any failure finishes the activity; entries parsed before it remain in
                // backgrounds.
                finish();
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Bound even after a failure, from whatever entries were parsed.
            adapter = new BackgroundAdapter(ScreenBackgrounds.this, backgrounds);
            gridView.setAdapter(adapter);
        }
    }

    public class BackgroundAdapter extends BaseAdapter {
        // Outer activity, used by the item click listener.
        final ScreenBackgrounds screen = ScreenBackgrounds.this;
        Context context;
        ArrayList<BackgroundItem> backgrounds;
        ImageLoader imageLoader;
        LayoutInflater inflater;

        public BackgroundAdapter(Context c, ArrayList<BackgroundItem> backgrounds) {
            context = c;
            this.backgrounds = backgrounds;
            imageLoader = ImageLoader.getInstance();
        }

        @Override
        public int getCount() {
            return backgrounds.size();
        }

        /**
         * Items come back as null and ids as 0, so taps are handled by each cell's own listener.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {
            // A new cell is inflated on every call; convertView is never reused.
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.bg_item,
                    parent, false);
            ImageView icon = (ImageView) itemView.findViewById(R.id.icon);
            // The same address serves as the thumbnail shown here and as the bglink passed on when
            // the cell is tapped.
            imageLoader.displayImage(backgrounds.get(position).getLink(), icon);
            itemView.setOnClickListener(new BackgroundClickListener(this, position));
            return itemView;
        }

        /**
         * Needs backgroundView set to a view holding a BitmapDrawable, since the orientation is
         * taken from its bitmap; resourcePath is passed on as "bglink" together with "isFromBG"
         * set to true.
         */
        final void openPasteActivity(final String resourcePath) {
            Intent pasteScreen = new Intent(ScreenBackgrounds.this, Photo_Paste_Activity.class);
            Bitmap bmp = ((BitmapDrawable) backgroundView.getDrawable()).getBitmap();
            // Landscape only when strictly wider than tall: 1920x1080 gives isLand true, while
            // 1080x1920 or a square 1000x1000 gives false.
            if (bmp.getWidth() > bmp.getHeight()) {
                pasteScreen.putExtra("isLand", true);
            } else {
                pasteScreen.putExtra("isLand", false);
            }
            pasteScreen.putExtra("isFromBG", true);
            pasteScreen.putExtra("bglink", resourcePath);
            startActivity(pasteScreen);
        }
    }
}
