/*
 * Feeds a list or spinner with Category rows. The count and items come straight from the list
 * given to the constructor, and each row's id is its position. getView inflates row_simple_data
 * only when no recycled row is offered, then writes the category's name into it.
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
import com.allatec.pojo.Category;

import java.util.ArrayList;

/**
 * Lists Category names, one per row, in the simple row layout.
 */
public class CategoryAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<Category> items;

	public CategoryAdapter(Activity activity, Context context, ArrayList<Category> alCategory) {
		this.activity = activity;
		this.items = alCategory;
	}

	public int getCount() {
		return items.size();
	}

	public Category getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already has this layout, so only its text is replaced; rows are inflated
		// only when the list has none to reuse.
		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.row_simple_data, null);
		}
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_row_simple_name);
		tvName.setText(getItem(position).getName());
		return convertView;
	}
}
