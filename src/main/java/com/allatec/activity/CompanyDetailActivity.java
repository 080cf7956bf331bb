/*
 * Shows the details of one company, whose id arrives as the "cid" intent extra. After the views
 * are looked up and their click handlers set, `GetCompanyDeatails` calls the "companydetail" web
 * service with that id. When "result" is 1, it copies fields from "resultData" into the views,
 * hides rows whose values are empty or "0", and loads the logo with AQuery. `onClick` acts only on
 * the text currently shown, to place calls, open an SMS composer or start an enquiry. Until the
 * fetch completes, those views hold their layout defaults.
 */
package com.allatec.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.allatec.adapter.WebserviceClass;
import com.allatec.android.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *         [ ABOUT ]
 *         a)Fetch Company information which is used to display on Company
 *         Detail List b)Store All Company Information in its Instance Variable.
 */
public class CompanyDetailActivity extends Activity implements OnClickListener {
	TextView _tvcomptitle,_tvdcontact, _tvdphone,_tvdmobile,_tvdwebsite, _tvdemail,_tvaboutinfo,_tvopenningyear,_tvdaddress;
	LinearLayout _lldcontact,_lldphone,_lldmobile,_lldwebsite,_lldemail,_lldaddress,
	_llopenningyear,_llcallcontiner,_llsmscontiner,_llsharecontiner;
	ImageView _ivfullImage;
	ImageButton ibsave,ibshare,ibsms;
	Bundle _extra;
	WebserviceClass _webservicesClass;
	/**
	 * Both are outer fields assigned in the task's `onPreExecute` and used later in
	 * `doInBackground` and `onPostExecute`.
	 */
	List<NameValuePair> nameValuePair;
	ProgressDialog progressBar;
	AQuery aq;
	String companyId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		// Without extras, `companyId` stays null and is sent that way in the request.
		_extra = getIntent().getExtras();
		if (_extra != null) {
			companyId = _extra.getString("cid");
			Log.i("CabPortal", companyId);
		}
		
		
		
		// The platform requires `requestWindowFeature` to be called before `setContentView`, which
		// happens inside `initializeActivity`, so this call has to come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	
		
