/*
 * Shows an enquiry form addressed to a company whose title, id and contact details arrive in the
 * launching intent's extras, and posts it to the "sendCompany" web service. Tapping the upload
 * layout runs the field checks in order and, if all pass and a network is available, starts
 * CallWebserViceForSendEnq. That task builds the request pairs on the UI thread, calls the service
 * on a background thread, then finishes this screen and opens NewHomeActivity with a success or
 * failure toast. BindControls must run before any tap, because the task uses the _webservicesClass
 * it creates.
 */
package com.allatec.activity;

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
import org.json.JSONException;
import org.json.JSONObject;

public class SendEnquiryActivity extends Activity implements OnClickListener
{

	TextView tvcitySE,tvtypeSE;
	Bundle _extra;
	String company_id,company_title,company_contact_name,company_email,company_mobile,company_phone;
	EditText editTextMobileNo,editTextYourName,editTextEmailId,editTextMessage;
	Spinner spinnerCatergory;

	List<NameValuePair> _namevaluepair;
	List<String> _categoryName,_categoryId,_categoryPrice;
	WebserviceClass _webservicesClass;
	LinearLayout _llUploadImg;
	TextView tvTo;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		_extra=getIntent().getExtras();
		if(_extra!=null){

			company_title=_extra.getString("company_title");
			company_email=_extra.getString("company_email");
			company_contact_name=_extra.getString("company_contact_name");
			company_mobile=_extra.getString("company_mobile");
			company_phone=_extra.getString("company_phone");
			company_id=_extra.getString("company_id");
			Log.i("EnquiryTag", company_title);
			Log.i("EnquiryTag", company_id);

		}

