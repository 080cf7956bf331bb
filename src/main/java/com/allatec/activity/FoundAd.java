/*
 * Fetches the current user's found ads from a web service as soon as the screen is created. It
 * fills a ListView with them through AdAdapter. The background task posts "act" and the stored
 * user id. It turns each entry of the reply's "ads" array into an Ad, mapping status codes and
 * category types to display text. The list it builds, alAd, is also what the click listener
 * indexes into. Tapping a row opens CompanyDetailActivity with that ad's id.
 */
package com.allatec.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.allatec.adapter.AdAdapter;
import com.allatec.android.R;
import com.allatec.pojo.Ad;
import com.allatec.utils.Common;
import com.allatec.utils.CustomHttpClient;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class FoundAd extends Activity {

	private ListView lvList;
	/**
	 * Assigned only once a load succeeds; the click handler reads it by row position.
	 */
	private ArrayList<Ad> alAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_found_ads);
		initComponents();

		// The load starts straight from onCreate and is never retried, so a failed load leaves the
		// list empty.
		new MyAdTask().execute();

	}

	private void initComponents() {

		lvList = (ListView) findViewById(R.id.lv_found_ad_list);

		lvList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// arg2 is the row position, which indexes alAd directly because the adapter is
				// built from that same list in the same order.
				Intent intent = new Intent(FoundAd.this,
						CompanyDetailActivity.class);
				// The id goes out as a String extra, e.g. id 17 becomes "17", not as a long.
				intent.putExtra("cid", alAd.get(arg2).getId() + "");
				startActivity(intent);

			}
		});
	}

	/**
	 * Posts the request in doInBackground, then builds the ad list and adapter in onPostExecute on
	 * the UI thread.
	 */
	private class MyAdTask extends AsyncTask<Void, Void, Void> {

		private String reply;
		private ProgressDialog progress;
		ArrayList<NameValuePair> postParams;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			progress = new ProgressDialog(FoundAd.this);
			progress.setMessage("Please wait...");
			progress.show();
			progress.setCancelable(false);

			postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("act", "found_ad"));
			// Common.getValue supplies the stored "user_id" that selects whose ads are returned.
			postParams.add(new BasicNameValuePair("user_id", Common.getValue(
					getApplicationContext(), "user_id")));
		}

		@Override
		protected Void doInBackground(Void... params) {

			reply = CustomHttpClient.executeHttpPost(FoundAd.this,
					"http://api.example/webservice/", postParams);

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

						if (!jsonObject.optString("message").equalsIgnoreCase("")) {

							Toast.makeText(getApplicationContext(),
									jsonObject.getString("message"),
									Toast.LENGTH_LONG).show();

						}

						// optJSONArray returns null when "ads" is missing or not an array;
						// jArray.length() then throws a NullPointerException, which the catch only
						// logs, leaving no list.
						JSONArray jArray = jsonObject.optJSONArray("ads");

						// A new list is built on each successful load, so rows from an earlier
						// load are not kept.
						alAd = new ArrayList<Ad>();

						for (int i = 0; i < jArray.length(); i++) {
							Ad ad = new Ad();
							ad.setId(jArray.optJSONObject(i).optLong("id"));
							ad.setCompName(jArray.optJSONObject(i).optString(
									"comp_name"));
							ad.setArea(jArray.optJSONObject(i).optString("area"));
							ad.setStatus(jArray.optJSONObject(i).optInt(
									"status") == 1 ? "Active" : "In-Active");
							ad.setDate(jArray.optJSONObject(i).optString(
									"create_date"));
							ad.setStateId(jArray.optJSONObject(i).optLong(
									"state_id"));
							ad.setState(jArray.optJSONObject(i).optString(
									"state_name"));
							ad.setCityId(jArray.optJSONObject(i).optLong(
									"city_id"));
							ad.setCity(jArray.optJSONObject(i).optString(
									"city_name"));
							ad.setCategoryId(jArray.optJSONObject(i).optLong(
									"category_id"));
							ad.setCategory(jArray.optJSONObject(i).optString(
									"category_name"));
							// The match trims and ignores case, so " Want " becomes "I Want" and
							// "OFFER" becomes "I Offer"; any other value is stored raw and
							// untrimmed.
							if (jArray.optJSONObject(i).optString("category_type")
									.trim().equalsIgnoreCase("want"))
								ad.setType("I Want");
							else if (jArray.optJSONObject(i)
									.optString("category_type").trim()
									.equalsIgnoreCase("offer"))
								ad.setType("I Offer");
							else
								ad.setType(jArray.optJSONObject(i).optString(
										"category_type"));

							alAd.add(ad);
						}

						// A new adapter is set over the fresh list, which replaces whatever the
						// ListView showed before.
						AdAdapter adapter = new AdAdapter(FoundAd.this,
								FoundAd.this, alAd, false);
						lvList.setAdapter(adapter);

					} else {

						// getString throws when "message" is absent; that exception is caught
						// below and no toast appears.
						Toast.makeText(getApplicationContext(),
								jsonObject.getString("message"),
								Toast.LENGTH_LONG).show();

					}

				}

			} catch (Exception e) {
				// Parse errors are only logged, with no toast, so the user sees an empty list.
				e.printStackTrace();
			}

		}

	}

}
