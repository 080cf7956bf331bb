/*
 * Shows each Pojo's name in a row_simple_data row and reuses recycled rows through a ViewHolder
 * kept in the view's tag.
 */
package com.allatec.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allatec.android.R;
import com.allatec.pojo.Pojo;

import java.util.ArrayList;

public class CityAdapter extends BaseAdapter {
	
	private Activity activity;
	private Context context;
	private LayoutInflater layoutInflater;
	private ArrayList<Pojo> items;

	public CityAdapter(Activity activity, Context context,ArrayList<Pojo> alCity) {
		this.activity = activity;
		this.context = context;
		this.items = alCity;
	}

	static class ViewHolder {
		TextView tvCity;		
	}

	public int getCount() {
		return items.size();
	}

	public Pojo getItem(int position) {
		return items.get(position);
	}

	/**
	 * Every row reports id 0, so callers must tell rows apart by position or getItem, not by id.
	 */
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The item is fetched before any inflation, so an out-of-range position fails before a
		// view is built.
		Pojo city = getItem(position);
		if (convertView == null) {
			layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.row_simple_data,null);
			holder = new ViewHolder();
			holder.tvCity = (TextView) convertView.findViewById(R.id.tv_row_simple_name);
		} 
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The tag is set on both paths; on a new row this is the step that stores the holder for
		// later reuse.
		convertView.setTag(holder);
		holder.tvCity.setText(city.getName());
		return convertView;
	}

}
