/*
 * Feeds a ViewPager one DealFragment per image URL in items; the page count is the size of that
 * list.
 */
package com.allatec.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class DealFragmentAdapter extends FragmentStatePagerAdapter {

	private Activity activity;
	private ArrayList<String> items;
	private Context context;

	public DealFragmentAdapter(FragmentManager fragmentManager,
			Context context, Activity activity,ArrayList<String> items) {
		super(fragmentManager);
		this.items = items;
		this.activity = activity;
		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {
		// The pager calls this when a page needs a new fragment, and each call builds a fresh one
		// for that position's URL.
		return DealFragment.newInstance(this.items.get(position), activity,context);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}
}
