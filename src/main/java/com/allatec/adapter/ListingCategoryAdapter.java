/*
 * Lays out ListingCategory items as rows of up to three category cells, each a LinearLayout
 * holding an image and a name. A cell whose name is null is hidden. Each image comes from a URL
 * through the shared ImageLoader when one is set, and otherwise from a drawable resource id.
 * Clicking a cell sends that cell's id to the hosting activity, which isDrawable says to treat as
 * NewDeshBoard or SubCategoryActivity. The layout passed in must contain all nine view ids looked
 * up in getView.
 */
package com.allatec.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatec.activity.NewDeshBoard;
import com.allatec.activity.SubCategoryActivity;
import com.allatec.android.R;
import com.allatec.imageloader.ImageLoader;
import com.allatec.pojo.ListingCategory;

import java.util.ArrayList;

public class ListingCategoryAdapter extends BaseAdapter {

	private Activity activity;
	private Context context;
	private LayoutInflater layoutInflater;
	private ArrayList<ListingCategory> items;
	private ImageLoader imageLoader;
	private boolean isDrawable;
	private int layout;

	public ListingCategoryAdapter(Activity activity, Context context,ArrayList<ListingCategory> alAd, boolean isDrawable, int layout) {
		this.activity = activity;
		this.context = context;
		this.items = alAd;
		this.isDrawable = isDrawable;
		this.layout = layout;
		imageLoader = new ImageLoader(activity, R.drawable.ic_launcher);
	}

	static class ViewHolder {
		LinearLayout llOne;
		LinearLayout llTwo;
		LinearLayout llThree;
		TextView tvOne;
		TextView tvTwo;
		TextView tvThree;
		ImageView ivOne;
		ImageView ivTwo;
		ImageView ivThree;
	}

	public int getCount() {
		return items.size();
	}

	public ListingCategory getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The caller's layout is inflated, so one adapter can serve different row designs as
			// long as they share the view ids.
			convertView = layoutInflater.inflate(layout, null);
			holder = new ViewHolder();
			holder.llOne = (LinearLayout) convertView.findViewById(R.id.ll_row_category_one);
			holder.llTwo = (LinearLayout) convertView.findViewById(R.id.ll_row_category_two);
			holder.llThree = (LinearLayout) convertView.findViewById(R.id.ll_row_category_three);
			holder.ivOne = (ImageView) convertView.findViewById(R.id.iv_row_category_img_one);
			holder.ivTwo = (ImageView) convertView.findViewById(R.id.iv_row_category_img_two);
			holder.ivThree = (ImageView) convertView.findViewById(R.id.iv_row_category_img_three);
			holder.tvOne = (TextView) convertView.findViewById(R.id.tv_row_category_name_one);
			holder.tvTwo = (TextView) convertView.findViewById(R.id.tv_row_category_name_two);
			holder.tvThree = (TextView) convertView.findViewById(R.id.tv_row_category_name_three);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		convertView.setTag(holder);

		holder.tvOne.setText(items.get(position).getNameOne());
		holder.tvTwo.setText(items.get(position).getNameTwo());
		holder.tvThree.setText(items.get(position).getNameThree());

		// Each cell is tagged with the whole row item, not its own id. The listener picks
		// getIdOne, getIdTwo or getIdThree by cell, and because tags are reset on every bind, a
		// recycled row reports the item it now shows.
		holder.llOne.setTag(items.get(position));
		holder.llTwo.setTag(items.get(position));
		holder.llThree.setTag(items.get(position));

		// A non-null URL takes priority; when it is null, the cell falls back to the int resource
		// id stored for it.
		if (items.get(position).getImageUrlOne() != null) {
			imageLoader.DisplayImage(items.get(position).getImageUrlOne(),holder.ivOne);
		} else {
			holder.ivOne.setImageResource(items.get(position).getImageOne());
		}
		if (items.get(position).getImageUrlTwo() != null) {
			imageLoader.DisplayImage(items.get(position).getImageUrlTwo(),holder.ivTwo);
		} else {
			holder.ivTwo.setImageResource(items.get(position).getImageTwo());
		}
		if (items.get(position).getImageUrlThree() != null) {
			imageLoader.DisplayImage(items.get(position).getImageUrlThree(),holder.ivThree);
		} else {
			holder.ivThree.setImageResource(items.get(position).getImageThree());
		}
		holder.llOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					// If the activity is not of the type isDrawable selects, the cast throws
					// ClassCastException; the catch prints it and the click does nothing further.
					if (isDrawable)
						((NewDeshBoard) activity)
								.selectedId(((ListingCategory) arg0.getTag())
										.getIdOne());
					else
						((SubCategoryActivity) activity)
								.selectedId(((ListingCategory) arg0.getTag())
										.getIdOne());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		holder.llTwo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					if (isDrawable)
						((NewDeshBoard) activity)
								.selectedId(((ListingCategory) arg0.getTag())
										.getIdTwo());
					else
						((SubCategoryActivity) activity)
								.selectedId(((ListingCategory) arg0.getTag())
										.getIdTwo());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		holder.llThree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					if (isDrawable)
						((NewDeshBoard) activity)
								.selectedId(((ListingCategory) arg0.getTag())
										.getIdThree());
					else
						((SubCategoryActivity) activity)
								.selectedId(((ListingCategory) arg0.getTag())
										.getIdThree());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Visibility is set both ways on every bind because a recycled row may still carry GONE
		// from an item with fewer cells; an item with a null third name shows two cells.
		if (items.get(position).getNameOne() == null)
			holder.llOne.setVisibility(View.GONE);
		else
			holder.llOne.setVisibility(View.VISIBLE);
		if (items.get(position).getNameTwo() == null)
			holder.llTwo.setVisibility(View.GONE);
		else
			holder.llTwo.setVisibility(View.VISIBLE);
		if (items.get(position).getNameThree() == null)
			holder.llThree.setVisibility(View.GONE);
		else
			holder.llThree.setVisibility(View.VISIBLE);
		return convertView;
	}

}
