/*
 * Shows a business-listing form, fills a category spinner from a web service, converts the
 * selected category's price, and submits the form. onCreate wires the views and calls
 * bindControls, which starts CityFillWebservicesCall when a network is available. That task builds
 * three parallel lists (names, ids, prices) whose index 0 is a placeholder, so a spinner position
 * indexes all three. Each spinner selection starts ConvertIndianToDollar, which shows both prices
 * and stores them as global strings. Tapping the upload layout runs onClick's validation chain; if
 * it passes, CallWebserViceForPayment posts the form and returns to NewHomeActivity with a success
 * or failure toast.
 */
package com.allatec.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.allatec.adapter.CommonUtility;
import com.allatec.adapter.WebserviceClass;
import com.allatec.android.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("CutPasteId")
public class JoinUsActivity extends Activity implements OnClickListener{
	/**
	 * Acts as the submit control; its clicks are handled by onClick.
	 */
	LinearLayout _llUploadImg;
	WebserviceClass _webservicesClass;
	/**
	 * Shared between two requests. bindControls leaves it empty for the category request, and
	 * CallWebserViceForPayment replaces it with the form fields.
	 */
	List<NameValuePair> _namevaluepair;
	EditText editTextcompanyname,editTextcontactperson,editTextmobilenumber,editTextphone,editTextemail,editTextstate,editTextDes;
	TextView editTextcity,tvcityR,tvpaymentinrupees,tvpaymentindollar;
	LinearLayout llpayment;
	Spinner spinnerCatergory;
	/**
	 * Parallel lists in which index 0 is the placeholder: "Select Category", an empty id and an
	 * empty price. They stay null until CityFillWebservicesCall parses a result of 1.
	 */
	List<String>_categoryId,_categoryName,_categoryPrice;
	LinearLayout _llpayment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_join_us);
		_llUploadImg=(LinearLayout)findViewById(R.id.llUploadImg);
		_llUploadImg.setOnClickListener(this);
		editTextcompanyname=(EditText)findViewById(R.id.editTextcompanyname);
		editTextcontactperson=(EditText)findViewById(R.id.editTextcontactperson);
		editTextmobilenumber=(EditText)findViewById(R.id.editTextmobilenumber);
		editTextphone=(EditText)findViewById(R.id.editTextphone);
		editTextemail=(EditText)findViewById(R.id.editTextemail);
		editTextstate=(EditText)findViewById(R.id.editTextstate);
		editTextDes=(EditText)findViewById(R.id.editTextDes);
		editTextcity=(TextView)findViewById(R.id.editTextcity);
		tvcityR=(TextView)findViewById(R.id.tvcityR);
		_llpayment=(LinearLayout)findViewById(R.id.llpayment);
		spinnerCatergory=(Spinner)findViewById(R.id.spinnerCatergory);
		// Both city views show the name kept under the global key "CITY". The city id sent on
		// submit comes separately from "CITY_ID".
		tvcityR.setText(CommonUtility.getGlobalString(JoinUsActivity.this, "CITY"));
		editTextcity.setText(CommonUtility.getGlobalString(JoinUsActivity.this, "CITY"));
		// Looks up the same view id as _llpayment; this reference is the one ConvertIndianToDollar
		// makes visible.
		llpayment=(LinearLayout)findViewById(R.id.llpayment);
		tvpaymentinrupees=(TextView)findViewById(R.id.tvpaymentinrupees);
		tvpaymentindollar=(TextView)findViewById(R.id.tvpaymentindollar);
		
		spinnerCatergory.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				// Any selection, including the placeholder at position 0, starts a conversion
				// using that position's price, which is "" for the placeholder.
				new ConvertIndianToDollar().execute();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});
		
		bindControls();
	}

/**
 * Resets the shared list so the category request carries no parameters. Without a network it
 * alerts through showAlertAndGoBack instead of loading.
 */
private void bindControls() {
	_namevaluepair=new ArrayList<NameValuePair>();
	_webservicesClass=new WebserviceClass();
	if(CommonUtility.isNetworkAvailable(JoinUsActivity.this)){
		new CityFillWebservicesCall().execute();
	}else{
		CommonUtility.showAlertAndGoBack(JoinUsActivity.this, "Message","No internet connection please try again.");
	}
	
}

