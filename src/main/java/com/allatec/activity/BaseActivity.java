package com.allatec.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.allatec.android.R;

/**
 * Base of the screens that carry the header menu button and the sidebar. Subclasses set their
 * content view and then call initSidebar.
 */
public class BaseActivity extends Activity {

	private View menuPanel;

	/**
	 * The menu button shows or hides the sidebar; an entry hides it and opens its screen.
	 */
	protected void initSidebar() {
		menuPanel = findViewById(R.id.menuPanel);
		findViewById(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menuPanel.setVisibility(menuPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
		addEntry(R.id.ll_login, Login.class);
		addEntry(R.id.ll_post_ad, PostNewAdActivity.class);
		addEntry(R.id.ll_change_city, City.class);
		addEntry(R.id.ll_found_add, FoundAd.class);
		addEntry(R.id.ll_my_ad, MyAds.class);
		addEntry(R.id.ll_create_alert, AddAlertActivity.class);
		addEntry(R.id.ll_my_alert, MyAlerts.class);
	}

	private void addEntry(int id, final Class<? extends Activity> screen) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menuPanel.setVisibility(View.GONE);
				startActivity(new Intent(BaseActivity.this, screen));
			}
		});
	}
}
