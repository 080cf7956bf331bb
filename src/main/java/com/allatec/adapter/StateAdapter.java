/*
 * Lists State names, one per row_simple_data row, and reuses recycled rows through a ViewHolder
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
import com.allatec.pojo.State;

import java.util.ArrayList;

public class StateAdapter extends BaseAdapter {
	
	private Activity activity;
	private Context context;
	private LayoutInflater layoutInflater;
	private ArrayList<State> items;

	public StateAdapter(Activity activity, Context context,ArrayList<State> alStates) {
		this.activity = activity;
		this.context = context;
		this.items = alStates;
	}

	static class ViewHolder {
		TextView tvCountry;		
	}

	public int getCount() {
		return items.size();
	}

	public State getItem(int position) {
		return items.get(position);
	}

	/**
	 * Every row reports id 0, so a selection must be resolved through its position or getItem.
	 */
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		State state = getItem(position);
		if (convertView == null) {
			layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.row_simple_data,null);
			holder = new ViewHolder();
			holder.tvCountry = (TextView) convertView.findViewById(R.id.tv_row_simple_name);
		} 
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The tag is set on both paths; for a freshly inflated row this is where the holder is
		// first stored.
		convertView.setTag(holder);
		// Appending "" turns a null name into the text "null" instead of passing null to setText.
		holder.tvCountry.setText(state.getName()+"");
		return convertView;
	}

}
