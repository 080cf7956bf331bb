package com.allatec.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import com.allatec.android.R;

public class City extends Activity {
	private ListView lstCity;
	private EditText etCitySearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.city);
		initComponents();
		initListeners();
	}

	private void initListeners() {
	}

	private void initComponents() {
		etCitySearch = (EditText) findViewById(R.id.et_city_search);
		lstCity = (ListView) findViewById(R.id.lst_city);

	}
}
