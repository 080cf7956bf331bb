/*
 * Collects a name, mobile number, e-mail and message from a form and checks them. It then posts
 * them to a web service on a background task. The post also carries the company id, title and
 * category from the launching intent, the city id from default shared preferences, and a stored
 * user id. A reply with result 1 closes this screen, opens NewHomeActivity and shows a success
 * toast. Any other reply, a null reply or a parse error shows a failure toast. The fields are
 * assigned once in initComponents and then read by SendEnquiryTask on the UI thread.
 */
package com.allatec.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.allatec.android.R;
import com.allatec.utils.Common;
import com.allatec.utils.CustomHttpClient;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class EnquiryActivity extends BaseActivity {

	private EditText etMobile;
	private EditText etMessage;
	private EditText etName;
	private EditText etEmail;
	private Button btnSend;
	private TextView tvTo;
	/**
	 * Company id from the "company_id" intent extra, or 0 when that extra is absent.
	 */
	private long cid;
	private String category;
	/**
	 * Parsed from the stored "default_city_id" string with a default of "0", so it is 0 when no
	 * city was saved; a non-numeric stored value would make Long.parseLong throw in
	 * initComponents.
	 */
	private long cityId;
	private TextView tvcity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_enquiry);
		initSidebar();
		// initComponents must run before initListeners, because the listener is attached to
		// btnSend, which stays null until findViewById assigns it.
		initComponents();
		initListeners();

	}

	private void initListeners() {
		btnSend.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (validateAllFields()) {
					// A new task is built on each tap because an AsyncTask instance can be
					// executed only once.
					new SendEnquiryTask().execute();
				}

			}
		});

	}

	/**
	 * Runs every check instead of stopping at the first failure, so each bad field shows its own
	 * error at once; returns true only when all checks pass. Emptiness is tested on untrimmed
	 * text, so a field holding only spaces passes.
	 */
	protected boolean validateAllFields() {

		boolean flag = true;

		if (etName.getText().toString().equals("")) {
			etName.setError("Please fill Your Name");
			flag = false;
		}

		if (etMobile.getText().toString().equals("")) {
			etMobile.setError("Please fill Mobile number");
			flag = false;
		}

		if (etEmail.getText().toString().equals("")) {

			etEmail.setError("Please fill Email");
			flag = false;

		}
		if (!etEmail.getText().toString().equals("")) {
			if (!Patterns.EMAIL_ADDRESS.matcher(
					etEmail.getText().toString().trim()).matches()) {

				etEmail.setError("Please fill valid Email");
				flag = false;
			}
		}

		if (etMessage.getText().toString().equals("")) {
			etMessage.setError("Please fill some message.");
			flag = false;
		}

		return flag;
	}

	private void initComponents() {

		tvTo = (TextView) findViewById(R.id.tv_enquiry_to);
		etMobile = (EditText) findViewById(R.id.et_enquriy_mobile_no);
		etMessage = (EditText) findViewById(R.id.et_enquiry_message);
		etName = (EditText) findViewById(R.id.et_enquiry_name);
		etEmail = (EditText) findViewById(R.id.et_enquiry_email);
		btnSend = (Button) findViewById(R.id.btn_enquiry_send);
		SharedPreferences pm = PreferenceManager
				.getDefaultSharedPreferences(this);
		String city = pm.getString("default_city", "");
		tvcity = (TextView) findViewById(R.id.tvcity);
		if (!city.equals("")) {
			tvcity.setText(city);
		}
		cityId = Long.parseLong(pm.getString("default_city_id", "0"));
		// getStringExtra returns null when the "category" extra is missing.
		category = getIntent().getStringExtra("category");
		tvTo.setText(getIntent().getStringExtra("company_title"));
		cid = getIntent().getLongExtra("company_id", 0);

	}

	/**
	 * One request per tap: onPreExecute reads the views and builds the form on the UI thread,
	 * doInBackground only makes the call, and onPostExecute handles the reply back on the UI
	 * thread.
	 */
	private class SendEnquiryTask extends AsyncTask<Void, Void, Void> {

		private String reply;
		private ProgressDialog progress;
		ArrayList<NameValuePair> postParams;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			progress = new ProgressDialog(EnquiryActivity.this);
			progress.setMessage("Please wait...");
			progress.show();
			// Made non-cancelable so the back key cannot dismiss the dialog while the request is
			// still running.
			progress.setCancelable(false);

			// Parameters are gathered here rather than in doInBackground because views must be
			// read on the UI thread.
			postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("contact_person", etName
					.getText().toString()));
			postParams.add(new BasicNameValuePair("mobile_no", etMobile
					.getText().toString()));
			postParams.add(new BasicNameValuePair("contact_email", etEmail
					.getText().toString()));
			postParams.add(new BasicNameValuePair("about_information",
					etMessage.getText().toString()));
			postParams.add(new BasicNameValuePair("company_title", tvTo
					.getText().toString()));
			// Numeric ids become strings by concatenation, e.g. cid 42 is sent as "42".
			postParams.add(new BasicNameValuePair("companyid", cid + ""));
			postParams.add(new BasicNameValuePair("category", category));
			postParams.add(new BasicNameValuePair("city_id", cityId + ""));
			postParams.add(new BasicNameValuePair("city_id", cityId + ""));

			postParams.add(new BasicNameValuePair("user_id", Common.getValue(
					getApplicationContext(), "user_id")));

		}

		@Override
		protected Void doInBackground(Void... params) {

			reply = CustomHttpClient.executeHttpPost(EnquiryActivity.this,
					"https://api.example/webservice/?act=sendCompany",
					postParams);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);

			progress.dismiss();
			try {

				// A null reply from executeHttpPost is reported as a network error.
				if (reply == null) {

					Toast.makeText(getApplicationContext(),
							"Error in network", Toast.LENGTH_LONG).show();

				} else {
					JSONObject json = new JSONObject(reply);

					// optInt gives 0 when "result" is missing or not numeric, so anything other
					// than 1 counts as a failure.
					if (json.optInt("result") == 1) {

						// finish() only marks this activity to close, so starting NewHomeActivity
						// and showing a toast right after still works.
						EnquiryActivity.this.finish();
						Intent i = new Intent(EnquiryActivity.this,
								NewHomeActivity.class);
						EnquiryActivity.this.startActivity(i);

						Toast.makeText(getApplicationContext(),
								"Your enquiry has been sent sucessfully.)",
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(
								getApplicationContext(),
								"Your enquiry not sent. please try after some time.)",
								Toast.LENGTH_LONG).show();
					}

				}

			} catch (Exception e) {
				// Malformed JSON from new JSONObject lands here and gets the same failure toast as
				// a result other than 1.
				e.printStackTrace();
				Toast.makeText(getApplicationContext(),
						"Your enquiry not sent. please try after some time.)",
						Toast.LENGTH_LONG).show();
			}

		}

	}

}
