/*
 * Collects a booking enquiry (name, mobile, email, pick-up and drop-off locations), validates it
 * and posts it with the driver id taken from the launching intent. The email field is prefilled
 * from a device account name, and the saved default city name is shown in the header. On success
 * the screen finishes and opens NewHomeActivity; on failure it shows a retry message.
 */
package com.allatec.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.allatec.android.R;
import com.allatec.utils.CustomHttpClient;
import com.allatec.utils.EmailChecker;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class BookCarActivity extends BaseActivity {
	private EditText etName, etMobile, etEmail, etPickUp, etDropLocaton;
	private Button btnSend;
	private TextView tvcity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android throws if a window feature is requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_book_car);
		initSidebar();
		initComponents();
		initListeners();
	}
	
	private void initListeners() {
		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (validateAllFields()) {
					new SendEnquiryTask().execute();
				}
			}
		});
	}
	
	/**
	 * All checks run so every empty field shows its own error. The empty tests do not trim, so
	 * text of only spaces passes them.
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
		// The format check runs only on a non-empty email, so an empty field gets just the "fill
		// Email" error. The match uses the trimmed text.
		if (!etEmail.getText().toString().equals("") && !Patterns.EMAIL_ADDRESS.matcher(
				etEmail.getText().toString().trim()).matches()) {
			etEmail.setError("Please fill valid Email");
			flag = false;
		}
		if (etPickUp.getText().toString().equals("")) {
			etPickUp.setError("Please fill Pick Up Location");
			flag = false;
		}
		if (etDropLocaton.getText().toString().equals("")) {
			etDropLocaton.setError("Please fill Drop Location");
			flag = false;
		}
		return flag;
	}

	private void initComponents() {
		etName = (EditText) findViewById(R.id.et_book_car_name);
		etMobile = (EditText) findViewById(R.id.et_book_car_mobile_no);
		etEmail = (EditText) findViewById(R.id.et_book_car_email);
		etPickUp = (EditText) findViewById(R.id.et_book_car_pick_up);
		etDropLocaton = (EditText) findViewById(R.id.et_book_car_drop_off);
		btnSend = (Button) findViewById(R.id.btn_book_car_send);
		String possibleEmail = null;
		// The loop keeps the last account name that EmailChecker accepts. With no such account the
		// email field is left unchanged.
		Account[] accounts = AccountManager.get(getBaseContext()).getAccounts();
		for (Account account : accounts) {
			if (EmailChecker.isValid(account.name)) {
				possibleEmail = account.name;
			}
		}
		if (possibleEmail != null) {
			etEmail.setText(possibleEmail);
		}
		SharedPreferences pm = PreferenceManager.getDefaultSharedPreferences(this);
		String city = pm.getString("default_city", "");
		tvcity = (TextView) findViewById(R.id.tvcity);
		if (!city.equals("")) {
			tvcity.setText(city);
		}
	}

	private class SendEnquiryTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog progress;
		private String reply;
		ArrayList<NameValuePair> postParams;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress = new ProgressDialog(BookCarActivity.this);
			progress.setMessage("Please wait...");
			progress.show();
			progress.setCancelable(false);
			postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("sender_name", etName.getText().toString()));
			// driver_id must be supplied as an intent extra; if it is absent, getStringExtra
			// returns null.
			postParams.add(new BasicNameValuePair("user_id", getIntent().getStringExtra("driver_id")));
			// The message field is always sent empty from this screen.
			postParams.add(new BasicNameValuePair("message", ""));
			postParams.add(new BasicNameValuePair("mobile", etMobile.getText().toString()));
			postParams.add(new BasicNameValuePair("email", etEmail.getText().toString()));
			postParams.add(new BasicNameValuePair("pic_up", etPickUp.getText().toString()));
			postParams.add(new BasicNameValuePair("drop_off", etDropLocaton.getText().toString()));
		}

		@Override
		protected Void doInBackground(Void... params) {
			reply = CustomHttpClient.executeHttpPost(BookCarActivity.this, "https://booking.example/webservice/?act=sentsms", postParams);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progress.dismiss();
			try {
				if (reply == null) {
					Toast.makeText(getApplicationContext(), "Error in network", Toast.LENGTH_LONG).show();
				} else {
					JSONObject jObject = new JSONObject(reply);
					if (jObject.optBoolean("status")) {
						// Finishing before starting the home screen keeps this form off the back
						// stack.
						finish();
						Intent intent = new Intent(BookCarActivity.this, NewHomeActivity.class);
						startActivity(intent);
						Toast.makeText(getApplicationContext(), jObject.optString("message"), Toast.LENGTH_LONG).show();
					}else {
						// The same retry message is used both for a false status and for an
						// exception while parsing below.
						Toast.makeText(getApplicationContext(), "Your enquiry not sent. please try after some time.)", Toast.LENGTH_LONG).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Your enquiry not sent. please try after some time.)", Toast.LENGTH_LONG).show();
			}
		}
	}
}
