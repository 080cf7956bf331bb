/*
 * Shows a swipeable set of images, whose addresses come from the intent's "imageList" extra, in a
 * ViewPager through DealFragmentAdapter.
 */
package com.allatec.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.allatec.adapter.DealFragmentAdapter;
import com.allatec.android.R;

import java.util.ArrayList;

public class PinchActivity extends FragmentActivity {
	private ViewPager vpImages;
	private ArrayList<String> alImage;
	private String url;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pinch);
		
		alImage = getIntent().getStringArrayListExtra("imageList");
		// A missing extra becomes an empty list, so the adapter gets a list with zero pages
		// instead of null.
		if(alImage == null)
			alImage = new ArrayList<String>();
		
		vpImages = (ViewPager) findViewById(R.id.vp_product_images);
		
		url = getIntent().getStringExtra("url");
		// The url extra is only logged; appending "" makes a missing value log as "null".
		Log.v("url", url+"");
		
		vpImages.setAdapter(new DealFragmentAdapter(getSupportFragmentManager(), this, this, alImage));
	}
	
	
}
