/*
 * Shows the companies found for a city and category and lets the user open one. It reads the city,
 * type and search text from the launching intent and shows the city and type labels. A background
 * task then posts city_id and category_id to the search endpoint and parses the reply on a worker
 * thread. Back on the UI thread, it turns the "search_result" array into one map per company with
 * a non-empty id, adds them to mItems and binds them through the list adapter. Row taps and
 * SendRequest read mItems by position, so they depend on the adapter drawing that same list.
 */
package com.allatec.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.allatec.adapter.CallHireListArrayAdapter;
import com.allatec.adapter.CommonUtility;
import com.allatec.adapter.WebserviceClass;
import com.allatec.android.R;
import com.allatec.utils.CustomHttpClient;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultListActivity extends Activity implements DialogInterface.OnClickListener{

	ListView commonList;
	TextView _tvCity,_tvType;
	/**
	 * Rebuilt in the task's onPreExecute and read by its doInBackground.
	 */
	ArrayList<NameValuePair> nameValuePairs;
	Bundle _extra;
	String SEARCHTEXT,_CityId;
	String _sCity,_sType;
	Intent _intent;
	/**
	 * Rows on screen, one map per company with keys cid, comp_name, company_address, mobile_no1,
	 * phone_code1, phone1 and logo.
	 */
	private ArrayList<HashMap<String, String>> mItems;
	CallHireListArrayAdapter _adapter;
	 /**
	  * Created and shown in onPreExecute, and dismissed at the end of onPostExecute.
	  */
	 ProgressDialog progressBar;
	WebserviceClass webserviceClass;
	AQuery aq;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Without extras the four fields stay null, and those nulls go unchanged into the labels
		// and the city_id parameter.
		_extra=getIntent().getExtras();
		if(_extra!=null)
		{
			SEARCHTEXT=_extra.getString("TEXT");
			_CityId=_extra.getString("ID");
			_sCity=_extra.getString("CITY");
			_sType=_extra.getString("TYPE");
		}
		// Must run before BindControls, because it calls setContentView and fills commonList,
		// which BindControls dereferences.
		InitializeActivity();
		BindControls();
	}

	private void InitializeActivity()
	{
		setContentView(R.layout.activity_result_list);
		commonList=(ListView)findViewById(R.id.lvSearch);
		mItems=new ArrayList<HashMap<String,String>>();
		_tvCity=(TextView)findViewById(R.id.tvcityR);
		_tvCity.setText(_sCity);
		_tvType=(TextView)findViewById(R.id.tvtypeR);
		_tvType.setText(_sType);
		webserviceClass= new WebserviceClass();
		// The fetch starts as soon as the layout is bound. Its parameters are the city id ("ID")
		// and the tapped icon's "category_id".
		new GetSearchListAsynctask().execute();
	}
	
	/**
	 * Opens the enquiry screen for row id, passing its "cid" and "comp_name"; id must be a valid
	 * index into mItems, or get throws.
	 */
	public void SendRequest(int id){
		Intent _intent = new Intent(ResultListActivity.this, SendEnquiryActivity.class);
		_intent.putExtra("company_id", mItems.get(id).get("cid"));
		_intent.putExtra("company_title", mItems.get(id).get("comp_name"));
		ResultListActivity.this.startActivity(_intent);
	}
	
	
	// Returns null when the company id is empty
	private HashMap<String, String> createAdapterField(String cid, String comp_name, String comp_name_value, 
			String company_address, String company_address_value ,String mobile_no1, String mobile_no1_value,
			String phone_code1, String phone_code1_value,String phone1, String phone1_value,String image,String image_value) {
		HashMap<String, String> CompInformation;

		if (cid.equals("")) {
			CompInformation = null;
		} else {
			// Keys are the name arguments and values the argument after each name; only "cid" is
			// fixed. For example, ("7", "comp_name", "A", ...) yields {cid=7, comp_name=A, ...}.
			CompInformation = new HashMap<String, String>();
			CompInformation.put("cid", cid);
			CompInformation.put(comp_name, comp_name_value);
			CompInformation.put(company_address, company_address_value);
			CompInformation.put(mobile_no1, mobile_no1_value);
			CompInformation.put(phone_code1, phone_code1_value);
			CompInformation.put(phone1, phone1_value);
			CompInformation.put(image, image_value);
		}
		return CompInformation;
	}

	private void BindControls()
	{
		// Position arg2 indexes mItems directly because the adapter is built from mItems itself.
		commonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				Intent _intent=new Intent(ResultListActivity.this,CompanyDetailActivity.class);
				Log.i("ListingApp", "Robin"+mItems.get(arg2).get("cid"));
				_intent.putExtra("cid", mItems.get(arg2).get("cid"));
				startActivity(_intent);

			}


		});
	}
	

	/**
	 * Sets up parameters and the dialog on the UI thread, runs the POST and the JSON parse on a
	 * worker thread, and fills the list back on the UI thread.
	 */
	public class GetSearchListAsynctask extends AsyncTask<String,String,String>
	{
		JSONArray _Jsonarray;
		JSONObject _object;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("city_id", _CityId));
			// category_id is read from the intent directly rather than from _extra, so it is null
			// when that extra is missing.
			nameValuePairs.add(new BasicNameValuePair("category_id", getIntent().getStringExtra("category_id")));
			progressBar = new ProgressDialog(ResultListActivity.this);
			progressBar.setMessage("Loading...");
			progressBar.show();
		}
		@Override
		protected String doInBackground(String... params) {
			// A null reply leaves _object null, which onPostExecute reports as a network error;
			// malformed JSON is logged and also leaves _object null.
			String reply = CustomHttpClient.executeHttpPost(ResultListActivity.this,"http://service.example/webservice/?act=search", nameValuePairs);
			try {
				_object = reply == null ? null : new JSONObject(reply);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The return value is unused; the parsed reply reaches onPostExecute through the
			// _object field.
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// Branches are tried in order: result 1 fills the list, result 0 and then
				// record_found 0 show the no-record alert, and a null object shows a toast. A
				// missing key throws JSONException and jumps to the catch.
				if(_object!=null && _object.getInt("result")==1)
				{ 
					_Jsonarray=_object.getJSONArray("search_result");
					Log.i("ListingApp", _Jsonarray.toString());
					if (_Jsonarray != null && _Jsonarray.length()>0) {
						// Each call yields one string per array entry for the named key; the loop
						// reads all seven arrays at the same index i.
						String[] comp_id =CommonUtility.getStringArray(_Jsonarray, "company_id",true);
						String[] comp_name =CommonUtility.getStringArray(_Jsonarray, "title",true);
						String[] company_address = CommonUtility.getStringArray(_Jsonarray, "address",true);
						String[] mobile_no1 =CommonUtility.getStringArray(_Jsonarray, "mobile",true);
						String[] phone_code1 = CommonUtility.getStringArray(_Jsonarray, "phone_code1",true);
						String[] phone1 =CommonUtility.getStringArray(_Jsonarray, "phone1",true);
						String[] image = CommonUtility.getStringArray(_Jsonarray, "logo",true);
						for (int i = 0; i < _Jsonarray.length(); i++) {
						      // The map is built once to test for null and again to store it.
						      // Entries with an empty id are dropped, so ids "4", "", "9" give 2
						      // rows.
						      if (createAdapterField(comp_id[i], "comp_name",comp_name[i],"company_address", company_address[i],"mobile_no1", mobile_no1[i],
									"phone_code1", phone_code1[i], "phone1",phone1[i], "logo", image[i]) != null) {
									
									mItems.add(createAdapterField(comp_id[i], "comp_name",
											comp_name[i], "company_address", company_address[i],
											"mobile_no1", mobile_no1[i], "phone_code1",
											phone_code1[i], "phone1", phone1[i],
											"logo", image[i]));
								}
							}
						_adapter = new CallHireListArrayAdapter(ResultListActivity.this, mItems);
						
						// The adapter is attached only when at least one row survived; otherwise
						// the list keeps showing nothing and no message appears.
						if (mItems != null && mItems.size() > 0) {
							Log.i("ListingApp", "Casey"+mItems.toString());
							commonList.setAdapter(_adapter);
						}
					}

				}

				else
					if(_object!=null && _object.getInt("result")==0)
					{
						CommonUtility.showAlert(ResultListActivity.this,"Alert", "There is no record found in this Category");
					}
					else
						if(_object!=null && _object.getInt("record_found")==0)
						{
							CommonUtility.showAlert(ResultListActivity.this,"Alert", "There is no record found in this Category");
						}
						else
							if(_object==null)
							{
								Toast.makeText(getApplicationContext(), "Error in network",Toast.LENGTH_LONG).show();
							}

			} catch (JSONException e) {
				e.printStackTrace();
				// On a JSON error the dialog is dismissed here, and the line after the try
				// dismisses it again.
				progressBar.dismiss();
			}
			progressBar.dismiss();
		}
	}

	/**
	 * Required by the DialogInterface.OnClickListener interface; presses on dialogs using this
	 * listener do nothing.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
