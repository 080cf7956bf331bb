/*
 * Loads every city from the local `mlm_city` table, sorted by name, into `Pojo` objects and lists
 * them. Each edit of the search box rebuilds the visible list with a case-insensitive substring
 * match. Tapping a row stores that city's id and name as the default city in shared preferences
 * and closes the screen. `alSortCity` always backs the current adapter, so a tapped position maps
 * to the right city.
 */
package com.allatec.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.allatec.adapter.CityAdapter;
import com.allatec.android.R;
import com.allatec.database.DBAdapter;
import com.allatec.pojo.Pojo;

import java.util.ArrayList;
import java.util.HashMap;

public class City extends Activity {
	private ListView lstCity;
	private EditText etCitySearch;
	private ArrayList<Pojo> alCity;
	/**
	 * Row clicks index into this list by position, so it must be the same list the current adapter
	 * shows.
	 */
	private ArrayList<Pojo> alSortCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.city);
		initComponents();
		initListeners();
	}

	/**
	 * Lists the cities of the bundled database, filters them as the user types and saves the
	 * tapped one as the default city, as NewDeshBoard's city picker does.
	 */
	private void initListeners() {
		DBAdapter adapter = new DBAdapter(City.this);
		adapter.createDatabase();
		// The database is open only for this single query and is closed before the rows are
		// converted.
		adapter.open();
		ArrayList<HashMap<String, String>> cityData = adapter
				.getAllRecordsByQuery("SELECT * FROM mlm_city ORDER BY city_name");
		adapter.close();
		alCity = new ArrayList<Pojo>();
		for (int i = 0; i < cityData.size(); i++) {
			Pojo city = new Pojo();
			// The id column is parsed as a long, so a non-numeric value would throw
			// `NumberFormatException` here.
			city.setId(Long.parseLong(cityData.get(i).get("id")));
			city.setName(cityData.get(i).get("city_name"));
			alCity.add(city);
		}
		// Both names refer to the same list at first. Filtering later points `alSortCity` at a new
		// list, so `alCity` keeps the full set.
		alSortCity = alCity;
		lstCity.setAdapter(new CityAdapter(City.this, City.this, alSortCity));

		lstCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				SharedPreferences.Editor editor = PreferenceManager
						.getDefaultSharedPreferences(City.this).edit();
				// The id is stored as a string, so 42 becomes "42". `commit` writes synchronously
				// before `finish`, so the next screen reads the new city.
				editor.putString("default_city_id", alSortCity.get(arg2).getId() + "");
				editor.putString("default_city", alSortCity.get(arg2).getName());
				editor.commit();
				finish();
			}
		});

		etCitySearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Typing " Pun" becomes "pun" and matches "Pune". An empty box matches every city,
				// because `contains("")` is true, which restores the full list.
				String text = etCitySearch.getText().toString().toLowerCase().trim();
				alSortCity = new ArrayList<Pojo>();
				for (int i = 0; i < alCity.size(); i++) {
					if (alCity.get(i).getName().toLowerCase().contains(text)) {
						alSortCity.add(alCity.get(i));
					}
				}
				// A new adapter is set on each keystroke, replacing the previous filtered view.
				lstCity.setAdapter(new CityAdapter(City.this, City.this, alSortCity));
			}
		});
	}

	private void initComponents() {
		etCitySearch = (EditText) findViewById(R.id.et_city_search);
		lstCity = (ListView) findViewById(R.id.lst_city);

	}
}
