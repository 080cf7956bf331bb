/*
 * Collects a mobile number, checks that it is exactly ten characters after trimming, and posts it
 * to a remote service on a background task. The click handler starts SendDataTask only when
 * validAllFielde passes. The task reads the field on the UI thread in onPreExecute and sends the
 * request in doInBackground. In onPostExecute it saves the number locally and shows the server's
 * message, or shows a network error toast.
 */
package com.allatec.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.allatec.android.R;
import com.allatec.adapter.CommonUtility;
import com.allatec.utils.Common;
import com.allatec.utils.CustomHttpClient;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class InstallActivity extends Activity{
	
	private EditText etPhone;
	private Button btnDone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_install_mobile);
		initComponents();
		initListeners();
	}
	
	private void initListeners() {
		btnDone.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(validAllFielde()){
					new SendDataTask().execute();
				}
			}
		});
	}

	private void initComponents() {
		etPhone = (EditText) findViewById(R.id.et_install_mobile);
		btnDone = (Button) findViewById(R.id.btn_install_done);
	}
	
	/**
	 * Sets an inline error and returns false when the trimmed text is empty or is not ten
	 * characters long. For example, " 9876543210 " trims to ten characters and passes, while
	 * "12345" gets the "valid" error.
	 */
	protected boolean validAllFielde() {
		boolean flag = true;

		if (etPhone.getText().toString().trim().length() == 0) {
			etPhone.setError("Please enter Mobile Number");
			flag= false;
		}else if(etPhone.getText().toString().trim().length() != 10){
			etPhone.setError("Please enter valid Mobile Number");
			flag = false;
		}

		return flag;
	}
	
	
	private class SendDataTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog progress;
		private String reply;
		ArrayList<NameValuePair> postParams;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress = new ProgressDialog(InstallActivity.this);
			progress.setMessage("Please wait...");
			progress.show();
			progress.setCancelable(false);
			// The text is read here because doInBackground runs off the UI thread. The untrimmed
			// text is what gets sent.
			postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("user_mobile", etPhone.getText().toString()));
		}

		@Override
		protected Void doInBackground(Void... params) {
			reply = CustomHttpClient.executeHttpPost(InstallActivity.this,"https://agent.jobline.example/webservice/index?act=save_download", postParams);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progress.dismiss();
			try {
				// A null reply counts as a network failure. Any other reply saves the number under
				// "install_mobile" before parsing, so the number is stored even if the JSON is bad
				// or lacks "message" and the catch then shows the error toast.
				if (reply == null) {
					Toast.makeText(getApplicationContext(),"Error in network", Toast.LENGTH_LONG).show();
				} else {
					Common.setValue(getApplicationContext(), "install_mobile", etPhone.getText().toString());
					JSONObject jsonObject=new JSONObject(reply);
					CommonUtility.showAlertAndGoBack(InstallActivity.this, "JobLine", jsonObject.getString("message"));
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(),"Error in network", Toast.LENGTH_LONG).show();
			}
		}
	}

}