@Override
	public void onClick(View v) {
		// Each check shows one alert and breaks, so only the first failing field is reported. The
		// order is title, contact, mobile, email, city, then category; phone and description are
		// optional.
		switch (v.getId()) {
		case R.id.llUploadImg:
			if(editTextcompanyname.getText().toString().equals("")){
				CommonUtility.showAlert(JoinUsActivity.this, "Message","Please fill Title.");
				break;
			}
			if(editTextcontactperson.getText().toString().equals("")){
				CommonUtility.showAlert(JoinUsActivity.this, "Message","Please fill Contact Person Name.");
				break;
			}
			if(editTextmobilenumber.getText().toString().equals("")){
				CommonUtility.showAlert(JoinUsActivity.this, "Message","Please fill Mobile Numeber.");
				break;
			}
			// Uses the untrimmed length. "12345" gets the ten-digit message, while any input of
			// ten or more characters passes.
			if(!editTextmobilenumber.getText().toString().equals("") && editTextmobilenumber.getText().length()<10){
				CommonUtility.showAlert(JoinUsActivity.this, "Message","Phone Number should not be less than 10 digits.");
				break;
			}
			if(editTextemail.getText().toString().equals("")){
				CommonUtility.showAlert(JoinUsActivity.this, "Message","Please fill Email.");
				break;
			}
			// The email is trimmed only for the pattern match; the untrimmed text is what gets
			// sent.
			if(!editTextemail.getText().toString().equals("") && !Patterns.EMAIL_ADDRESS.matcher(editTextemail.getText().toString().trim()).matches()){
				CommonUtility.showAlert(JoinUsActivity.this, "Message","Email id should be in proper format.");
				break;
			}
			if(editTextcity.getText().toString().equals("")){
				CommonUtility.showAlert(JoinUsActivity.this, "Message","Please fill State.");
				break;
			}
			// getSelectedItem is null when no adapter was ever set, for example after an empty or
			// failed category load. The placeholder is rejected too.
			if(spinnerCatergory.getSelectedItem()==null || spinnerCatergory.getSelectedItem().equals("Select Category")){
				CommonUtility.showAlert(JoinUsActivity.this, "Message","Please Select Category.");
				break;
			}
			// Submitting only after a real category is selected means _categoryId has been filled
			// by the time the task reads it.
			if(CommonUtility.isNetworkAvailable(getBaseContext())){
				new CallWebserViceForPayment().execute();
				break;
			}
			CommonUtility.showAlert(JoinUsActivity.this, "Message", "Internet connection is not available or may be too slow.");
			break;

		default:
			break;
		}

	}
	/**
	 * Back finishes this screen and opens NewHomeActivity rather than returning to the previous
	 * screen.
	 */
	@Override
	public void onBackPressed() {
		finish();
		Intent intent=new Intent(JoinUsActivity.this, NewHomeActivity.class);
		startActivity(intent);
	}
	
	class CallWebserViceForPayment extends AsyncTask<String,String,String>{
		JSONObject _object;
		ProgressDialog _progress;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			_progress=new ProgressDialog(JoinUsActivity.this);
			_progress.setMessage("Please wait...");
			_progress.show();
			_progress.setCancelable(false);
			// Rebuilt on the UI thread from the form. State and country ids are fixed at "1" and
			// phone_code is empty. category_id is looked up in _categoryId by spinner position,
			// which matches because of the shared placeholder index.
			_namevaluepair = new ArrayList<NameValuePair>();
			_namevaluepair.add(new BasicNameValuePair("company_name",editTextcompanyname.getText().toString()));
			_namevaluepair.add(new BasicNameValuePair("contact_per",editTextcontactperson.getText().toString()));
			_namevaluepair.add(new BasicNameValuePair("mobileno",editTextmobilenumber.getText().toString()));
			_namevaluepair.add(new BasicNameValuePair("phone",editTextphone.getText().toString()));
			_namevaluepair.add(new BasicNameValuePair("email",editTextemail.getText().toString()));
			_namevaluepair.add(new BasicNameValuePair("state_id","1"));
			_namevaluepair.add(new BasicNameValuePair("country_id","1"));
			_namevaluepair.add(new BasicNameValuePair("city_id",CommonUtility.getGlobalString(JoinUsActivity.this, "CITY_ID")));
			_namevaluepair.add(new BasicNameValuePair("phone_code",""));
			_namevaluepair.add(new BasicNameValuePair("about_information",editTextDes.getText().toString()));
			_namevaluepair.add(new BasicNameValuePair("category_name",spinnerCatergory.getSelectedItem().toString()));
			_namevaluepair.add(new BasicNameValuePair("category_id",_categoryId.get(spinnerCatergory.getSelectedItemPosition())));
		}
		@Override
		protected String doInBackground(String... params) {
			_object=_webservicesClass.callWebservice(JoinUsActivity.this, "userjoin", _namevaluepair);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// A null response takes the failure branch, and both branches finish and open
				// NewHomeActivity. A JSONException from getInt skips both branches and leaves this
				// screen open, but the dialog is still dismissed after the catch.
				if(_object!=null && _object.getInt("result")==1){
					finish();
					Intent intent=new Intent(JoinUsActivity.this, NewHomeActivity.class);
					startActivity(intent);
					Toast.makeText(getApplicationContext(),"Your Bussiness Listed successfully. We contact you in 24 hours.)", Toast.LENGTH_LONG).show();
				}else{
					finish();
					Intent intent=new Intent(JoinUsActivity.this, NewHomeActivity.class);
					startActivity(intent);
					Toast.makeText(getApplicationContext(),"Your request not sent. please try after some time.)", Toast.LENGTH_LONG).show();
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			_progress.dismiss();
		}
		
	}
	
	public class CityFillWebservicesCall extends AsyncTask<String, String, String>{
		JSONObject _Object;
		ProgressDialog _dialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			_dialog=new ProgressDialog(JoinUsActivity.this);
			_dialog.setMessage("Loading...");
			_dialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			// Sends the shared _namevaluepair, which bindControls has just reset to empty.
			_Object=_webservicesClass.callWebservice(JoinUsActivity.this, "tab", _namevaluepair);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(_Object!=null){
				try {
						if(_Object.getInt("result")==1){
							spinnerCatergory.setVisibility(View.VISIBLE);
							JSONArray _array=_Object.getJSONArray("search_result");
							Log.i("JoinUs",_array.toString());
							_categoryName = new ArrayList<String>();
							_categoryId = new ArrayList<String>();
							_categoryPrice = new ArrayList<String>();
							
							// The id and price placeholders are added even for an empty array, but
							// the name placeholder is not. With no categories, the name list stays
							// empty, no adapter is set, and the spinner stays empty.
							_categoryId.add(0,"");
							_categoryPrice.add(0,"");
							
							if(_array!=null && _array.length()>0){
							_categoryName.add(0,"Select Category");
							
							// Response entry i goes to position i + 1 in each list, behind the
							// placeholder. For example, three categories give lists of size four.
							// The bound comes from the category_name count, and the other arrays
							// are indexed with it.
							for (int i = 0; i < CommonUtility.getStringArray(_array, "category_name", false).length; i++) {
								_categoryName.add(i + 1,CommonUtility.getStringArray(_array, "category_name", false)[i]);
								_categoryId.add(i + 1,CommonUtility.getStringArray(_array, "category_id", false)[i]);
								_categoryPrice.add(i + 1,CommonUtility.getStringArray(_array, "category_amount", false)[i]);
							}
							Log.i("JoinUs",_categoryName.toString());
							if(_categoryName!=null && _categoryName.size()>0){
								ArrayAdapter<String> cityTypesAdapter=new ArrayAdapter<String>(JoinUsActivity.this, android.R.layout.simple_spinner_item, _categoryName);
								cityTypesAdapter.setDropDownViewResource(R.layout.spinner_custom_layout);
								spinnerCatergory.setAdapter(cityTypesAdapter);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			_dialog.dismiss();

		}
		
	}
	
	public class ConvertIndianToDollar extends AsyncTask<String, String,String>{
		WebserviceClass _webservice;
		ProgressDialog _dialog;
		List<NameValuePair> _list;
		JSONObject _Object;
		String _dataRecvd="";
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			_list=new ArrayList<NameValuePair>();
			// The selected category price is sent as a dollar amount, and the returned "amount" is
			// shown as rupees.
			_list.add(new BasicNameValuePair("from_Currency", "USD"));
			_list.add(new BasicNameValuePair("to_Currency", "INR"));
			_list.add(new BasicNameValuePair("amount",_categoryPrice.get(spinnerCatergory.getSelectedItemPosition())));
			
			_webservice=new WebserviceClass();
			_dialog=new ProgressDialog(JoinUsActivity.this);
			_dialog.setMessage("Please wait...");
			_dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			_Object=_webservice.callWebservice(JoinUsActivity.this, "currencyconverter", _list);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(_Object!=null){
				try {
					// Only a result of 1 updates the views and the global "PRICE_US" and
					// "PRICE_INR" strings. Any other outcome leaves earlier values in place, and
					// the dialog is dismissed either way.
					if(_Object.getInt("result")==1){
						llpayment.setVisibility(View.VISIBLE);
						tvpaymentinrupees.setText("INR: Rs. "+_Object.get("amount").toString());
						tvpaymentindollar.setText("USD:  $"+_categoryPrice.get(spinnerCatergory.getSelectedItemPosition()));
						
						CommonUtility.setGlobalString(JoinUsActivity.this, "PRICE_US", _categoryPrice.get(spinnerCatergory.getSelectedItemPosition()));
						CommonUtility.setGlobalString(JoinUsActivity.this, "PRICE_INR",_Object.get("amount").toString());
						Log.i("JoinUs", CommonUtility.getGlobalString(JoinUsActivity.this, "PRICE_INR")+CommonUtility.getGlobalString(JoinUsActivity.this, "PRICE_US"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			
			_dialog.dismiss();
		}
		
	}

}