		// requestWindowFeature must come before setContentView, which runs inside
		// initializeActivity; the reverse order makes the framework throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initializeActivity();
		// BindControls writes into tvTo, so it has to follow initializeActivity, which looks the
		// view up.
		BindControls();
	}
	
	private void initializeActivity() 
	{
		setContentView(R.layout.activity_send_enquiry);
		tvcitySE=(TextView)findViewById(R.id.tvcitySE);
		// The city and type labels come from values CommonUtility keeps under the keys "CITY" and
		// "TYPE", not from the intent.
		tvcitySE.setText(CommonUtility.getGlobalString(SendEnquiryActivity.this,"CITY"));

		tvtypeSE=(TextView)findViewById(R.id.tvtypeSE);
		tvtypeSE.setText(CommonUtility.getGlobalString(SendEnquiryActivity.this,"TYPE"));

		editTextMobileNo=(EditText)findViewById(R.id.editTextMobileNo);
		editTextYourName=(EditText)findViewById(R.id.editTextYourName);
		editTextEmailId=(EditText)findViewById(R.id.editTextEmailId);
		editTextMessage=(EditText)findViewById(R.id.editTextMessage);

		_llUploadImg=(LinearLayout)findViewById(R.id.llUploadImgSE);
		// This layout acts as the submit button; onClick picks the action by view id.
		_llUploadImg.setOnClickListener(this);

		tvTo=(TextView)findViewById(R.id.tvTo);
	}

	private void BindControls()
	{
		// company_title is only set when the intent carried extras.
		tvTo.setText(company_title);
		_namevaluepair=new ArrayList<NameValuePair>();
		_webservicesClass=new WebserviceClass();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{

			case R.id.llUploadImgSE:
			{
				// Only the first failing check shows an alert, and nothing is sent. Emptiness
				// means exactly "", so a name of "  " passes.
				if(editTextYourName.getText().toString().equals("")){
					CommonUtility.showAlert(SendEnquiryActivity.this, "Message", "Please fill Your Name.");
				}
				else if(editTextMobileNo.getText().toString().equals("")){
					CommonUtility.showAlert(SendEnquiryActivity.this, "Message", "Please fill Mobile number.");
				}
				else if(editTextEmailId.getText().toString().equals("")){
					CommonUtility.showAlert(SendEnquiryActivity.this, "Message", "Please fill Email.");
				}
				else if(!editTextEmailId.getText().toString().equals("")  && !Patterns.EMAIL_ADDRESS.matcher(editTextEmailId.getText().toString().trim()).matches()){
					CommonUtility.showAlert(SendEnquiryActivity.this, "Message", "Email id should be in proper format.");
				}
				else if(editTextMessage.getText().toString().equals("")){
					CommonUtility.showAlert(SendEnquiryActivity.this, "Message", "Please fill some message.");
				}

				else {

					// Each tap that passes validation starts a new task.
					if (CommonUtility.isNetworkAvailable(getBaseContext()))
					{
						new CallWebserViceForSendEnq().execute();
					}
					else
					{
						CommonUtility.showAlert(SendEnquiryActivity.this, "Message", "Internet connection is not available or may be too slow.");
					}

				}

				break;
			}

			default:
			break;
		}
	}

	@Override
	public void onBackPressed()
	{
		finish();
		// Finishing first takes this form off the back stack, so back from the home screen does
		// not return here.
		Intent intent=new Intent(SendEnquiryActivity.this,NewHomeActivity.class);
		startActivity(intent);
	}

	//=========================================== Functionality =========================================================
	class CallWebserViceForSendEnq extends AsyncTask<String, String, String>
	{
		ProgressDialog _progress;
		JSONObject _object;
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			_progress=new ProgressDialog(SendEnquiryActivity.this);
			_progress.setMessage("Please wait...");
			_progress.show();
			// Once shown, the dialog cannot be closed by back until onPostExecute dismisses it.
			_progress.setCancelable(false);
			
			// The list is rebuilt on every submit so that a retry does not pile up pairs. It is
			// built here because reading the views has to happen on the UI thread.
			_namevaluepair=new ArrayList<NameValuePair>();
			_namevaluepair.add(new BasicNameValuePair("contact_person",editTextYourName.getText().toString()));
			_namevaluepair.add(new BasicNameValuePair("mobile_no",editTextMobileNo.getText().toString()));
			_namevaluepair.add(new BasicNameValuePair("contact_email",editTextEmailId.getText().toString()));
			// city_id and category come from CommonUtility's stored values, while companyid and
			// company_title come from the intent extras.
			_namevaluepair.add(new BasicNameValuePair("city_id",CommonUtility.getGlobalString(SendEnquiryActivity.this, "CITY_ID")));
			_namevaluepair.add(new BasicNameValuePair("about_information",editTextMessage.getText().toString()));
			_namevaluepair.add(new BasicNameValuePair("companyid",company_id));
			_namevaluepair.add(new BasicNameValuePair("company_title",company_title));
			_namevaluepair.add(new BasicNameValuePair("category",CommonUtility.getGlobalString(SendEnquiryActivity.this,"CATEGORY")));

		}

		@Override
		protected String doInBackground(String... arg0)
		{
			// The response is kept in _object for onPostExecute; the returned String is always
			// null and is not used.
			_object=_webservicesClass.callWebservice(SendEnquiryActivity.this, "sendCompany", _namevaluepair);
			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			try
			{
				// A null response counts as a failure. Both branches leave for the home screen and
				// differ only in the toast. If "result" is missing, getInt throws, nothing
				// navigates and the form stays open.
				if (_object!=null&&_object.getInt("result")==1)
				{
					finish();
					Intent intent=new Intent(SendEnquiryActivity.this,NewHomeActivity.class);
					startActivity(intent);
					
					Toast.makeText(getApplicationContext(), "Your enquiry has been sent sucessfully.)", Toast.LENGTH_LONG).show();;
				}
				else
				{
					finish();
					Intent intent=new Intent(SendEnquiryActivity.this,NewHomeActivity.class);
					startActivity(intent);
					Toast.makeText(getApplicationContext(), "Your enquiry not sent. please try after some time.)", Toast.LENGTH_LONG).show();;
				}
			} catch (JSONException e) 
			{
				e.printStackTrace();
			}
			// The dismiss sits after the try, so it runs whichever of the three outcomes occurred.
			_progress.dismiss();
		}
	}

}
