/*
 * Grid adapter that builds one cell per TopAppItem. It loads the icon from the item's icon string
 * through the shared ImageLoader instance and shows the name. The install button and the whole
 * cell each open the item's link, through separate listeners that hold this adapter and the
 * position.
 */
package com.prironex.photoblenderultimate.topadds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prironex.photoblenderultimate.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AppAdapter extends BaseAdapter {
	
	Context context;
	ArrayList<TopAppItem> items;
	LayoutInflater inflater;
	ImageLoader imageLoader;
	public AppAdapter(Context context, ArrayList<TopAppItem> items) {
		super();
		this.context = context;
		this.items = items;
		imageLoader = ImageLoader.getInstance();
	}
	@Override
	public int getCount() {
		return items.size();
	}
	/**
	 * Returns null rather than the item; the listeners read items directly by position.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		 inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 View item = inflater.inflate(R.layout.adds_item, parent, false);
		 TextView name = (TextView)item.findViewById(R.id.name);
		 ImageView icon = (ImageView)item.findViewById(R.id.icon);
		 Button btn = (Button)item.findViewById(R.id.install);
		 imageLoader.displayImage(items.get(position).getIcon(), icon);
		 name.setText(items.get(position).getName());
		 btn.setOnClickListener(new InstallButtonListener(this,position));

		 item.setOnClickListener(new AppItemClickListener(this,position));
		 return item;
	}
}
