/*
 * Registers a new account from a five-field form. After a click passes validAllFielde, SignUpTask
 * builds a POST with act=user_signup, the form values and device details, and sends it off the UI
 * thread. A true status in the JSON reply stores the returned user_id through Common.setValue, the
 * key SplashActivity checks before auto-registering, and then opens NewHomeActivity and finishes
 * this screen. Other replies show a toast and leave the form open.
 */
package com.allatec.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.allatec.android.R;
import com.allatec.utils.Common;
import com.allatec.utils.CustomHttpClient;
import com.allatec.utils.EmailChecker;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SignUp extends Activity {
	
	private EditText etName, etEmail, etPhoneNo, etPassword, etConfirmPassword;
	private Button btnSignUp;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_signup);
		
		// initComponents must come first, since the listener is attached to btnSignUp.
		initComponents();
		initListeners();
	}

	private void initListeners() {
		btnSignUp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(validAllFielde()){
					new SignUpTask().execute();
				}
			}
		});
		
	}

	/**
	 * All five fields are checked without stopping early, so every error appears at once. Name
	 * must be at least 4 trimmed characters and mobile exactly 10 trimmed characters. Password
	 * only has to be non-blank, but the confirmation is compared untrimmed with exact case, so
	 * "abc " and "abc" do not match.
	 */
	protected boolean validAllFielde() {
		boolean flag = true;

		if (etName.getText().toString().trim().length() == 0) {
			etName.setError("Please enter Name");
			flag = false;
		}
		else
			if (etName.getText().toString().trim().length() < 4) {
				etName.setError("Please should be atleast 4 Characters");
				flag = false;
			}

		if (etEmail.getText().toString().trim().length() == 0) {
			etEmail.setError("Please enter E-Mail");
			flag = false;
		}
		else
			if (!EmailChecker.isValid(etEmail.getText().toString())) {
				etEmail.setError("Please enter valid E-Mail");
				flag = false;
			}

		if (etPhoneNo.getText().toString().trim().length() == 0) {
			etPhoneNo.setError("Please enter Mobile Number");
			flag = false;
		}
		else 
			if (etPhoneNo.getText().toString().trim().length() != 10) {
				etPhoneNo.setError("Please enter Mobile Number");
				flag = false;    
			}

		if (etPassword.getText().toString().trim().length() == 0) {
			etPassword.setError("Please enter Password");
			flag = false;
		}

		if (etConfirmPassword.getText().toString().trim().length() == 0) {
			etConfirmPassword.setError("Please retype Password");
			flag = false;
		}
		else
			if (!etConfirmPassword.getText().toString().equals(etPassword.getText().toString())) {
				etConfirmPassword.setError("Password not matched");
				flag = false;
			}

		return flag;
	}

	private void initComponents() {

		etName = (EditText) findViewById(R.id.et_sign_up_name);
		etPhoneNo = (EditText) findViewById(R.id.et_sign_up_phone_no);
		etPassword = (EditText) findViewById(R.id.et_sign_up_password);
		etConfirmPassword = (EditText) findViewById(R.id.et_sign_up_confirm_password);
		etEmail = (EditText) findViewById(R.id.et_sign_up_email);

		btnSignUp = (Button) findViewById(R.id.btn_sign_up_sign_up);

	}

	/**
	 * Form values are read in onPreExecute on the UI thread, because doInBackground must not touch
	 * views.
	 */
	private class SignUpTask extends  AsyncTask<Void, Void, Void>{

		private ProgressDialog progress;
		private String reply;
		ArrayList<NameValuePair> postParams;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progress = new ProgressDialog(SignUp.this);
			progress.setMessage("Please wait...");
			progress.show();
			progress.setCancelable(false);

			postParams = new ArrayList<NameValuePair>();
			// act selects the operation at the shared endpoint; SplashActivity posts
			// act=auto_login instead.
			postParams.add(new BasicNameValuePair("act", "user_signup"));
			postParams.add(new BasicNameValuePair("name", etName.getText().toString()));
			postParams.add(new BasicNameValuePair("email", etEmail.getText().toString()));
			postParams.add(new BasicNameValuePair("mobile", etPhoneNo.getText().toString()));
			postParams.add(new BasicNameValuePair("password", etPassword.getText().toString()));
			// getDeviceId needs the phone-state permission, and its value is sent as is.
			postParams.add(new BasicNameValuePair("device_id", ((TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId()));
			// The installation id is read from the private "Parse" preferences file; when none is
			// stored, "" is posted.
			postParams.add(new BasicNameValuePair("parse_push_id", getSharedPreferences("Parse", Context.MODE_PRIVATE).getString("parse_installation_id", "")));
			
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			
			// Pixel size of the default display in its current orientation, for example
			// "1080x1920".
			postParams.add(new BasicNameValuePair("device_resolution", dm.widthPixels+"x"+dm.heightPixels));
			// Joined with a hyphen, so brand "samsung" and device "a5" give "samsung-a5".
			postParams.add(new BasicNameValuePair("device_name", Build.BRAND+"-" + Build.DEVICE));
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			reply = CustomHttpClient.executeHttpPost(SignUp.this, "https://hireline.example/webservice/", postParams);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			progress.dismiss();

			try {
				if (reply == null)
					Toast.makeText(getApplicationContext(), "Error in network", Toast.LENGTH_LONG).show();
				else {

					JSONObject jsonObject = new JSONObject(reply);
					if (jsonObject.optBoolean("status")) {
						// optString gives "" if the reply has no user_id, and an empty stored id
						// makes SplashActivity run auto-registration on the next launch.
						Common.setValue(getApplicationContext(), "user_id", jsonObject.optString("user_id"));

						if (!jsonObject.optString("message").equalsIgnoreCase("")) 
							Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();

						Intent intent = new Intent(SignUp.this, NewHomeActivity.class);
						startActivity(intent);
						finish();


					}
					else
						Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				// Covers non-JSON replies and failure replies lacking "message"; both are reported
				// as a network error.
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Error in network", Toast.LENGTH_LONG).show();
			}

		}
		
	}

}
