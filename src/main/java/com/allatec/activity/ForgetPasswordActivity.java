/*
 * Takes one login id, which must be either an e-mail that passes EmailChecker or exactly ten
 * digits. It posts that id to the web service on a background task and shows the server's
 * "message" as a toast. After the reply is handled, it always opens Login and closes this screen.
 * The handling covers a null reply, a false status and a parse error.
 */
package com.allatec.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.allatec.android.R;
import com.allatec.utils.CustomHttpClient;
import com.allatec.utils.EmailChecker;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Extends Activity directly, so it has no sidebar setup, unlike screens built on BaseActivity.
 */
public class ForgetPasswordActivity extends Activity {

	private EditText etUserInfo;
	private Button btnSubmit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forgetpassword);

		initComponents();
		initListener();
	}

	private void initListener() {

		btnSubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (validAllFielde())
					new ForgetPasswordTask().execute();
			}
		});
	}

	/**
	 * Blankness is tested on trimmed text; an input that fails EmailChecker is then tried against
	 * the ten-digit pattern before an error is set.
	 */
	protected boolean validAllFielde() {

		boolean flag = true;

		if (etUserInfo.getText().toString().trim().length() == 0) {

			etUserInfo.setError("Please enter Email or Mobile Number");
			flag = false;
		}

		// Accepts either a valid e-mail or a ten-digit mobile number
		else if (!EmailChecker.isValid(etUserInfo.getText().toString())) {
			// matches needs the whole string to be ten digits, e.g. "9876543210" passes, while
			// "+919876543210" or "9876543210 " with a trailing space fails.
			if (!etUserInfo.getText().toString().matches("\\d{10}")) {
				etUserInfo.setError("Please enter valid E-Mail");
				flag = false;
			}

		}

		return flag;
	}

	private void initComponents() {

		btnSubmit = (Button) findViewById(R.id.btn_forget_password_submit);
		etUserInfo = (EditText) findViewById(R.id.et_forget_password_user_info);
	}

	private class ForgetPasswordTask extends AsyncTask<Void, Void, Void> {

		private String reply;
		private ProgressDialog dialog;
		ArrayList<NameValuePair> postParams;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			dialog = new ProgressDialog(ForgetPasswordActivity.this);
			dialog.setMessage("Loading...");
			// No setCancelable call, so by default the back key can dismiss this dialog while the
			// request is still running.
			dialog.show();
			postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("act", ""));
			// The login id is sent untrimmed, exactly as typed.
			postParams.add(new BasicNameValuePair("login_id", etUserInfo
					.getText().toString()));
		}

		@Override
		protected Void doInBackground(Void... params) {

			reply = CustomHttpClient.executeHttpPost(
					ForgetPasswordActivity.this,
					"https://api.example/webservice/", postParams);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);

			dialog.dismiss();

			try {

				if (reply == null) {
					Toast.makeText(getApplicationContext(),
							"Error in network", Toast.LENGTH_LONG).show();
				} else {

					JSONObject jsonObject = new JSONObject(reply);

					if (jsonObject.optBoolean("status")) {
						
						// On success a toast appears only when "message" is non-empty; optString
						// returns "" when it is absent.
						if (!jsonObject.optString("message").equalsIgnoreCase("")) {

							Toast.makeText(getApplicationContext(),
									jsonObject.getString("message"),
									Toast.LENGTH_LONG).show();

						}

					} else {
						// getString throws JSONException when "message" is missing, and the catch
						// below only logs it, so no toast appears.
						Toast.makeText(getApplicationContext(),
								jsonObject.getString("message"),
								Toast.LENGTH_LONG).show();
					}

				}

			} catch (Exception e) {

				e.printStackTrace();
			}

			// Runs after the try block whatever its outcome, so the user returns to Login even
			// after a network error.
			startActivity(new Intent(ForgetPasswordActivity.this, Login.class));
			finish();

		}
	}

}