		initializeActivity();
		// The fetch starts only after `initializeActivity`, because `onPostExecute` writes into
		// the views it looked up.
		BindControls();
	}

	
	private void initializeActivity() {
		setContentView(R.layout.activity_company_detail);
		_lldcontact = (LinearLayout)findViewById(R.id.lldcontact);
		_lldphone = (LinearLayout)findViewById(R.id.lldphone);
		_lldmobile = (LinearLayout)findViewById(R.id.lldmobile);
		_lldwebsite= (LinearLayout)findViewById(R.id.lldwebsite);
		_lldemail = (LinearLayout)findViewById(R.id.lldemail);
		_lldaddress = (LinearLayout)findViewById(R.id.lldaddress);
		_llopenningyear = (LinearLayout)findViewById(R.id.llopenningyear);
		_llcallcontiner = (LinearLayout)findViewById(R.id.llcallcontiner);
		// The activity itself is the click listener here. `onClick` tells the sources apart by
		// view id.
		_llcallcontiner.setOnClickListener(this);
		_llsmscontiner = (LinearLayout)findViewById(R.id.llsmscontiner);
		_llsmscontiner.setOnClickListener(this);
		_llsharecontiner = (LinearLayout)findViewById(R.id.llsharecontiner);
		_llsharecontiner.setOnClickListener(this);
		_tvcomptitle =(TextView)findViewById(R.id.tvcomptitle);
		_tvdcontact =(TextView)findViewById(R.id.tvdcontact);
		_tvdphone =(TextView)findViewById(R.id.tvdphone);
		_tvdphone.setOnClickListener(this);
		_tvdmobile =(TextView)findViewById(R.id.tvdmobile);
		_tvdmobile.setOnClickListener(this);
		_tvdwebsite =(TextView)findViewById(R.id.tvdwebsite);
		_tvdemail = (TextView)findViewById(R.id.tvdemail);
		_tvaboutinfo =(TextView)findViewById(R.id.tvaboutinfo);
		_tvopenningyear =(TextView)findViewById(R.id.tvopenningyear);
		_tvdaddress =(TextView)findViewById(R.id.tvdaddress);
		_ivfullImage = (ImageView)findViewById(R.id.ivfullImage);
		ibsave= (ImageButton) findViewById(R.id.ibsave);
		ibsave.setOnClickListener(this);
		
		
	}
	
	
	private void BindControls() {
		
		_webservicesClass = new WebserviceClass();
		new GetCompanyDeatails().execute();
	}
	

	public class GetCompanyDeatails extends AsyncTask<String, String, String> {
		JSONObject _object;
		JSONArray _Jsonarray;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The request list is rebuilt on every run and holds just the company id.
			nameValuePair = new ArrayList<NameValuePair>();
			nameValuePair.add(new BasicNameValuePair("cid", companyId));			
			progressBar = new ProgressDialog(CompanyDetailActivity.this);
			progressBar.setMessage("Loading...");
			progressBar.show();

		}

		@Override
		protected String doInBackground(String... params) {
		
			// Runs off the UI thread and keeps the reply in `_object`. The String result is always
			// null and unused.
			_object = _webservicesClass.callWebservice(
					CompanyDetailActivity.this, "companydetail", nameValuePair);

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			JSONObject _JsonObject = null;
			try {
				// A null reply, or a "result" other than 1, leaves the views as laid out. The
				// dialog is still dismissed at the end.
				if (_object != null && _object.getInt("result") == 1) {

					_JsonObject = _object.getJSONObject("resultData");
					Log.d("Robin", "Lengtyh : " + _JsonObject.length());

					if (_JsonObject != null && _JsonObject.length() > 0) {					
						
						_tvcomptitle.setText( _JsonObject.getString("title"));
				
						// A contact row shows only when its value is neither "" nor "0"; otherwise
						// the whole row is hidden. A missing key makes `getString` throw, which
						// jumps to the catch block and leaves later fields unset.
						if(_JsonObject.getString("cont_per1") != null && !_JsonObject.getString("cont_per1").equals("") && !_JsonObject.getString("cont_per1").equals("0")){
							_tvdcontact.setText(Html.fromHtml("<u> " + _JsonObject.getString("cont_per1") + "</u>"));
						}else {
							_lldcontact.setVisibility(View.GONE);
							
						}
						if(_JsonObject.getString("phone1") != null && !_JsonObject.getString("phone1").equals("") && !_JsonObject.getString("phone1").equals("0")){
							// Phone code and number are joined with no separator, so "44" and
							// "5550100" display as "445550100", underlined.
							_tvdphone.setText(Html.fromHtml("<u> " + _JsonObject.getString("phone_code1") + _JsonObject.getString("phone1") + "</u>"));
						}else {
							_lldphone.setVisibility(View.GONE);
							
						}
						if(_JsonObject.getString("mobile") != null && !_JsonObject.getString("mobile").equals("") && !_JsonObject.getString("mobile").equals("0")){
							_tvdmobile.setText(Html.fromHtml("<u> " + _JsonObject.getString("mobile") + "</u>"));
						}else {
							_lldmobile.setVisibility(View.GONE);
							
						}
						// Website and email rows are hidden only when empty. Unlike the phone
						// rows, "0" is not treated as missing here.
						if(_JsonObject.getString("website") != null && !_JsonObject.getString("website").equals("")){
							_tvdwebsite.setText(_JsonObject.getString("website"));
						}else {
							_lldwebsite.setVisibility(View.GONE);
							
						}
						if(_JsonObject.getString("email") != null && !_JsonObject.getString("email").equals("")){
							_tvdemail.setText(_JsonObject.getString("email"));
						}else {
							_lldemail.setVisibility(View.GONE);
							
						}
						// Address, about text and opening year are set without checks and their
						// rows are never hidden.
						_tvdaddress.setText(_JsonObject.getString("address"));
						_tvaboutinfo.setText(_JsonObject.getString("about_information"));
						_tvopenningyear.setText(_JsonObject.getString("year_openning"));

						Log.i("Robin", "_tvdaddress"+ _tvdaddress.toString());
						Log.i("Robin", "_tvaboutinfo"+ _tvaboutinfo);
						Log.i("Robin", "_tvopenningyear"+ _tvopenningyear);

						
						
						
						if(_JsonObject.getString("logo") != null && !_JsonObject.getString("logo").equals("")){
							aq = new AQuery(CompanyDetailActivity.this);
							
							// The "logo" value is a file name appended to a fixed upload path, and
							// AQuery loads it into the full-size image view.
							aq.id(_ivfullImage).image(
									"http://cabportal.example/upload/company/"
											+ _JsonObject.getString("logo"));
							
							Log.i("Robin", "Image::>" + "http://cabportal.example/upload/company/"
											+ _JsonObject.getString("logo"));
						
						
						}	
					
					}
				}

			}catch (JSONException e) {
				e.printStackTrace();
				progressBar.dismiss();
			}
			progressBar.dismiss();
		}
	}


	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View _v) {
		// Every case reads the views' current text, so taps made before the fetch finishes act on
		// the layout defaults.
		switch (_v.getId()) {
		case R.id.ibsave:
			
			if(!_tvdmobile.getText().toString().equals("") && !_tvdmobile.getText().toString().equals("0")){
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				// A "+" is prefixed, so "4412345" becomes "tel:+4412345". `ACTION_CALL` places the
				// call directly and needs the `CALL_PHONE` permission.
				callIntent.setData(Uri.parse("tel:+"+_tvdmobile.getText().toString().trim()));
				
				startActivity(callIntent);

			}
			break;
		case R.id.llcallcontiner:
	
			if(!_tvdmobile.getText().toString().equals("") && !_tvdmobile.getText().toString().equals("0")){
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:+"+_tvdmobile.getText().toString().trim()));
				
				startActivity(callIntent);

			}
			break;
		case R.id.tvdphone:
			if(!_tvdphone.getText().toString().equals("") && !_tvdphone.getText().toString().equals("0")){
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				// The phone text includes the phone code that `onPostExecute` joined onto it.
				callIntent.setData(Uri.parse("tel:+"+_tvdphone.getText().toString().trim()));
				startActivity(callIntent);

			}
			break;
		case R.id.tvdmobile:
			if(!_tvdmobile.getText().toString().equals("") && !_tvdmobile.getText().toString().equals("0")){
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:+"+_tvdmobile.getText().toString().trim()));
				startActivity(callIntent);

			}
			break;
		case R.id.llsmscontiner:
			if(!_tvdmobile.getText().toString().equals("") && !_tvdmobile.getText().toString().equals("0")){
				
				String phoneNo = _tvdmobile.getText().toString().trim();
				
				// Opens the SMS composer with the company's mobile number as recipient and a
				// prefilled app-download message.
				Intent smsIntent = new Intent(Intent.ACTION_VIEW);
				 smsIntent.setData(Uri.parse("smsto:"));  
				 smsIntent.setType("vnd.android-dir/mms-sms");
				 smsIntent.putExtra("address",phoneNo); 
				 smsIntent.putExtra("sms_body","Free Download Android Mobile App : https://play.google.com/store/apps/details?id=com.allatec.android");  
				 	try {
				 		 startActivity(smsIntent);		 		
				 		 // After handing off to the SMS app this screen finishes. If no activity
				 		 // handles the intent, a toast is shown instead and the screen stays open.
				 		 finish();		 		
				 		 Log.i("Finished sending SMS...", "");
				 		 }
					catch (ActivityNotFoundException ex) {
				 		 Toast.makeText(this, "SMS faild, please try again later.", Toast.LENGTH_SHORT).show();
				 		 }
			}
			break;
		case R.id.llsharecontiner:
			// An enquiry starts only when a mobile number is shown. Each optional extra is added
			// only when its text is neither "" nor "0", so `SendEnquiryActivity` may receive
			// little more than "company_id".
			if(!_tvdmobile.getText().toString().equals("") && !_tvdmobile.getText().toString().equals("0")){
				Intent _intent = new Intent(CompanyDetailActivity.this,SendEnquiryActivity.class);
				_intent.putExtra("company_id", companyId);
				if(_tvcomptitle.getText().toString() != null && !_tvcomptitle.getText().toString().equals("") && !_tvcomptitle.getText().toString().equals("0")){
					_intent.putExtra("company_title", _tvcomptitle.getText().toString().trim());
				}
				if(_tvdemail.getText().toString() != null && !_tvdemail.getText().toString().equals("") && !_tvdemail.getText().toString().equals("0")){
					_intent.putExtra("company_email", _tvdemail.getText().toString().trim());
				}
				if(_tvdcontact.getText().toString() != null && !_tvdcontact.getText().toString().equals("") && !_tvdcontact.getText().toString().equals("0")){
					_intent.putExtra("company_contact_name", _tvdcontact.getText().toString().trim());
				}
				if(_tvdmobile.getText().toString() != null && !_tvdmobile.getText().toString().equals("") && !_tvdmobile.getText().toString().equals("0")){
					_intent.putExtra("company_mobile", _tvdmobile.getText().toString().trim());
				}
				if(_tvdphone.getText().toString() != null && !_tvdphone.getText().toString().equals("") && !_tvdphone.getText().toString().equals("0")){
					_intent.putExtra("company_phone", _tvdphone.getText().toString().trim());
				}
				startActivity(_intent);
			}
			break;
		
		}
}
}
