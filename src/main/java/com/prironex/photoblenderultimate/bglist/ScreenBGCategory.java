/*
 * Screen that downloads the list of background categories, shows them in a grid and opens the
 * backgrounds screen for a tapped category. onCreate starts loading an interstitial ad and runs
 * LoadCategoriesTask, which fetches JSON on a background thread and fills categories; its
 * onPostExecute then binds a CategoryAdapter over that list. Each cell gets a
 * CategoryClickListener that uses the adapter's context, categories and screen fields. The same
 * interstitial is offered when leaving by back and after opening a category.
 */
package com.prironex.photoblenderultimate.bglist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prironex.photoblenderultimate.InterstitialAdHelper;
import com.prironex.photoblenderultimate.R;
import com.prironex.photoblenderultimate.topadds.JsonFetcher;
import com.prironex.photoblenderultimate.topadds.TopAppItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScreenBGCategory extends Activity {

    /**
     * Filled only by LoadCategoriesTask's background step and read by the adapter afterwards;
     * AsyncTask runs onPostExecute after doInBackground returns, so the two never overlap.
     */
    private ArrayList<CategoryItem> categories = new ArrayList<>();
    /**
     * Reused: first the whole response, then each array element in turn.
     */
    private JSONObject jsonObject;
    private JSONArray jsonArray;
    private GridView gridView;
    private CategoryAdapter adapter;
    private ProgressDialog progressDialog;
    private InterstitialAdHelper adHelper;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.screen_bg_categories);

        adHelper = new InterstitialAdHelper(this);
        adHelper.loadAd();

        gridView = (GridView) findViewById(R.id.background_category_grid);

        new LoadCategoriesTask().execute();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back press starts finishing this screen, and the ad is then shown if ready.
        showInterstitialAd();
    }

    /**
     * Shows the interstitial only once it has loaded; otherwise nothing happens, and this call
     * does not request another ad.
     */
    final void showInterstitialAd() {
        if (adHelper.isAdLoaded()) {
            adHelper.showAd();
        }
    }

    private class LoadCategoriesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ScreenBGCategory.this);
            progressDialog.setMessage("Loading Categories...");
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The response is expected to hold a "my_adds" array whose entries carry icon, name
            // and link fields, read with TopAppItem's keys.
            jsonObject = JsonFetcher.fetchJson("https://photoapps.example/admin/blender_ultimate/blender_ultimate_bg.txt");
            try {
                jsonArray = jsonObject.getJSONArray("my_adds");

                for (int i = 0; i < jsonArray.length(); i++) {
                    CategoryItem item = new CategoryItem();
                    jsonObject = jsonArray.getJSONObject(i);
                    item.setIcon(jsonObject.getString(TopAppItem.KEY_ICON));
                    item.setName(jsonObject.getString(TopAppItem.KEY_NAME));
                    item.setLink(jsonObject.getString(TopAppItem.KEY_LINK));
                    categories.add(item);
                }

            } catch (Exception e) {
                // Any failure, such as a missing array or field, finishes the activity; items
                // added before the failure stay in the list.
                finish();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Built even after a failure, from whatever entries were parsed; an empty list gives
            // an empty grid.
            adapter = new CategoryAdapter(ScreenBGCategory.this, categories);
            gridView.setAdapter(adapter);
        }
    }

    class CategoryAdapter extends BaseAdapter {
        // Outer activity, used by the item click listener.
        final ScreenBGCategory screen = ScreenBGCategory.this;
        Context context;
        ArrayList<CategoryItem> categories;
        private ImageLoader imageLoader;
        private LayoutInflater inflater;

        public CategoryAdapter(Context c, ArrayList<CategoryItem> appList) {
            context = c;
            categories = appList;
            imageLoader = ImageLoader.getInstance();
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        /**
         * Items come back as null and ids as 0, so taps go through each cell's own listener rather
         * than grid item lookups.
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
            // Inflates a fresh cell on every call and ignores convertView, so no views are
            // recycled.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.bg_category_item,
                    parent, false);
            TextView name = (TextView) itemView.findViewById(R.id.name);

            ImageView icon = (ImageView) itemView.findViewById(R.id.icon);
            imageLoader.displayImage(categories.get(position).getIcon(), icon);

            name.setText(categories.get(position).getName());
            // The listener keeps this position to look up the category's link on tap.
            itemView.setOnClickListener(new CategoryClickListener(CategoryAdapter.this, position));
            return itemView;
        }

    }

}
