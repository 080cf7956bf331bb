/*
 * Lists the companies of one category in one city, taking both ids from the launching intent as
 * decimal strings. onCreate binds the layout and ids, wires the row and post-ad buttons, starts
 * the background search and then calls initSidebar. The task posts category_id and city_id, and
 * onPostExecute turns each "search_result" entry into an Add item bound through AddAdapter,
 * showing any server message. Tapping a row opens the product detail screen with that item's id.
 */
package com.allatec.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.allatec.adapter.AddAdapter;
import com.allatec.android.R;
import com.allatec.pojo.Add;
import com.allatec.utils.CustomHttpClient;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchReasultActivity extends BaseActivity {

	private ListView listView;
	/**
	 * Rebuilt for each reply; row positions index into it when a row is tapped.
	 */
	private ArrayList<Add> alAddList;
	private long cityId;
	private long categoryId;
	private TextView tvcity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result);
		initComponents();
		initListeners();
		getResults();
		initSidebar();
	}
	
	private void getResults() {
		new GetSearchResultTask().execute();
	}

	private void initListeners() {

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				SearchReasultActivity.this.startActivity(new Intent(SearchReasultActivity.this,ProductDetailActivity.class).
						putExtra("c_id", alAddList.get(arg2).getId()));
			}
		});
		
		((ImageView)findViewById(R.id.iv_post_new_add_all_screen)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SearchReasultActivity.this.startActivity(new Intent(SearchReasultActivity.this, PostNewAdActivity.class));
			}
		});
	}

	private void initComponents() {
		listView = (ListView) findViewById(R.id.lst_home_items);
		// Both extras must be present and numeric, or parseLong throws and onCreate fails; for
		// example, "12" gives 12.
		cityId = Long.parseLong(getIntent().getStringExtra("city_id"));
		categoryId = Long.parseLong(getIntent().getStringExtra("category_id"));
		tvcity = (TextView) findViewById(R.id.tvcity);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String city = prefs.getString("default_city", "");
		// The label changes only when a non-empty default_city is stored; otherwise it keeps the
		// layout's text.
		if(!city.equals("")){
			tvcity.setText(city);
		}
	}

	private class GetSearchResultTask extends AsyncTask<Void, Void, Void> {

		private ProgressDialog progress;
		private String reply;
		ArrayList<NameValuePair> postParams;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress = new ProgressDialog(SearchReasultActivity.this);
			progress.setMessage("Please wait...");
			progress.show();
			// Non-cancelable, so the dialog stays up until onPostExecute dismisses it.
			progress.setCancelable(false);
			
			postParams = new ArrayList<NameValuePair>();
			// The ids go back out as decimal strings, so 12 becomes "12".
			postParams.add(new BasicNameValuePair("category_id", categoryId+""));
			postParams.add(new BasicNameValuePair("city_id", cityId+""));
		}

		@Override
		protected Void doInBackground(Void... params) {
			// reply stays null when the call fails, and onPostExecute reads it after this returns.
			reply = CustomHttpClient.executeHttpPost(SearchReasultActivity.this,
					"http://service.example/webservice/?act=search",
					postParams);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismissed before parsing, so every outcome, including a thrown exception, leaves the
			// dialog closed.
			progress.dismiss();

			try {
				if (reply == null) {
					Toast.makeText(getApplicationContext(), "Error in network",
							Toast.LENGTH_LONG).show();
				} else {

					JSONObject jsonObject = new JSONObject(reply);
					// optInt gives 0 for a missing or non-numeric result, so such replies take the
					// else branch and toast the message, which may be empty.
					int status = jsonObject.optInt("result");
					if (status == 1) {
						JSONArray jArray = jsonObject
								.optJSONArray("search_result");

						alAddList = new ArrayList<Add>();

						// If search_result is missing, jArray is null and this loop throws; the
						// catch logs it and the list is left unchanged.
						for (int i = 0; i < jArray.length(); i++) {
							JSONObject jObject = jArray.optJSONObject(i);
							Add pojo = new Add();
							// optLong gives 0 when company_id is absent, so such an item opens
							// details with id 0.
							pojo.setId(jObject.optLong("company_id"));
							pojo.setTitle(jObject.optString("title"));
							pojo.setAddress(jObject.optString("address"));
							pojo.setCategoty(jObject.optString("category_name"));
							pojo.setPrice(jObject.optString("max_amount"));
							// The logo file name is appended to the upload path to form the image
							// address.
							pojo.setUrl("http://service.example/upload/company/"+jObject.optString("logo"));
							pojo.setPhone(jObject.optString("mobile"));
							alAddList.add(pojo);
						}

						listView.setAdapter(new AddAdapter(
								SearchReasultActivity.this,
								SearchReasultActivity.this, alAddList, false));

						// A non-empty server message is shown as a toast even when the search
						// succeeds.
						if (!jsonObject.optString("message").equalsIgnoreCase(
								"")) {
							Toast.makeText(getApplicationContext(),
									jsonObject.getString("message"),
									Toast.LENGTH_LONG).show();

						}
					} else {
						Toast.makeText(getApplicationContext(),
								jsonObject.optString("message"),
								Toast.LENGTH_LONG).show();
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
