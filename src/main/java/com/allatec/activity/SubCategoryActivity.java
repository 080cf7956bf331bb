/*
 * Shows the subcategories of one category, taken from the launching intent, as a list whose rows
 * each carry up to three entries. onCreate binds the views first; then setValues reads the saved
 * default city and its id and, if the device is online, starts GetSubCategoryTask. The task posts
 * the category id to the web service, parses the reply on the UI thread and sets a
 * ListingCategoryAdapter on the list. selectedId opens search results for a chosen subcategory
 * together with the stored city id.
 */
package com.allatec.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.allatec.adapter.ListingCategoryAdapter;
import com.allatec.android.R;
import com.allatec.pojo.ListingCategory;
import com.allatec.utils.CustomHttpClient;
import com.allatec.utils.NetworkConnection;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class SubCategoryActivity extends BaseActivity{

	private TextView tvcity;
	private ListView listView;
	private ArrayList<ListingCategory> list;
	private String city;
	/**
	 * Read from the "category_id" intent extra; it is 0 when the extra is absent and is sent as is
	 * in the request.
	 */
	private long categoryId;
	/**
	 * Parsed from a string preference; the "0" default makes it 0 when no city has been saved.
	 */
	private long cityId;
	private NetworkConnection networkConnection;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		// initComponents must run before setValues, which writes to tvcity and starts the task
		// whose onPostExecute fills listView.
		initComponents();
		initListeners();
		setValues();
		initSidebar();
	}

	private void setValues(){
		SharedPreferences pm = PreferenceManager.getDefaultSharedPreferences(this);
		city = pm.getString("default_city", "");
		cityId = Long.parseLong(pm.getString("default_city_id", "0"));
		// Without a saved city the text view keeps the layout's own text.
		if (!city.equals("")) {
			tvcity.setText(city);
		}
		list = new ArrayList<ListingCategory>();
		networkConnection = new NetworkConnection();
		categoryId = getIntent().getLongExtra("category_id", 0);
		// When offline no request is made, so the list stays empty.
		if(networkConnection.isOnline(this)){
			new GetSubCategoryTask().execute();
		}else{
			Toast.makeText(this, "Please Connect To Internet", Toast.LENGTH_LONG).show();
		}
	}

	private void initListeners() {
		((ImageView)findViewById(R.id.iv_post_new_add_all_screen)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SubCategoryActivity.this,PostNewAdActivity.class));
			}
		});
	}

	private void initComponents() {
		tvcity = (TextView) findViewById(R.id.tvcity);
		listView = (ListView) findViewById(R.id.lst_home_items);
	}
	
	private class GetSubCategoryTask extends AsyncTask<Void, Void, Void>{

		private ProgressDialog progress;
		private String reply;
		ArrayList<NameValuePair> postParams;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress = new ProgressDialog(SubCategoryActivity.this);
			progress.setMessage("Please wait...");
			progress.show();
			// The dialog is shown and then made non-cancelable, so the back key cannot dismiss it
			// while the request runs.
			progress.setCancelable(false);
			postParams = new ArrayList<NameValuePair>();
			// The parameters are built on the UI thread, so doInBackground only sends the prepared
			// list.
			postParams.add(new BasicNameValuePair("category_id", ""+categoryId));
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			String url = "http://listings.example/webservice/?act=sub_category";
			// A null reply is reported as a network error in onPostExecute.
			reply = CustomHttpClient.executeHttpPost(SubCategoryActivity.this, url, postParams);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progress.dismiss();
			try {
				if (reply == null) {
					Toast.makeText(getApplicationContext(), "Error in network",Toast.LENGTH_LONG).show();
				} else {
					JSONObject jsonObject = new JSONObject(reply);
					if (jsonObject.optBoolean("status")) {
						// A reply without this array leaves jArray null; the loop then throws and
						// the catch below only prints it, so no adapter is set.
						JSONArray jArray = jsonObject.optJSONArray("search_result");
						list = new ArrayList<ListingCategory>();
						// each row holds up to three categories
						for (int i = 0; i < jArray.length(); i++) {
							ListingCategory pojo = new ListingCategory();

							pojo.setIdOne(jArray.optJSONObject(i).optLong("id"));
							pojo.setNameOne(jArray.optJSONObject(i).optString("category_name"));
							pojo.setImageUrlOne("http://listings.example/upload/category/" + jArray.optJSONObject(i).optString("photo_path"));
							// The inner i++ steps use up the next entries, so the loop's own i++
							// starts the next row. With 7 entries the rows are 0–2, 3–5 and 6;
							// with 5 entries the second row holds only 3 and 4, and its third slot
							// is never set.
							if (i < jArray.length() - 1) {
								i++;
								pojo.setIdTwo(jArray.optJSONObject(i).optLong("id"));
								pojo.setNameTwo(jArray.optJSONObject(i).optString("category_name"));
								pojo.setImageUrlTwo("http://listings.example/upload/category/" + jArray.optJSONObject(i).optString("photo_path"));
							}
							if (i < jArray.length() - 1) {
								i++;
								pojo.setIdThree(jArray.optJSONObject(i).optLong("id"));
								pojo.setNameThree(jArray.optJSONObject(i).optString("category_name"));
								pojo.setImageUrlThree("http://listings.example/upload/category/" + jArray.optJSONObject(i).optString("photo_path"));
							}
							list.add(pojo);
						}
						listView.setAdapter(new ListingCategoryAdapter(SubCategoryActivity.this, SubCategoryActivity.this, list, false, R.layout.row_sub_category));
						// On success, a non-empty server message is still shown as a toast.
						if(!jsonObject.optString("message").equalsIgnoreCase("")){
							Toast.makeText(getApplicationContext(),jsonObject.getString("message"), Toast.LENGTH_LONG).show();
						}
					} else {
						// getString throws when "message" is missing, and the catch only prints
						// the stack trace.
						Toast.makeText(getApplicationContext(),jsonObject.getString("message"), Toast.LENGTH_LONG).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void selectedId(long id) {
		Intent intent = new Intent(SubCategoryActivity.this, SearchReasultActivity.class);
		// Both ids are sent as strings, not longs.
		intent.putExtra("city_id", cityId+"");
		intent.putExtra("category_id", id+"");
		startActivity(intent);
	}

}
