/*
 * Lets the user pick a category, sub-category, state and city from lists loaded from the server,
 * plus an offer or want type, and posts them as a new alert. onCreate starts GetCategoryTask,
 * whose onPostExecute then starts GetStateCityTask, so the two lists load one after the other.
 * Choosing a category runs GetSubCategoryTask, which replaces alSubCategory, and choosing a state
 * clears the city. Each picker shows the chosen name as its text and keeps the chosen object as
 * its view tag. CreateAlertTask reads the ids from those tags and opens NewHomeActivity on
 * success.
 */
package com.allatec.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.allatec.adapter.CategoryAdapter;
import com.allatec.adapter.CityAdapter;
import com.allatec.adapter.StateAdapter;
import com.allatec.android.R;
import com.allatec.pojo.Category;
import com.allatec.pojo.Pojo;
import com.allatec.pojo.State;
import com.allatec.utils.Common;
import com.allatec.utils.CustomHttpClient;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class AddAlertActivity extends BaseActivity {

	/**
	 * Picker fields: the text holds the chosen name and the tag holds the chosen object, and a
	 * non-empty trimmed text is taken to mean a choice was made.
	 */
	private TextView tvCategory, tvSubCategory, tvState, tvCity;
	private Button btnCreateAlert;
	private ArrayList<Category> alCategory;
	/**
	 * Replaced with a new list by each GetSubCategoryTask run, and the sub-category dialog reads
	 * it at click time, so it shows the list for the latest category.
	 */
	public ArrayList<Category> alSubCategory;
	private ArrayList<State> alState;
	private RadioGroup rgCategoryType;
	/**
	 * Header label, separate from tvCity, showing the saved default city name.
	 */
	private TextView tvcity;
	private String city;
	private long cityId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_alert);
		initComponent();
		initListeners();
		initSidebar();
		// Only the category request starts here; the state and city request is chained from its
		// onPostExecute.
		new GetCategoryTask().execute();
	}

	private void initComponent() {
		tvCategory = (TextView) findViewById(R.id.tv_add_alert_category);
		tvSubCategory = (TextView) findViewById(R.id.tv_add_alert_sub_category);
		tvState = (TextView) findViewById(R.id.tv_add_alert_state);
		tvCity = (TextView) findViewById(R.id.tv_add_alert_city);
		btnCreateAlert = (Button) findViewById(R.id.btn_add_alert_create_alert);
		alCategory = new ArrayList<Category>();
		alState = new ArrayList<State>();
		alSubCategory = new ArrayList<Category>();
		rgCategoryType = (RadioGroup) findViewById(R.id.rg_add_alert_category_type);
		tvcity = (TextView) findViewById(R.id.tvcity);
		SharedPreferences pm = PreferenceManager.getDefaultSharedPreferences(this);
  	    city = pm.getString("default_city", "");
		// The default "0" gives 0 when no id is saved; a saved value that is not a number would
		// throw NumberFormatException here.
		cityId =Long.parseLong(pm.getString("default_city_id", "0")) ;
		if (!city.equals("")) {
			tvcity.setText(city);
		}
	}

	private void initListeners() {
		tvCategory.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(AddAlertActivity.this);
				builder.setTitle("Select Category");
				// The adapter wraps whatever alCategory holds at click time, so the list is empty
				// until the category request has succeeded.
				CategoryAdapter categoryAdapter = new CategoryAdapter(AddAlertActivity.this, AddAlertActivity.this, alCategory);
				// -1 means no row is preselected.
				builder.setSingleChoiceItems(categoryAdapter, -1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						tvCategory.setText(alCategory.get(which).getName());
						tvCategory.setTag(alCategory.get(which));
						// The old sub-category belonged to the previous category, so its text is
						// cleared and validation requires a new choice.
						tvSubCategory.setText("");
						// Runs the sub-category request only when the chosen category has a
						// non-empty name.
						if (!tvCategory.getText().toString().trim().equals("")) 
						new GetSubCategoryTask().execute();
						dialog.dismiss();
					}
				});
				builder.show();
			}
		});
		
		tvSubCategory.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				// The sub-category list depends on the category, so the dialog opens only after
				// one is chosen.
				if(!tvCategory.getText().toString().trim().equals("")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(AddAlertActivity.this);
					builder.setTitle("Select Sub Category");
					CategoryAdapter categoryAdapter = new CategoryAdapter(AddAlertActivity.this, AddAlertActivity.this, alSubCategory);
					builder.setSingleChoiceItems(categoryAdapter, -1, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							tvSubCategory.setText(alSubCategory.get(which).getName());
							tvSubCategory.setTag(alSubCategory.get(which));
							dialog.dismiss();
						}
					});
					builder.show();
				} else {
					Toast.makeText(getApplicationContext(), "Please Select Category", Toast.LENGTH_LONG).show();
				}
			}
		});
		
		tvState.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(AddAlertActivity.this);
				builder.setTitle("Select State");
				StateAdapter stateAdapter = new StateAdapter(AddAlertActivity.this, AddAlertActivity.this, alState);
				builder.setSingleChoiceItems(stateAdapter, -1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						tvState.setText(alState.get(which).getName());
						tvState.setTag(alState.get(which));
						// Cities belong to the chosen state, so a new state clears the city text.
						tvCity.setText("");
						dialog.dismiss();
					}
				});
				builder.show();
			}
		});
		
		tvCity.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (!tvState.getText().toString().trim().equals("")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(AddAlertActivity.this);
					builder.setTitle("Select City");
					// The city list comes from the State object kept in tvState's tag, which
					// GetStateCityTask filled.
					ArrayList<Pojo> AL_CITY = ((State)tvState.getTag()).getCities();
					CityAdapter cityAdapter = new CityAdapter(AddAlertActivity.this, AddAlertActivity.this, AL_CITY);
					builder.setSingleChoiceItems(cityAdapter, -1, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							tvCity.setText(AL_CITY.get(which).getName());
							tvCity.setTag(AL_CITY.get(which));
							dialog.dismiss();
						}
					});
					builder.show();
				} else {
					Toast.makeText(getApplicationContext(), "Please Select State", Toast.LENGTH_LONG).show();
				}
			}
		});
		
		btnCreateAlert.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				if (validAllFields()) {
					new CreateAlertTask().execute();
				}
			}
		});
	}

	/**
	 * Every check runs without returning early, so each missing field gets its own toast; the
	 * result is false if any field is empty.
	 */
	protected boolean validAllFields() {
		boolean flag = true;
		if(tvCategory.getText().toString().trim().length() == 0) {
			Toast.makeText(getApplicationContext(), "Please Select Category", Toast.LENGTH_LONG).show();
			flag = false;
		}
		if(tvSubCategory.getText().toString().trim().length() == 0) {
			Toast.makeText(getApplicationContext(), "Please Select Sub-Category", Toast.LENGTH_LONG).show();
			flag = false;
		}
		if(tvState.getText().toString().trim().length() == 0) {
			Toast.makeText(getApplicationContext(), "Please Select State", Toast.LENGTH_LONG).show();
			flag = false;
		}
		if(tvCity.getText().toString().trim().length() == 0) {
			Toast.makeText(getApplicationContext(), "Please Select City", Toast.LENGTH_LONG).show();
			flag = false;
		}
		return flag;
	}

	private class CreateAlertTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog progress;
		private String reply;
		ArrayList<NameValuePair> postParams;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress = new ProgressDialog(AddAlertActivity.this);
			progress.setMessage("Please wait...");
			progress.show();
			progress.setCancelable(false);

			// Parameters are built here on the UI thread because they read views. The id of each
			// choice comes from the object in its tag, and category_id takes the sub-category's
			// id, not the top-level category's.
			postParams = new ArrayList<NameValuePair>();

			postParams.add(new BasicNameValuePair("state_id", ""
					+((State)tvState.getTag()).getId()));
			postParams.add(new BasicNameValuePair("city_id", ""
					+((Pojo)tvCity.getTag()).getId()));
			postParams.add(new BasicNameValuePair("category_id", ""
					+((Category)tvSubCategory.getTag()).getId()));
			postParams.add(new BasicNameValuePair("user_id", Common.getValue(getApplicationContext(), "user_id")));

			// If neither radio button is checked, no category_type parameter is sent.
			switch (rgCategoryType.getCheckedRadioButtonId()) {
			case R.id.rb_add_alert_offer:
				postParams.add(new BasicNameValuePair("category_type", "offer"));
				break;
			case R.id.rb_add_alert_want:
				postParams.add(new BasicNameValuePair("category_type", "want"));
				break;
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Only the network call runs off the UI thread; a null reply is treated as a network
			// failure in onPostExecute.
			reply = CustomHttpClient.executeHttpPost(AddAlertActivity.this,
					"http://service.example/webservice/?act=add_alert", postParams);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progress.dismiss();
			try {
				if (reply == null) {
					Toast.makeText(getApplicationContext(),
							"Error in network", Toast.LENGTH_LONG).show();
				} else {
					JSONObject jsonObject = new JSONObject(reply);
					// optBoolean gives false when "status" is missing or not a boolean, which
					// leads to the failure branch. There getString throws if "message" is missing,
					// and the catch shows the network error toast instead.
					if (jsonObject.optBoolean("status")) {
						if (!jsonObject.optString("message").equalsIgnoreCase(""))
							Toast.makeText(getApplicationContext(),
									jsonObject.getString("message"),
									Toast.LENGTH_LONG).show();

						// Starts the home screen without calling finish, so this screen stays on
						// the back stack.
						startActivity(new Intent(AddAlertActivity.this, NewHomeActivity.class));

					} else {
						Toast.makeText(getApplicationContext(),
								jsonObject.getString("message"),
								Toast.LENGTH_LONG).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Error in network", Toast.LENGTH_LONG).show();
			}
		}
	}

	/*
	 * Category Server
	 */
	private class GetCategoryTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog progress;
		private String reply;
		ArrayList<NameValuePair> postParams;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress = new ProgressDialog(AddAlertActivity.this);
			progress.setMessage("Please wait...");
			progress.show();
			progress.setCancelable(false);
			postParams = new ArrayList<NameValuePair>();
		}

		@Override
		protected Void doInBackground(Void... params) {
			reply = CustomHttpClient.executeHttpPost(AddAlertActivity.this,
					"http://service.example/webservice/?act=category", postParams);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progress.dismiss();
			try {
				if (reply == null) {
					Toast.makeText(getApplicationContext(),
							"Error in network", Toast.LENGTH_LONG).show();
				} else {
					JSONObject jsonObject = new JSONObject(reply);
					if (jsonObject.optBoolean("status")) {
						JSONArray jArray = jsonObject
								.optJSONArray("categories");
						// A fresh list replaces the old one, so loading again does not add
						// duplicates.
						alCategory = new ArrayList<Category>();
						Category categories;
						// If "categories" is missing, optJSONArray returns null and length()
						// throws. The catch below swallows it, leaving alCategory as the empty
						// list just made.
						for (int i = 0; i < jArray.length(); i++) {
							categories = new Category();
							categories.setId(jArray.optJSONObject(i).optLong(
									"id"));
							categories.setName(jArray.optJSONObject(i)
									.optString("category_name"));
							alCategory.add(categories);
						}
						if (!jsonObject.optString("message").equalsIgnoreCase(
								""))
							Toast.makeText(getApplicationContext(),
									jsonObject.getString("message"),
									Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(getApplicationContext(),
								jsonObject.getString("message"),
								Toast.LENGTH_LONG).show();
					}
				}
			} catch (Exception e) {
				// Parse errors are only logged; no toast is shown for this request.
				e.printStackTrace();
			}
			// Sits outside the try, so the state and city request runs even when the category
			// request failed.
			new GetStateCityTask().execute();
		}
	}

	/*
	 * State and City Server
	 */
	private class GetStateCityTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog progress;
		private String reply;
		/**
		 * Rebuilt for each state while parsing, and then handed to that State.
		 */
		private ArrayList<Pojo> alCity;
		
		ArrayList<NameValuePair> postParams;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress = new ProgressDialog(AddAlertActivity.this);
			progress.setMessage("Please wait...");
			progress.show();
			progress.setCancelable(false);
			postParams = new ArrayList<NameValuePair>();
		}

		@Override
		protected Void doInBackground(Void... params) {
			reply = CustomHttpClient.executeHttpPost(AddAlertActivity.this,
					"http://service.example/webservice/?act=state_city", postParams);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progress.dismiss();
			try {
				if (reply == null) {
					Toast.makeText(getApplicationContext(), "Error in network", Toast.LENGTH_LONG).show();
				} else {
					JSONObject jsonObject = new JSONObject(reply);
					if (jsonObject.optBoolean("status")) {
						JSONArray jArray = jsonObject.optJSONArray("data");
						alState = new ArrayList<State>();
						State state;
						for (int i = 0; i < jArray.length(); i++) {
							state = new State();
							state.setId(jArray.optJSONObject(i).optLong("state_id"));
							state.setName(jArray.optJSONObject(i).optString("state_name"));
							// Each state carries its own nested city array. A state without
							// "cities" throws, which leaves alState holding only the states parsed
							// before it.
							JSONArray jCityArray = jArray.optJSONObject(i).optJSONArray("cities");
							// A new list for each state, so states never share a city list.
							alCity = new ArrayList<Pojo>();
							Pojo city;
							for (int j = 0; j < jCityArray.length(); j++) {
								city = new Pojo();
								city.setId(jCityArray.optJSONObject(j).optLong("city_id"));
								city.setName(jCityArray.optJSONObject(j).optString("city_name"));
								alCity.add(city);
							}
							state.setCities(alCity);
							alState.add(state);
						}
						if (!jsonObject.optString("message").equalsIgnoreCase(""))
							Toast.makeText(getApplicationContext(),
									jsonObject.getString("message"),
									Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(getApplicationContext(),
								jsonObject.getString("message"),
								Toast.LENGTH_LONG).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/*
	 * Sub Category Server
	 */
	private class GetSubCategoryTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog progress;
		private String reply;
		ArrayList<NameValuePair> postParams;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress = new ProgressDialog(AddAlertActivity.this);
			progress.setMessage("Please wait...");
			progress.show();
			progress.setCancelable(false);
			postParams = new ArrayList<NameValuePair>();
			// Reads the category tag, which the selection listener set just before it started this
			// task.
			postParams.add(new BasicNameValuePair("category_id", "" + ((Category)tvCategory.getTag()).getId()));
		}

		@Override
		protected Void doInBackground(Void... params) {
			reply = CustomHttpClient.executeHttpPost(AddAlertActivity.this, "http://service.example/webservice/?act=sub_category", postParams);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progress.dismiss();
			try {
				if (reply == null) {
					Toast.makeText(getApplicationContext(), "Error in network", Toast.LENGTH_LONG).show();
				} else {
					JSONObject jsonObject = new JSONObject(reply);
					if (jsonObject.optBoolean("status")) {
						JSONArray jArray = jsonObject.optJSONArray("search_result");
						// Replaced rather than cleared, so a dialog already built over the
						// previous list keeps its own reference.
						alSubCategory = new ArrayList<Category>();
						Category categories;
						for (int i = 0; i < jArray.length(); i++) {
							categories = new Category();
							categories.setId(jArray.optJSONObject(i).optLong("id"));
							categories.setName(jArray.optJSONObject(i).optString("category_name"));
							alSubCategory.add(categories);
						}
						if (!jsonObject.optString("message").equalsIgnoreCase(""))
							Toast.makeText(getApplicationContext(),
									jsonObject.getString("message"),
									Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(getApplicationContext(),
								jsonObject.getString("message"),
								Toast.LENGTH_LONG).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
