/*
 * Builds a screen of category icons with a city spinner filled from the local mlm_city table, and
 * keeps the chosen city in default shared preferences. Tapping an icon with a real city chosen
 * stores CITY, CITY_ID and TYPE through CommonUtility, then opens HomeActivity, JoinUsActivity or
 * WebViewActivity with a category code or page address. onCreate starts NewDeshBoard at once and
 * must call initializeActivity before BindControls, because BindControls uses the spinner that
 * initializeActivity looks up. When the launch extras carry PAYMENT_CONFIRMED, onResume runs
 * PaymentConfirmed, which posts the stored payment details to the web service, shows the returned
 * subscriber id and closes the screen.
 */
package com.allatec.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.allatec.adapter.CommonUtility;
import com.allatec.adapter.WebserviceClass;
import com.allatec.android.R;
import com.allatec.database.DBAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so each icon can register this activity as its listener, and
 * onClick tells them apart by view id.
 */
public class NewHomeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Category icons; each one looked up in initializeActivity is routed to onClick, where its
	 * view id selects the target screen and category code.
	 */
	ImageView ivbb, ivjoinus, ivrcenter, ivaddalert, ivfoundadd, ivwedding,
			iveducation, ivhire, ivproperty, ivserviceprovider,
			ivservice_center, ivdealerdistribuiter, ivjewller, ivloan,
			ivsalesoffers, ivrestorent, ivpostresume, ivpostvancanices,
			ivreparingcenter, ivantiques, ivinbox;

	/**
	 * Index 0 holds the "City" placeholder when the table has rows, and onClick will not open a
	 * category while the placeholder is selected.
	 */
	Spinner spinnerCity;

	LinearLayout lldistributer, llagent, llhire;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Saved before initializeActivity, which reads it to decide whether to finish at once, and
		// kept for onResume, which reads the payment flag from it.
		extra = getIntent().getExtras();
		// requestWindowFeature must be called before setContentView, which initializeActivity
		// calls, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		initializeActivity();
		// Runs after initializeActivity because it needs spinnerCity, which is assigned at the end
		// of that method; it also creates the namevaluepair list that PaymentConfirmed fills
		// later.
		BindControls();

	}

	// Declaration
	Intent intent;
	ArrayAdapter<String> cityTypesAdapter;
	/**
	 * cityNames and city_id are parallel lists: one index gives a city's display name and its id,
	 * and a spinner position indexes both.
	 */
	ArrayList<String> cityNames;
	/**
	 * Opened only for the city query in BindControls and closed right after it.
	 */
	DBAdapter adapter;
	/**
	 * One map per mlm_city row, keyed by column name; only city_name and id are read.
	 */
	List<HashMap<String, String>> city_data;
	ArrayList<String> city_id;

	// Declaration for Payment
	WebserviceClass webservicesClass;
	/**
	 * Request parameters for PaymentConfirmed. onCreate creates this list in BindControls, and
	 * onResume runs later, so the list exists before the task can start.
	 */
	List<NameValuePair> namevaluepair;

	/**
	 * Loads the cities, fills the spinner, restores the saved city and saves later picks; it also
	 * prepares the parameter list and web service object held by the activity.
	 */
	private void BindControls() {
		webservicesClass = new WebserviceClass();
		namevaluepair = new ArrayList<>();
		adapter = new DBAdapter(NewHomeActivity.this);
		// createDatabase is called before open, and the query runs between open and close.
		adapter.createDatabase();
		adapter.open();

		// Made visible here, and onClick checks this visibility before it reads the selection.
		spinnerCity.setVisibility(View.VISIBLE);
		// Fetch City From Database
		city_data = new ArrayList<>();
		// Rows come back sorted by city_name, so the spinner lists cities alphabetically after the
		// placeholder.
		city_data = adapter
				.getAllRecordsByQuery("SELECT * FROM mlm_city ORDER BY city_name");
		// Closed before the lists are built, since everything needed is already in city_data.
		adapter.close();
		cityNames = new ArrayList<String>();
		city_id = new ArrayList<String>();
		// With no rows, both lists stay empty and no adapter is set on the spinner.
		if (city_data != null && city_data.size() > 0) {
			for (int i = 0; i < city_data.size(); i++) {
				// add(i, ...) with i equal to the current size appends, so both lists grow in the
				// same order and keep the same length.
				cityNames.add(i, city_data.get(i).get("city_name"));
				city_id.add(i, city_data.get(i).get("id"));
			}
			if (cityNames != null && cityNames.size() > 0) {
				// Inserting the placeholder at 0 in both lists shifts every city up by one in each
				// list, so they stay aligned: rows Agra (id 5) and Delhi (id 9) give names [City,
				// Agra, Delhi] and ids [0, 5, 9].
				cityNames.add(0, "City");
				city_id.add(0, "0");
				cityTypesAdapter = new ArrayAdapter<String>(
						NewHomeActivity.this,
						android.R.layout.simple_spinner_item, cityNames);
				// The closed spinner uses the platform's simple item layout, and the open list
				// uses the app's spinner_custom_layout.
				cityTypesAdapter
						.setDropDownViewResource(R.layout.spinner_custom_layout);
				spinnerCity.setAdapter(cityTypesAdapter);
			}
		}

		//Setting Default City
		String tmpCity = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("default_city", "City");

		// The saved name is found by text in cityNames; with the default "City" this selects the
		// placeholder at index 0.
		spinnerCity.setSelection(cityNames.indexOf(tmpCity));
		spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				System.out.println("aaaa=>" + cityNames.get(position));

				// The placeholder id "0" is skipped, so choosing "City" leaves the last real city
				// in preferences. Otherwise the id and name come from the same position in the
				// parallel lists and always describe one city.
				if (!city_id.get(position).equals("0")) {
					SharedPreferences.Editor editor = PreferenceManager
							.getDefaultSharedPreferences(NewHomeActivity.this)
							.edit();
					editor.putString("default_city_id", city_id.get(position));
					editor.putString("default_city", cityNames.get(position));
					// commit writes synchronously, so a later read of default_city in BindControls
					// sees the new value.
					editor.commit();
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

	}

	/**
	 * Inflates the layout and wires every category icon to this activity's onClick. It also starts
	 * NewDeshBoard and finishes this activity, at once or, with a payment to confirm, once
	 * PaymentConfirmed is done, as a screen finished in onCreate is never resumed.
	 */
	private void initializeActivity() {
		// The content view has to be set before the findViewById calls below, which return null
		// for ids not in the current layout.
		setContentView(R.layout.activity_v_home);

		startActivity(new Intent(NewHomeActivity.this, NewDeshBoard.class));
		// finish only marks the activity to close; the rest of this method and BindControls still
		// run, so the views and spinner are set up in both cases.
		if (extra == null || extra.getInt("PAYMENT_CONFIRMED", -1) == -1)
			finish();

		initSidebar();
		ivbb = (ImageView) findViewById(R.id.ivbb);
		ivbb.setOnClickListener(this);
		ivjoinus = (ImageView) findViewById(R.id.ivjoinus);
		ivjoinus.setOnClickListener(this);

		ivaddalert = (ImageView) findViewById(R.id.ivaddalert);
		ivaddalert.setOnClickListener(this);

		ivfoundadd = (ImageView) findViewById(R.id.ivfoundadd);
		ivfoundadd.setOnClickListener(this);

		ivwedding = (ImageView) findViewById(R.id.ivwedding);
		ivwedding.setOnClickListener(this);

		iveducation = (ImageView) findViewById(R.id.iveducation);
		iveducation.setOnClickListener(this);

		ivproperty = (ImageView) findViewById(R.id.ivproperty);
		ivproperty.setOnClickListener(this);

		ivrestorent = (ImageView) findViewById(R.id.ivrestorent);
		ivrestorent.setOnClickListener(this);

		ivhire = (ImageView) findViewById(R.id.ivhire);
		ivhire.setOnClickListener(this);

		ivloan = (ImageView) findViewById(R.id.ivloan);
		ivloan.setOnClickListener(this);

		ivjewller = (ImageView) findViewById(R.id.ivjewller);
		ivjewller.setOnClickListener(this);

		ivdealerdistribuiter = (ImageView) findViewById(R.id.ivdealerdistribuiter);
		ivdealerdistribuiter.setOnClickListener(this);

		ivsalesoffers = (ImageView) findViewById(R.id.ivsalesoffers);
		ivsalesoffers.setOnClickListener(this);

		ivpostresume = (ImageView) findViewById(R.id.ivpostresume);
		ivpostresume.setOnClickListener(this);

		ivpostvancanices = (ImageView) findViewById(R.id.ivpostvancanices);
		ivpostvancanices.setOnClickListener(this);

		ivreparingcenter = (ImageView) findViewById(R.id.ivreparingcenter);
		ivreparingcenter.setOnClickListener(this);

		ivantiques = (ImageView) findViewById(R.id.ivantiques);
		ivantiques.setOnClickListener(this);

		ivrcenter = (ImageView) findViewById(R.id.ivrcenter);
		ivrcenter.setOnClickListener(this);

		ivserviceprovider = (ImageView)findViewById(R.id.ivserviceprovider);
		ivserviceprovider.setOnClickListener(this);
		 
		ivservice_center = (ImageView)findViewById(R.id.ivservice_center);
		ivservice_center.setOnClickListener(this);

		// Spinner Control

		spinnerCity = (Spinner) findViewById(R.id.spinnerCity);

	}

	/**
	 * Dispatches on the tapped view's id, and every case follows one pattern. With the spinner
	 * visible and a real city chosen, it stores CITY, CITY_ID and TYPE through CommonUtility, puts
	 * a CALL code or URL on the intent and starts the target. With the placeholder chosen, it
	 * alerts "Please select city.". With the spinner not visible, it shows one of two alerts,
	 * picked by CommonUtility.isNetworkAvailable.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ivbb:
			if (spinnerCity.getVisibility() == View.VISIBLE) {
				// The check compares displayed text, so any entry whose text is exactly "City" is
				// treated as the placeholder.
				if (!spinnerCity.getSelectedItem().toString().equals("City")) {
					intent = new Intent(NewHomeActivity.this,
							HomeActivity.class);
					// CALL codes sent to HomeActivity: ivhire 1, ivdealerdistribuiter 2,
					// ivrestorent 3, ivwedding 4, ivservice_center 5, ivserviceprovider 6,
					// ivreparingcenter and ivrcenter 7, iveducation 8, ivproperty 10, ivpostresume
					// 11, ivbb 12, ivpostvancanices 13, ivloan 14, ivsalesoffers 15, ivjewller 16,
					// ivantiques 17.
					intent.putExtra("CALL", "12");
					CommonUtility.setGlobalString(NewHomeActivity.this, "CITY",
							spinnerCity.getSelectedItem().toString());
					// CITY_ID is taken from city_id at the selected position; it matches the
					// selected name because both lists were built in step.
					CommonUtility.setGlobalString(NewHomeActivity.this,
							"CITY_ID",
							city_id.get(spinnerCity.getSelectedItemPosition()));
					CommonUtility.setGlobalString(NewHomeActivity.this, "TYPE",
							"B2B");

					startActivity(intent);
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			} else {
				if (CommonUtility.isNetworkAvailable(NewHomeActivity.this)) {
					CommonUtility
							.showAlert(NewHomeActivity.this, "Message",
									"Internet connection is not available or may be too slow.");
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			}
			break;

		case R.id.ivjoinus:
			if (spinnerCity.getVisibility() == View.VISIBLE) {
				if (!spinnerCity.getSelectedItem().toString().equals("City")) {
					// Unlike the other categories, this opens JoinUsActivity, still with CALL "1",
					// and stores TYPE "Join Us".
					intent = new Intent(NewHomeActivity.this,
							JoinUsActivity.class);
					intent.putExtra("CALL", "1");
					CommonUtility.setGlobalString(NewHomeActivity.this, "CITY",
							spinnerCity.getSelectedItem().toString());
					CommonUtility.setGlobalString(NewHomeActivity.this, "TYPE",
							"Join Us");
					CommonUtility.setGlobalString(NewHomeActivity.this,
							"CITY_ID",
							city_id.get(spinnerCity.getSelectedItemPosition()));
					Log.i("NewHome", spinnerCity.getSelectedItem().toString());

					Log.i("NewHome",
							city_id.get(spinnerCity.getSelectedItemPosition()));
					startActivity(intent);
					// Only this case finishes the screen after starting the target, so pressing
					// back does not return here; the other cases leave this screen below the new
					// one.
					finish();
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			} else {
				if (CommonUtility.isNetworkAvailable(NewHomeActivity.this)) {
					CommonUtility
							.showAlert(NewHomeActivity.this, "Message",
									"Internet connection is not available or may be too slow.");
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			}
			break;

		case R.id.ivaddalert:
			if (spinnerCity.getVisibility() == View.VISIBLE) {
				if (!spinnerCity.getSelectedItem().toString().equals("City")) {
					intent = new Intent(NewHomeActivity.this,
							WebViewActivity.class);
					// The address goes both into the static WebViewActivity.URL and into the URL
					// extra, so both carry the same page.
					WebViewActivity.URL = "http://portal.example/webservice/create_user.php";
					intent.putExtra("URL",
							"http://portal.example/webservice/create_user.php");
					CommonUtility.setGlobalString(NewHomeActivity.this, "CITY",
							spinnerCity.getSelectedItem().toString());
					CommonUtility.setGlobalString(NewHomeActivity.this,
							"CITY_ID",
							city_id.get(spinnerCity.getSelectedItemPosition()));
					CommonUtility.setGlobalString(NewHomeActivity.this, "TYPE",
							"Add Alert");
					startActivity(intent);
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			} else {
				if (CommonUtility.isNetworkAvailable(NewHomeActivity.this)) {
					CommonUtility
							.showAlert(NewHomeActivity.this, "Message",
									"Internet connection is not available or may be too slow.");
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			}
			break;

		case R.id.ivfoundadd:
			if (spinnerCity.getVisibility() == View.VISIBLE) {
				if (!spinnerCity.getSelectedItem().toString().equals("City")) {
					intent = new Intent(NewHomeActivity.this,
							WebViewActivity.class);
					// Same flow as ivaddalert with a different address; TYPE is stored as "Add
					// Alert" here as well.
					WebViewActivity.URL = "http://portal.example/webservice/join_user.php";
					intent.putExtra("URL",
							"http://portal.example/webservice/join_user.php");
					CommonUtility.setGlobalString(NewHomeActivity.this, "CITY",
							spinnerCity.getSelectedItem().toString());
					CommonUtility.setGlobalString(NewHomeActivity.this,
							"CITY_ID",
							city_id.get(spinnerCity.getSelectedItemPosition()));
					CommonUtility.setGlobalString(NewHomeActivity.this, "TYPE",
							"Add Alert");
					startActivity(intent);
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			} else {
				if (CommonUtility.isNetworkAvailable(NewHomeActivity.this)) {
					CommonUtility
							.showAlert(NewHomeActivity.this, "Message",
									"Internet connection is not available or may be too slow.");
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			}
			break;

		case R.id.ivwedding:
			if (spinnerCity.getVisibility() == View.VISIBLE) {
				if (!spinnerCity.getSelectedItem().toString().equals("City")) {
					intent = new Intent(NewHomeActivity.this,
							HomeActivity.class);
					intent.putExtra("CALL", "4");
					CommonUtility.setGlobalString(NewHomeActivity.this, "CITY",
							spinnerCity.getSelectedItem().toString());
					CommonUtility.setGlobalString(NewHomeActivity.this, "TYPE",
							"Wedding");
					CommonUtility.setGlobalString(NewHomeActivity.this,
							"CITY_ID",
							city_id.get(spinnerCity.getSelectedItemPosition()));
					startActivity(intent);
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			} else {
				if (CommonUtility.isNetworkAvailable(NewHomeActivity.this)) {
					CommonUtility
							.showAlert(NewHomeActivity.this, "Message",
									"Internet connection is not available or may be too slow.");
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			}
			break;

		case R.id.iveducation:
			if (spinnerCity.getVisibility() == View.VISIBLE) {
				if (!spinnerCity.getSelectedItem().toString().equals("City")) {
					intent = new Intent(NewHomeActivity.this,
							HomeActivity.class);
					CommonUtility.setGlobalString(NewHomeActivity.this, "CITY",
							spinnerCity.getSelectedItem().toString());
					intent.putExtra("CALL", "8");
					CommonUtility.setGlobalString(NewHomeActivity.this,
							"CITY_ID",
							city_id.get(spinnerCity.getSelectedItemPosition()));
					CommonUtility.setGlobalString(NewHomeActivity.this, "TYPE",
							"Education");
					startActivity(intent);
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			} else {
				if (CommonUtility.isNetworkAvailable(NewHomeActivity.this)) {
					CommonUtility
							.showAlert(NewHomeActivity.this, "Message",
									"Internet connection is not available or may be too slow.");
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			}
			break;

		case R.id.ivproperty:
			if (spinnerCity.getVisibility() == View.VISIBLE) {
				if (!spinnerCity.getSelectedItem().toString().equals("City")) {
					intent = new Intent(NewHomeActivity.this,
							HomeActivity.class);
					intent.putExtra("CALL", "10");
					CommonUtility.setGlobalString(NewHomeActivity.this, "TYPE",
							"Property");
					CommonUtility.setGlobalString(NewHomeActivity.this, "CITY",
							spinnerCity.getSelectedItem().toString());
					CommonUtility.setGlobalString(NewHomeActivity.this,
							"CITY_ID",
							city_id.get(spinnerCity.getSelectedItemPosition()));
					startActivity(intent);
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			} else {
				if (CommonUtility.isNetworkAvailable(NewHomeActivity.this)) {
					CommonUtility
							.showAlert(NewHomeActivity.this, "Message",
									"Internet connection is not available or may be too slow.");
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			}

			break;
		case R.id.ivrestorent:
			if (spinnerCity.getVisibility() == View.VISIBLE) {
				if (!spinnerCity.getSelectedItem().toString().equals("City")) {
					intent = new Intent(NewHomeActivity.this,
							HomeActivity.class);
					intent.putExtra("CALL", "3");
					CommonUtility.setGlobalString(NewHomeActivity.this, "CITY",
							spinnerCity.getSelectedItem().toString());
					CommonUtility.setGlobalString(NewHomeActivity.this,
							"CITY_ID",
							city_id.get(spinnerCity.getSelectedItemPosition()));
					CommonUtility.setGlobalString(NewHomeActivity.this, "TYPE",
							"Hotels");
					startActivity(intent);
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			} else {
				if (CommonUtility.isNetworkAvailable(NewHomeActivity.this)) {
					CommonUtility
							.showAlert(NewHomeActivity.this, "Message",
									"Internet connection is not available or may be too slow.");
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			}
			break;
		case R.id.ivhire:
			if (spinnerCity.getVisibility() == View.VISIBLE) {
				if (!spinnerCity.getSelectedItem().toString().equals("City")) {
					intent = new Intent(NewHomeActivity.this,
							HomeActivity.class);
					intent.putExtra("CALL", "1");
					CommonUtility.setGlobalString(NewHomeActivity.this, "CITY",
							spinnerCity.getSelectedItem().toString());
					CommonUtility.setGlobalString(NewHomeActivity.this,
							"CITY_ID",
							city_id.get(spinnerCity.getSelectedItemPosition()));
					CommonUtility.setGlobalString(NewHomeActivity.this, "TYPE",
							"Hire");
					startActivity(intent);
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			} else {
				if (CommonUtility.isNetworkAvailable(NewHomeActivity.this)) {
					CommonUtility
							.showAlert(NewHomeActivity.this, "Message",
									"Internet connection is not available or may be too slow.");
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			}
			break;

		case R.id.ivloan:
			if (spinnerCity.getVisibility() == View.VISIBLE) {
				if (!spinnerCity.getSelectedItem().toString().equals("City")) {
					intent = new Intent(NewHomeActivity.this,
							HomeActivity.class);
					intent.putExtra("CALL", "14");
					CommonUtility.setGlobalString(NewHomeActivity.this, "CITY",
							spinnerCity.getSelectedItem().toString());
					CommonUtility.setGlobalString(NewHomeActivity.this,
							"CITY_ID",
							city_id.get(spinnerCity.getSelectedItemPosition()));
					CommonUtility.setGlobalString(NewHomeActivity.this, "TYPE",
							"Loan");
					startActivity(intent);
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			} else {
				if (CommonUtility.isNetworkAvailable(NewHomeActivity.this)) {
					CommonUtility
							.showAlert(NewHomeActivity.this, "Message",
									"Internet connection is not available or may be too slow.");
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			}
			break;

		case R.id.ivdealerdistribuiter:
			if (spinnerCity.getVisibility() == View.VISIBLE) {
				if (!spinnerCity.getSelectedItem().toString().equals("City")) {
					intent = new Intent(NewHomeActivity.this,
							HomeActivity.class);
					intent.putExtra("CALL", "2");
					CommonUtility.setGlobalString(NewHomeActivity.this, "CITY",
							spinnerCity.getSelectedItem().toString());
					CommonUtility.setGlobalString(NewHomeActivity.this,
							"CITY_ID",
							city_id.get(spinnerCity.getSelectedItemPosition()));
					CommonUtility.setGlobalString(NewHomeActivity.this, "TYPE",
							"Dealer");
					startActivity(intent);
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			} else {
				if (CommonUtility.isNetworkAvailable(NewHomeActivity.this)) {
					CommonUtility
							.showAlert(NewHomeActivity.this, "Message",
									"Internet connection is not available or may be too slow.");
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			}
			break;

		case R.id.ivjewller:
			if (spinnerCity.getVisibility() == View.VISIBLE) {
				if (!spinnerCity.getSelectedItem().toString().equals("City")) {
					intent = new Intent(NewHomeActivity.this,
							HomeActivity.class);
					intent.putExtra("CALL", "16");
					CommonUtility.setGlobalString(NewHomeActivity.this, "CITY",
							spinnerCity.getSelectedItem().toString());
					CommonUtility.setGlobalString(NewHomeActivity.this,
							"CITY_ID",
							city_id.get(spinnerCity.getSelectedItemPosition()));
					CommonUtility.setGlobalString(NewHomeActivity.this, "TYPE",
							"Jewellers");
					startActivity(intent);
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			} else {
				if (CommonUtility.isNetworkAvailable(NewHomeActivity.this)) {
					CommonUtility
							.showAlert(NewHomeActivity.this, "Message",
									"Internet connection is not available or may be too slow.");
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			}
			break;

		case R.id.ivsalesoffers:
			if (spinnerCity.getVisibility() == View.VISIBLE) {
				if (!spinnerCity.getSelectedItem().toString().equals("City")) {
					intent = new Intent(NewHomeActivity.this,
							HomeActivity.class);
					intent.putExtra("CALL", "15");
					CommonUtility.setGlobalString(NewHomeActivity.this, "CITY",
							spinnerCity.getSelectedItem().toString());
					CommonUtility.setGlobalString(NewHomeActivity.this,
							"CITY_ID",
							city_id.get(spinnerCity.getSelectedItemPosition()));
					CommonUtility.setGlobalString(NewHomeActivity.this, "TYPE",
							"Sale Offers");
					startActivity(intent);
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			} else {
				if (CommonUtility.isNetworkAvailable(NewHomeActivity.this)) {
					CommonUtility
							.showAlert(NewHomeActivity.this, "Message",
									"Internet connection is not available or may be too slow.");
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			}
			break;

		case R.id.ivpostresume:
			if (spinnerCity.getVisibility() == View.VISIBLE) {
				if (!spinnerCity.getSelectedItem().toString().equals("City")) {
					intent = new Intent(NewHomeActivity.this,
							HomeActivity.class);
					intent.putExtra("CALL", "11");
					CommonUtility.setGlobalString(NewHomeActivity.this, "CITY",
							spinnerCity.getSelectedItem().toString());
					CommonUtility.setGlobalString(NewHomeActivity.this,
							"CITY_ID",
							city_id.get(spinnerCity.getSelectedItemPosition()));
					CommonUtility.setGlobalString(NewHomeActivity.this, "TYPE",
							"Post Resume");
					startActivity(intent);
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			} else {
				if (CommonUtility.isNetworkAvailable(NewHomeActivity.this)) {
					CommonUtility
							.showAlert(NewHomeActivity.this, "Message",
									"Internet connection is not available or may be too slow.");
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			}
			break;

		case R.id.ivpostvancanices:
			if (spinnerCity.getVisibility() == View.VISIBLE) {
				if (!spinnerCity.getSelectedItem().toString().equals("City")) {
					intent = new Intent(NewHomeActivity.this,
							HomeActivity.class);
					intent.putExtra("CALL", "13");
					CommonUtility.setGlobalString(NewHomeActivity.this, "CITY",
							spinnerCity.getSelectedItem().toString());
					CommonUtility.setGlobalString(NewHomeActivity.this,
							"CITY_ID",
							city_id.get(spinnerCity.getSelectedItemPosition()));
					CommonUtility.setGlobalString(NewHomeActivity.this, "TYPE",
							"Post Vacancies");
					startActivity(intent);
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			} else {
				if (CommonUtility.isNetworkAvailable(NewHomeActivity.this)) {
					CommonUtility
							.showAlert(NewHomeActivity.this, "Message",
									"Internet connection is not available or may be too slow.");
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			}
			break;

		case R.id.ivreparingcenter:
			if (spinnerCity.getVisibility() == View.VISIBLE) {
				if (!spinnerCity.getSelectedItem().toString().equals("City")) {
					intent = new Intent(NewHomeActivity.this,
							HomeActivity.class);
					intent.putExtra("CALL", "7");
					CommonUtility.setGlobalString(NewHomeActivity.this, "CITY",
							spinnerCity.getSelectedItem().toString());
					CommonUtility.setGlobalString(NewHomeActivity.this,
							"CITY_ID",
							city_id.get(spinnerCity.getSelectedItemPosition()));
					CommonUtility.setGlobalString(NewHomeActivity.this, "TYPE",
							"Reparing");
					startActivity(intent);
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			} else {
				if (CommonUtility.isNetworkAvailable(NewHomeActivity.this)) {
					CommonUtility
							.showAlert(NewHomeActivity.this, "Message",
									"Internet connection is not available or may be too slow.");
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			}
			break;

		case R.id.ivantiques:
			if (spinnerCity.getVisibility() == View.VISIBLE) {
				if (!spinnerCity.getSelectedItem().toString().equals("City")) {
					intent = new Intent(NewHomeActivity.this,
							HomeActivity.class);
					intent.putExtra("CALL", "17");
					CommonUtility.setGlobalString(NewHomeActivity.this, "CITY",
							spinnerCity.getSelectedItem().toString());
					CommonUtility.setGlobalString(NewHomeActivity.this,
							"CITY_ID",
							city_id.get(spinnerCity.getSelectedItemPosition()));
					CommonUtility.setGlobalString(NewHomeActivity.this, "TYPE",
							"Books , Antique");
					startActivity(intent);
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			} else {
				if (CommonUtility.isNetworkAvailable(NewHomeActivity.this)) {
					CommonUtility
							.showAlert(NewHomeActivity.this, "Message",
									"Internet connection is not available or may be too slow.");
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			}
			break;

		case R.id.ivrcenter:
			if (spinnerCity.getVisibility() == View.VISIBLE) {
				if (!spinnerCity.getSelectedItem().toString().equals("City")) {
					intent = new Intent(NewHomeActivity.this,
							HomeActivity.class);
					// Sends the same CALL code 7 and TYPE "Reparing" as ivreparingcenter, so the
					// two icons produce identical intents and globals.
					intent.putExtra("CALL", "7");
					CommonUtility.setGlobalString(NewHomeActivity.this, "CITY",
							spinnerCity.getSelectedItem().toString());
					CommonUtility.setGlobalString(NewHomeActivity.this,
							"CITY_ID",
							city_id.get(spinnerCity.getSelectedItemPosition()));
					CommonUtility.setGlobalString(NewHomeActivity.this, "TYPE",
							"Reparing");
					startActivity(intent);
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			} else {
				if (CommonUtility.isNetworkAvailable(NewHomeActivity.this)) {
					CommonUtility
							.showAlert(NewHomeActivity.this, "Message",
									"Internet connection is not available or may be too slow.");
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			}
			
			break;

		case R.id.ivserviceprovider:
			if (spinnerCity.getVisibility() == View.VISIBLE) {
				if (!spinnerCity.getSelectedItem().toString().equals("City")) {
					intent = new Intent(NewHomeActivity.this,
							HomeActivity.class);
					// Here TYPE is written before CITY_ID; all three globals are set before
					// startActivity in every case, so their order among themselves does not change
					// what is stored.
					intent.putExtra("CALL", "6");
					CommonUtility.setGlobalString(NewHomeActivity.this, "CITY",
							spinnerCity.getSelectedItem().toString());
					CommonUtility.setGlobalString(NewHomeActivity.this, "TYPE",
							"Services Provider");
					CommonUtility.setGlobalString(NewHomeActivity.this,
							"CITY_ID",
							city_id.get(spinnerCity.getSelectedItemPosition()));
					startActivity(intent);
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			} else {
				if (CommonUtility.isNetworkAvailable(NewHomeActivity.this)) {
					CommonUtility
							.showAlert(NewHomeActivity.this, "Message",
									"Internet connection is not available or may be too slow.");
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			}
			break;

		case R.id.ivservice_center:
			if (spinnerCity.getVisibility() == View.VISIBLE) {
				if (!spinnerCity.getSelectedItem().toString().equals("City")) {
					intent = new Intent(NewHomeActivity.this,
							HomeActivity.class);
					intent.putExtra("CALL", "5");
					CommonUtility.setGlobalString(NewHomeActivity.this, "CITY",
							spinnerCity.getSelectedItem().toString());
					CommonUtility.setGlobalString(NewHomeActivity.this, "TYPE",
							"Service Center");
					CommonUtility.setGlobalString(NewHomeActivity.this,
							"CITY_ID",
							city_id.get(spinnerCity.getSelectedItemPosition()));
					startActivity(intent);
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			} else {
				if (CommonUtility.isNetworkAvailable(NewHomeActivity.this)) {
					CommonUtility
							.showAlert(NewHomeActivity.this, "Message",
									"Internet connection is not available or may be too slow.");
				} else {
					CommonUtility.showAlert(NewHomeActivity.this, "Message",
							"Please select city.");
				}
			}
			break;

		}

	}

	// This code for payment Confirm
	int payment = -1;
	/**
	 * Launch extras saved in onCreate; onResume sets this to null once a payment confirmation has
	 * started.
	 */
	Bundle extra;

	@Override
	protected void onResume() {
		super.onResume();
		if (extra != null) {
			// getInt with a default of -1 reads a missing key as -1, so only a payment under
			// "PAYMENT_CONFIRMED" makes the call.
			payment = extra.getInt("PAYMENT_CONFIRMED", -1);
			if (payment != -1) {
				// execute runs onPreExecute on the UI thread right away, then doInBackground on a
				// worker thread and onPostExecute back on the UI thread.
				new PaymentConfirmed().execute();
				// Reset at once so that payment holds -1 while the task is running, and the
				// extras are dropped so that a later resume does not confirm the payment again.
				payment = -1;
				extra = null;
			}
		}
	}

	/**
	 * Posts the payment details to the web service off the UI thread and closes this screen when
	 * done. As an inner class it reads and writes the activity's namevaluepair and payment fields
	 * directly.
	 */
	public class PaymentConfirmed extends AsyncTask<String, String, String> {
		ProgressDialog progressDialog;
		/**
		 * Holds the response from doInBackground for onPostExecute, because doInBackground always
		 * returns null.
		 */
		JSONObject Object;
		WebserviceClass webservice;
		List<NameValuePair> nameValuepair;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			payment = -1;

			// Ten parameters are read from CommonUtility globals by key and appended to the
			// activity's namevaluepair list, which doInBackground sends; cityid comes from the
			// CITY_ID global that onClick writes, and transactionamount from PRICE_INR.
			namevaluepair.add(new BasicNameValuePair("companyname",
					CommonUtility.getGlobalString(NewHomeActivity.this, "COMPANY")));
			namevaluepair.add(new BasicNameValuePair("contactperson",
					CommonUtility.getGlobalString(NewHomeActivity.this, "CONTACT")));
			namevaluepair.add(new BasicNameValuePair("email",
					CommonUtility.getGlobalString(NewHomeActivity.this, "EMAIL")));
			namevaluepair.add(new BasicNameValuePair("mobile",
					CommonUtility.getGlobalString(NewHomeActivity.this, "MOBILE_NO")));
			namevaluepair.add(new BasicNameValuePair("categoryid",
					CommonUtility.getGlobalString(NewHomeActivity.this, "CATEGORY_ID")));
			namevaluepair.add(new BasicNameValuePair("phone",
					CommonUtility.getGlobalString(NewHomeActivity.this, "PHONE")));
			namevaluepair.add(new BasicNameValuePair("cityid",
					CommonUtility.getGlobalString(NewHomeActivity.this, "CITY_ID")));
			namevaluepair.add(new BasicNameValuePair("transactionid",
					CommonUtility.getGlobalString(NewHomeActivity.this, "TRANSACTION_ID")));
			namevaluepair.add(new BasicNameValuePair("transactiontime",
					CommonUtility.getGlobalString(NewHomeActivity.this, "TRANSACTION_TIME")));
			namevaluepair.add(new BasicNameValuePair("transactionamount",
					CommonUtility.getGlobalString(NewHomeActivity.this, "PRICE_INR")));

			progressDialog = new ProgressDialog(NewHomeActivity.this);
			progressDialog.setMessage("Setting your transaction to server...");
			// With setCancelable(false) the back key cannot dismiss the dialog while the request
			// runs; onPostExecute dismisses it.
			progressDialog.show();
			progressDialog.setCancelable(false);
			webservice = new WebserviceClass();
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs on the worker thread and passes the method name string and the filled parameter
			// list to WebserviceClass.
			Object = webservice.callWebservice(NewHomeActivity.this,
					"paymentconfiremation", namevaluepair);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// A null response skips the message, but the code still falls through to dismiss and
			// finish.
			if (Object != null) {
				Log.i("Payment", Object.toString());

				try {

					// getInt throws JSONException if "result" is missing or cannot be read as an
					// int, and the catch below only prints it; the subscriber id is shown only
					// when result is 1.
					if (Object.getInt("result") == 1) {

						Toast.makeText(NewHomeActivity.this,
								"Your subscriber id is: " + Object.get("user_id"),
								Toast.LENGTH_LONG).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			payment = -1;
			progressDialog.dismiss();
			// Whatever the outcome, the dialog is dismissed and this screen closes;
			// initializeActivity kept it open only for this payment step.
			finish();
		}

	}

}
