/*
 * Lists the advertisements posted by the signed-in user. onCreate reads the saved default city
 * into the header, sets up the sidebar, and starts MyAdTask. MyAdTask posts the stored user id,
 * turns each entry of the "myAddArr" array into an Add, and hands the list to AddAdapter for the
 * ListView. A network failure, a server message or a failure reply is shown as a toast; parse
 * errors are only printed.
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

import com.allatec.adapter.AddAdapter;
import com.allatec.android.R;
import com.allatec.pojo.Add;
import com.allatec.utils.Common;
import com.allatec.utils.CustomHttpClient;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class MyAds extends BaseActivity{
	private ArrayList<Add> alAddList;
	private ListView lvList;
	private TextView tvcity;
	private String city;
	/**
	 * Parsed from preferences but only stored by this class.
	 */
	private long cityId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_ads);
		
		initComponents();
		initSidebar();
		
		new MyAdTask().execute();
	}
	
	private void initComponents(){
		lvList = (ListView) findViewById(R.id.lv_my_ad_list);
		tvcity = (TextView) findViewById(R.id.tvcity);
		
		SharedPreferences pm = PreferenceManager.getDefaultSharedPreferences(this);
		city = pm.getString("default_city", "");
		// The id is saved as a string with "0" as its default; a value that is not a number makes
		// parseLong throw in onCreate.
		cityId = Long.parseLong(pm.getString("default_city_id", "0"));
		// An empty saved city leaves the header text from the layout unchanged.
		if(!city.equals(""))
			tvcity.setText(city);
	}
	
	
	private class MyAdTask extends AsyncTask<Void, Void, Void>{
		private String reply;
        private ProgressDialog progress;
		ArrayList<NameValuePair> postParams;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			progress = new ProgressDialog(MyAds.this);
			progress.setMessage("Please wait...");
			progress.show();
			progress.setCancelable(false);
			
			postParams = new ArrayList<NameValuePair>();
			// The only parameter the server receives is the stored user id.
			postParams.add(new BasicNameValuePair("user_id", Common.getValue(getApplicationContext(), "user_id")));
			
		}
		@Override
		protected Void doInBackground(Void... params) {
			reply = CustomHttpClient.executeHttpPost(MyAds.this, "http://hireline.example/webservice/?act=my_ads", postParams);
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
					// This endpoint signals success with "result"; a missing key counts as
					// failure.
					if(jsonObject.optBoolean("result")){
						JSONArray jArray = jsonObject.optJSONArray("myAddArr");
						alAddList = new ArrayList<Add>();
						for(int i=0; i<jArray.length(); i++){
							JSONObject jObject = jArray.optJSONObject(i);
							Add pojo = new Add();
							
							pojo.setId(jObject.optLong("company_id"));
							pojo.setTitle(jObject.optString("title"));
							pojo.setAddress(jObject.optString("address"));
							pojo.setCategoty(jObject.optString("category_name"));
							pojo.setPrice(jObject.optString("max_amount"));
							// The logo file name is appended to the fixed company upload folder,
							// so a logo of "a.png" becomes that folder followed by "a.png".
							pojo.setUrl("http://hireline.example/upload/company/" + jObject.optString("logo"));
							pojo.setPhone(jObject.optString("mobile"));
							
							alAddList.add(pojo);
						}
						lvList.setAdapter(new AddAdapter(MyAds.this, MyAds.this, alAddList, true));
						// A successful reply may still carry a message; it is shown only when
						// non-empty.
						if(!jsonObject.optString("message").equalsIgnoreCase(""))
							Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();					
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
}
