/*
 * Lists the search alerts saved by the signed-in user. onCreate reads the saved default city into
 * the header, sets up the sidebar, and starts MyAlertTask. MyAlertTask posts the stored user id
 * and parses the "search_result" array into Alert objects. Each Alert holds the state, city and
 * category ids and names, plus a display label for the category type. The list is then bound
 * through AlertAdapter. A network failure, a server message or a failure reply is shown as a
 * toast; parse errors are only printed.
 */
package com.allatec.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.allatec.adapter.AlertAdapter;
import com.allatec.android.R;
import com.allatec.pojo.Alert;
import com.allatec.utils.Common;
import com.allatec.utils.CustomHttpClient;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class MyAlerts extends BaseActivity{
	private ListView lvList;
	/**
	 * Rebuilt by each successful MyAlertTask and passed to AlertAdapter.
	 */
	public ArrayList<Alert> alAlert;
	private String city;
	private long cityId;
	private TextView tvcity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_alerts);
		
		initComponents();
		initSidebar();
		
		new MyAlertTask().execute();
	}
	
	private void initComponents(){		
		lvList = (ListView) findViewById(R.id.lv_view_alerts_list);	
		tvcity = (TextView) findViewById(R.id.tvcity);
		
		SharedPreferences pm = PreferenceManager.getDefaultSharedPreferences(this);
		city = pm.getString("default_city", "");
		// The id is saved as a string with "0" as its default; a value that is not a number makes
		// parseLong throw in onCreate.
		cityId = Long.parseLong(pm.getString("default_city_id", "0"));
		if(!city.equals(""))
			tvcity.setText(city);
	}
	
	
	private class MyAlertTask extends AsyncTask<Void, Void, Void>{
		private String reply;
        private ProgressDialog progress;
		ArrayList<NameValuePair> postParams;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			progress = new ProgressDialog(MyAlerts.this);
			progress.setMessage("Please wait...");
			progress.show();
			// The dialog cannot be cancelled, so the screen waits until onPostExecute dismisses
			// it.
			progress.setCancelable(false);
			
			postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("user_id", Common.getValue(getApplicationContext(), "user_id")));
			
		}
		@Override
		protected Void doInBackground(Void... params) {
			reply = CustomHttpClient.executeHttpPost(MyAlerts.this, "http://hireline.example/webservice/?act=my_alert", postParams);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progress.dismiss();
			try {
				if(reply == null){
					Toast.makeText(getApplicationContext(), "Error in network", Toast.LENGTH_LONG).show();
				} else {
					JSONObject jsonObject = new JSONObject(reply);
					// optBoolean yields false for a missing "status", sending the reply to the
					// message branch.
					if(jsonObject.optBoolean("status")){
						
						// Any non-empty server message is shown before the list is built, even on
						// success.
						if(!jsonObject.optString("message").equalsIgnoreCase(""))
							Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
						JSONArray jArray  = jsonObject.optJSONArray("search_result");
						alAlert = new ArrayList<Alert>();
						for(int i=0; i<jArray.length(); i++){
							Alert alert = new Alert();
							alert.setId(jArray.optJSONObject(i).optLong("alert_id"));
							alert.setDate(jArray.optJSONObject(i).optString("date_created"));
							alert.setStateId(jArray.optJSONObject(i).optLong("state_id"));
							alert.setState(jArray.optJSONObject(i).optString("state_name"));
							alert.setCityId(jArray.optJSONObject(i).optLong("city_id"));
							alert.setCity(jArray.optJSONObject(i).optString("city_name"));
							alert.setCategoryId(jArray.optJSONObject(i).optLong("category_id"));
							alert.setCategory(jArray.optJSONObject(i).optString("category_name"));
							// The raw type is matched case-insensitively: "want" becomes "I Want",
							// "offer" becomes "I Offer", and any other value, such as "rent", is
							// shown as it is.
							if(jArray.optJSONObject(i).optString("category_type").equalsIgnoreCase("want"))
								alert.setType("I Want");
							else if(jArray.optJSONObject(i).optString("category_type").equalsIgnoreCase("offer"))
								alert.setType("I Offer");
							else
								alert.setType(jArray.optJSONObject(i).optString("category_type"));
							
							alAlert.add(alert);
						}
						AlertAdapter adapter = new AlertAdapter(MyAlerts.this, MyAlerts.this, alAlert);
						lvList.setAdapter(adapter);
						
					} else {
						Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();					
					}
				}
			} catch (Exception e) {
				// Failures such as a missing array or a missing "message" for getString end here
				// and are only printed.
				e.printStackTrace();
			}
		}
		
	}
}
