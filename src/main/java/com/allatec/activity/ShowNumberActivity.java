/*
 * Collects a visitor's name, e-mail and 10-character mobile number before revealing a listing's
 * phone number in the dialer. initComponents reads the "type" and "data" intent extras to pick the
 * listing's id, its number and the endpoint for that type, and binds the form views. A button
 * click validates the form, saves the three values to preferences, and starts SendMessageTask.
 * SendMessageTask reads those saved values back, posts them with the listing id, and on a true
 * status opens the dialer with the stored number and closes the screen.
 */
package com.allatec.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.allatec.android.R;
import com.allatec.pojo.Car;
import com.allatec.pojo.Property;
import com.allatec.pojo.Restaurent;
import com.allatec.utils.Common;
import com.allatec.utils.CustomHttpClient;
import com.allatec.utils.EmailChecker;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ShowNumberActivity extends BaseActivity {
	private EditText etName, etEmail, etPhone;
	private Button btnShow;
	/**
	 * id, number and url are set only in initComponents and read later by SendMessageTask; when
	 * "type" matches none of the four branches they keep their defaults of 0 and null.
	 */
	private long id;
	private String number;
	public String url;
	private TextView tvDefcity;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_show_numbers);

		this.initSidebar();

		// initComponents must run first because initListeners attaches the listener to btnShow,
		// which is null until findViewById has run.
		initComponents();
		initListeners();

	}

	private void initListeners() {
		btnShow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(validAllFielde()){
					// The values are saved before the task starts because
					// SendMessageTask.onPreExecute reads them back from preferences under these
					// keys, not from the fields.
					Common.setValue(getApplicationContext(), "pname", etName.getText().toString());
					Common.setValue(getApplicationContext(), "pemail", etEmail.getText().toString());
					Common.setValue(getApplicationContext(), "pmobile", etPhone.getText().toString());

					new SendMessageTask().execute();
				}
			}
		});

	}

	private void initComponents() {

		// Requires a "type" extra, because equalsIgnoreCase is called on it directly, and a "data"
		// extra of the matching class, because the cast would fail otherwise; the match ignores
		// case, so "car" also selects the Car branch.
		if (getIntent().getStringExtra("type").equalsIgnoreCase("Restaurent")) {
			Restaurent restaurent = (Restaurent) getIntent().getSerializableExtra("data");
			id = restaurent.getId();
			number = restaurent.getMobileNo();
			url = "https://restorant.hireline.example/webservice?act=sentsms";
		}
		else if (getIntent().getStringExtra("type").equalsIgnoreCase("BuyProperty")) {
			// BuyProperty and RentProperty both carry a Property and differ only in the endpoint
			// they assign.
			Property pojo = (Property) getIntent().getSerializableExtra("data");
			id = pojo.getId();
			number = pojo.getMobileNo();
			url = "https://buyproperty.hireline.example/webservice/?act=sentsms";
		}
		else if (getIntent().getStringExtra("type").equalsIgnoreCase("RentProperty")) {
			Property pojo = (Property) getIntent().getSerializableExtra("data");
			id = pojo.getId();
			number = pojo.getMobileNo();
			url = "https://rentproperty.hireline.example/webservice/?act=sentsms";
		}
		else if (getIntent().getStringExtra("type").equalsIgnoreCase("Car")) {
			Car pojo = (Car) getIntent().getSerializableExtra("data");
			id = pojo.getId();
			number = pojo.getMobileNo();
			url = "https://car.hireline.example/webservice/?act=sendsms";
		}

		etName = (EditText) findViewById(R.id.et_show_number_name);
		etEmail = (EditText) findViewById(R.id.et_show_number_email);
		etPhone = (EditText) findViewById(R.id.et_show_number_phone_no);

		btnShow = (Button) findViewById(R.id.btn_show_number_show_number);

		SharedPreferences def = PreferenceManager.getDefaultSharedPreferences(this);

		// With no default_city saved, the getString default is "" and the label keeps its layout
		// text.
		String defcity = def.getString("default_city", "");
		tvDefcity = (TextView) findViewById(R.id.tvcity);
		if (!defcity.equals(""))
			tvDefcity.setText(defcity);
	}

	/**
	 * Every check runs, so all invalid fields show their errors in one pass. Name and mobile are
	 * measured after trim: "  Ab  " becomes "Ab", length 2, so it fails the minimum of 4. The
	 * e-mail emptiness check is trimmed, but EmailChecker receives the untrimmed text.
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

		if (etPhone.getText().toString().trim().length() == 0) {
			etPhone.setError("Please enter Mobile Number");
			flag = false;
		}
		else 
			if (etPhone.getText().toString().trim().length() != 10) {
				etPhone.setError("Please enter valid Mobile Number");
				flag = false;    
			}

		return flag;
	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread and doInBackground runs off it, so the
	 * views are read and updated only in the first and last steps.
	 */
	private class SendMessageTask extends AsyncTask<Void, Void, Void> {

		private ProgressDialog progress;
		private String reply;
		ArrayList<NameValuePair> postParams;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress = new ProgressDialog(ShowNumberActivity.this);
			progress.setMessage("Please wait...");
			progress.show();
			progress.setCancelable(false);

			postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("sender_name", Common.getValue(getApplicationContext(), "pname")));
			postParams.add(new BasicNameValuePair("sender_email", Common.getValue(getApplicationContext(), "pemail")));
			postParams.add(new BasicNameValuePair("sender_mobile", Common.getValue(getApplicationContext(), "pmobile")));
			// user_id carries the listing's id taken from the intent, not an id for the visitor.
			postParams.add(new BasicNameValuePair("user_id", id + ""));

		}

		@Override
		protected Void doInBackground(Void... params) {
			// The reply is kept in a field for onPostExecute, which treats null as a network
			// error.
			reply = CustomHttpClient.executeHttpPost(ShowNumberActivity.this, url, postParams);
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
					// optBoolean yields false when "status" is missing or not true, so such
					// replies take the failure branch.
					if (jsonObject.optBoolean("status")) {

						// optString returns "" for a missing message, so a success toast appears
						// only when the server sent text.
						if (!jsonObject.optString("message").equalsIgnoreCase("")) 
							Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();

						// Open the dialer with the advertiser's number
						Intent callIntent = new Intent(Intent.ACTION_DIAL);
						// ACTION_DIAL only fills the dialer with "tel:" plus the number; the user
						// still places the call.
						callIntent.setData(Uri.parse("tel:"+number));
						startActivity(callIntent);
						finish();


					}
					else
						Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				// Reached when the reply is not valid JSON, or when a failure reply has no
				// "message" and getString throws; both cases are shown as a network error.
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Error in network", Toast.LENGTH_LONG).show();
			}

		}

	}

}
