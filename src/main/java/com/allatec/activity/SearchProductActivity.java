/*
 * Searches companies by a What keyword and a Where area within a stored city, and lists the
 * matches. onCreate reads the city id, city and type from stored global strings. The search button
 * checks both fields and connectivity, then clears the previous rows and starts a background task.
 * The task posts search_comp, search_area and city_id through WebserviceClass. onPostExecute keeps
 * one map per company with a non-empty id in mItems and binds it through the list adapter, and row
 * taps open the company detail screen with that row's "cid".
 */
package com.allatec.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.allatec.adapter.CallHireListArrayAdapter;
import com.allatec.adapter.CommonUtility;
import com.allatec.adapter.WebserviceClass;
import com.allatec.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchProductActivity extends Activity implements View.OnClickListener{

	CallHireListArrayAdapter _adapter;
	Intent _intent;
	WebserviceClass webserviceClass;
	/**
	 * Rebuilt by each task's onPreExecute and read by its doInBackground.
	 */
	List<NameValuePair> nameValuePairs;
	ProgressDialog progressBar;
	/**
	 * Overwritten in onCreate; the search task treats a null or empty _CityId as city 1.
	 */
	String _sCity,_sType,_CityId="";
	TextView _tvWhat,_tvWhere,_tvSelectedCity;
	ImageButton _ibSearch;
	ListView commonList;
	/**
	 * Rows on screen; a tapped row's position indexes this list directly.
	 */
	private ArrayList<HashMap<String, String>> mItems;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// These values come from stored app-wide strings, not the intent, so this screen needs no
		// extras.
		_CityId=CommonUtility.getGlobalString(this, "CITY_ID");
		_sCity=CommonUtility.getGlobalString(this, "CITY");
		_sType=CommonUtility.getGlobalString(this, "TYPE");
		InitializeActivity();
		BindControls();
	}

	private void InitializeActivity()
	{
		setContentView(R.layout.activity_search);
		commonList=(ListView) this.findViewById(R.id.listSearch);
        mItems=new ArrayList<HashMap<String,String>>();
		_tvWhat=(TextView)findViewById(R.id.tvWhat);
		_tvWhere=(TextView)findViewById(R.id.tvWhere);
		_tvSelectedCity=(TextView)findViewById(R.id.tvSelectedCity);
		_ibSearch=(ImageButton)findViewById(R.id.ibSearch);
		// This activity is the button's listener; onClick dispatches on the view id.
		_ibSearch.setOnClickListener(this);
		_tvSelectedCity.setText(_sCity);
	}

	// Returns null when the company id is empty
	private HashMap<String, String> createAdapterField(String cid, String comp_name, String comp_name_value, 
			String company_address, String company_address_value ,String mobile_no1, String mobile_no1_value,
			String phone_code1, String phone_code1_value,String phone1, String phone1_value,String image,String image_value) {
		HashMap<String, String> CompInformation;

		if (cid.equals("")) {
			CompInformation = null;
		} else {
			// Keys are the name arguments with the following argument as value, plus the fixed
			// "cid" key.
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
		commonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// Position arg2 maps straight to mItems, since the adapter wraps that list.
				Intent _intent=new Intent(SearchProductActivity.this,CompanyDetailActivity.class);
				Log.i("ListingApp", "Robin"+mItems.get(arg2).get("cid"));
				_intent.putExtra("cid", mItems.get(arg2).get("cid"));
				startActivity(_intent);

			}


		});
	}

	
	/**
	 * Used when no network is detected before a search; OK only closes the dialog.
	 */
	private void ShowAlert()
	{
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("Error");
		alertDialog.setMessage("Network connection is not working.");
		alertDialog.setIcon(R.drawable.ic_launcher);
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();
			}
		});
		alertDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.ibSearch:
			// The checks run in order: empty What, then empty Where, then connectivity, and a
			// search starts only if all pass. Whitespace-only text passes these checks but is
			// trimmed to "" when sent.
			if(_tvWhat.getText().toString().equals(""))
				CommonUtility.showAlert((Activity)getDialogContext(),"What", "Please enter What keyword");
			else
				if(_tvWhere.getText().toString().equals(""))
					CommonUtility.showAlert((Activity)getDialogContext(),"Where", "Please enter the area");
				else
				{
					if(CommonUtility.isNetworkAvailable(this))
					{
						// A new task per search; the rows of the search before are dropped first.
						mItems.clear();
						// Detaching the adapter empties the list on screen while the new search
						// runs.
						commonList.setAdapter(null);
						webserviceClass= new WebserviceClass();
						new GetSearchListAsynctask().execute();
					}
					else
						ShowAlert();
				}
			break;
		}

	}
	/**
	 * Returns the parent activity when this one is embedded in another, otherwise this activity.
	 * Alerts are shown against it after a cast to Activity.
	 */
	private Context getDialogContext() {
		Context context;
		if (getParent() != null) context =getParent();
		else context = this;
        return context;
    }

	public class GetSearchListAsynctask extends AsyncTask<String,String,String>
	{
		JSONArray _Jsonarray;
		JSONObject _object;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			nameValuePairs = new ArrayList<NameValuePair>();
			// Both fields are trimmed here, so "  pizza " is posted as "pizza".
			nameValuePairs.add(new BasicNameValuePair("search_comp", _tvWhat.getText().toString().trim()));
			nameValuePairs.add(new BasicNameValuePair("search_area", _tvWhere.getText().toString().trim()));
							// A null or empty stored id posts city_id=1; for example, "5" posts
							// city_id=5.
							if(_CityId!=null && !_CityId.equals(""))
								nameValuePairs.add(new BasicNameValuePair("city_id", _CityId));
							else
								nameValuePairs.add(new BasicNameValuePair("city_id", "1"));
			progressBar = new ProgressDialog(SearchProductActivity.this);
			progressBar.setMessage("Loading...");
			progressBar.show();
		}
		@Override
		protected String doInBackground(String... params) {
					// A null result here leaves _object null, which ends in the network-error
					// toast in onPostExecute.
					_object=webserviceClass.callWebservice(SearchProductActivity.this, "search", nameValuePairs);
	
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// Tried in order: result 1 fills the list, result 0 and then record_found 0 alert,
				// and null toasts. A missing key throws JSONException into the catch.
				if(_object!=null && _object.getInt("result")==1)
				{ 
					_Jsonarray=_object.getJSONArray("search_result");
					Log.i("ListingApp", _Jsonarray.toString());
					if (_Jsonarray != null && _Jsonarray.length()>0) {
						
						// This reply uses the keys id, comp_name, company_address and mobile_no1,
						// while ResultListActivity reads company_id, title, address and mobile.
						// Both store the same map keys, so one adapter draws either list.
						String[] comp_id =CommonUtility.getStringArray(_Jsonarray, "id",true);
						String[] comp_name =CommonUtility.getStringArray(_Jsonarray, "comp_name",true);
						String[] company_address = CommonUtility.getStringArray(_Jsonarray, "company_address",true);
						String[] mobile_no1 =CommonUtility.getStringArray(_Jsonarray, "mobile_no1",true);
						String[] phone_code1 = CommonUtility.getStringArray(_Jsonarray, "phone_code1",true);
						String[] phone1 =CommonUtility.getStringArray(_Jsonarray, "phone1",true);
						String[] image = CommonUtility.getStringArray(_Jsonarray, "logo",true);
						for (int i = 0; i < _Jsonarray.length(); i++) {
						      // Entries whose id is empty are skipped, so mItems can be shorter
						      // than the JSON array.
						      if (createAdapterField(comp_id[i], "comp_name",comp_name[i],"company_address", company_address[i],"mobile_no1", mobile_no1[i],
									"phone_code1", phone_code1[i], "phone1",phone1[i], "logo", image[i]) != null) {
									
									mItems.add(createAdapterField(comp_id[i], "comp_name",
											comp_name[i], "company_address", company_address[i],
											"mobile_no1", mobile_no1[i], "phone_code1",
											phone_code1[i], "phone1", phone1[i],
											"logo", image[i]));
								}							
								}
						_adapter = new CallHireListArrayAdapter(SearchProductActivity.this, mItems);
						
						// The adapter is attached only when a row survived; otherwise the cleared
						// list stays empty.
						if (mItems != null && mItems.size() > 0) {
							Log.i("ListingApp", "Casey"+mItems.toString());
							commonList.setAdapter(_adapter);
						}
					}
				}

				else
					if(_object!=null && _object.getInt("result")==0)
					{
						// Alerts go to the parent activity when there is one, via
						// getDialogContext.
						CommonUtility.showAlert((Activity)getDialogContext(),"Alert", "There is no record found in this Category");
					}
					else
						if(_object!=null && _object.getInt("record_found")==0)
						{
							CommonUtility.showAlert((Activity)getDialogContext(),"Alert", "There is no record found in this Category");
						}
						else
							if(_object==null)
							{
								Toast.makeText(getApplicationContext(), "Error in network",Toast.LENGTH_LONG).show();
							}

			} catch (JSONException e) {
				e.printStackTrace();
				// The dialog closes here on a JSON error, and also after the try on every path.
				progressBar.dismiss();
			}
			progressBar.dismiss();
		}
	}
}
