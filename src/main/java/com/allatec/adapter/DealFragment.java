/*
 * Shows one image, given as a URL string, in a zoomable TouchImageView from row_pinch.
 * DealFragmentAdapter creates one per page through newInstance, and the URL survives recreation
 * through the saved-state bundle.
 */
package com.allatec.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.allatec.android.R;
import com.allatec.imageloader.ImageLoader;
import com.allatec.utils.TouchImageView;

public class DealFragment extends Fragment {

	private String items;
	private Activity activity;
	private Context context;
	private int j;

	AQuery aq;
	private ImageLoader imageLoader;

	/**
	 * The values go straight into fields rather than fragment arguments, so a fragment that the
	 * system recreates has all of them unset.
	 */
	public static DealFragment newInstance(String items, Activity activity,
			Context context) {
		DealFragment fragment = new DealFragment();
		fragment.items = items;
		fragment.activity = activity;
		fragment.context = context;
		fragment.imageLoader = new ImageLoader(activity.getApplicationContext(),
				R.drawable.ic_launcher);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup viewGroup,
			Bundle savedInstanceState) {

		aq = new AQuery(context);

		// After recreation items is null, so it is read back from the key written in
		// onSaveInstanceState.
		if (items == null)
			items = savedInstanceState.getString("items");
		getActivity().getLayoutInflater();
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View v = inflater.inflate(R.layout.row_pinch, viewGroup, false);

		TouchImageView tiv = (TouchImageView) v.findViewById(R.id.tiv_picture);

		// AQuery fetches the URL held in items and sets the result on the image view.
		aq.id(tiv).image(items);

		return v;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("items", items);
	}
}
