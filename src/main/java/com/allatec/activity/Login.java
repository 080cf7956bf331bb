/*
 * Signs a user in by email and password, with buttons leading to SignUp and
 * ForgetPasswordActivity. The login button starts LoginTask only when validAllFielde passes.
 * LoginTask collects the fields on the UI thread and posts them in the background with
 * act=loginuser, then parses the JSON reply on the UI thread. A true "status" saves the user id
 * under "user_id", opens NewHomeActivity and finishes this screen; otherwise the server's message
 * is toasted.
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
import android.widget.TextView;
import android.widget.Toast;

import com.allatec.android.R;
import com.allatec.utils.Common;
import com.allatec.utils.CustomHttpClient;
import com.allatec.utils.EmailChecker;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Login extends Activity {
	private EditText etLoginId, etPassword;
	private Button btnLogin, btnSignUp;
	private TextView tvForgetPass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		initComponents();
		initListeners();
	}

	private void initListeners() {
		btnLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(validAllFielde()){
					new LoginTask().execute();
				}
			}
		});

		btnSignUp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(Login.this, SignUp.class));
			}
		});

		tvForgetPass.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(Login.this, ForgetPasswordActivity.class));
			}
		});
	}

	/**
	 * Both fields are checked even when the email fails, so both can show errors at once. The
	 * email is trimmed only for the empty test, and EmailChecker gets the raw text. For example,
	 * an empty email and an empty password mark both fields and return false.
	 */
	protected boolean validAllFielde() {
		boolean flag = true;

		if (etLoginId.getText().toString().trim().length() == 0) {
			etLoginId.setError("Please enter E.Mail");
			flag = false;
		} else if (!EmailChecker.isValid(etLoginId.getText().toString())) {
			etLoginId.setError("Please enter valid E-Mail");
			flag = false;
		}

		if (etPassword.getText().toString().trim().length() == 0) {
			etPassword.setError("Please enter Password");
			flag = false;
		}
		return flag;
	}

	private void initComponents() {
		etLoginId = (EditText) findViewById(R.id.et_login_email);
		etPassword = (EditText) findViewById(R.id.et_login_password);
		btnLogin = (Button) findViewById(R.id.btn_login_login);
		btnSignUp = (Button) findViewById(R.id.btn_login_sign_up);
		tvForgetPass = (TextView) findViewById(R.id.tv_forget_pass);
	}

	private class LoginTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog progress;
		private String reply;
		ArrayList<NameValuePair> postParams;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress = new ProgressDialog(Login.this);
			progress.setMessage("Please wait...");
			progress.show();
			progress.setCancelable(false);
			postParams = new ArrayList<NameValuePair>();
			// The action name travels as a form parameter alongside the untrimmed email and
			// password, not in the URL.
			postParams.add(new BasicNameValuePair("act", "loginuser"));
			postParams.add(new BasicNameValuePair("email", etLoginId.getText().toString()));
			postParams.add(new BasicNameValuePair("password", etPassword.getText().toString()));
		}

		@Override
		protected Void doInBackground(Void... params) {
			reply = CustomHttpClient.executeHttpPost(Login.this,"https://jobline.example/webservice/",postParams);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progress.dismiss();
			try {
				// A null reply is reported as a network error, and nothing is parsed.
				if (reply == null) {
					Toast.makeText(getApplicationContext(),"Error in network", Toast.LENGTH_LONG).show();
				} else {
					JSONObject jsonObject = new JSONObject(reply);
					// optBoolean gives false when "status" is missing or cannot be read as a
					// boolean, so such replies take the failure branch. There, getString throws if
					// "message" is missing, and the catch only logs it, so the user sees nothing.
					if (jsonObject.optBoolean("status")) {
						// optJSONObject returns null when "userData" is missing. The
						// NullPointerException that follows is caught below, so no id is saved and
						// the screen stays open.
						JSONObject jObject = jsonObject.optJSONObject("userData");
						Common.setValue(getApplicationContext(), "user_id",jObject.optString("user_id"));
						startActivity(new Intent(Login.this,NewHomeActivity.class));
						finish();
						
						// optString turns a missing message into "", so the success toast is shown
						// only for a non-empty message.
						if(!jsonObject.optString("message").equalsIgnoreCase(""))
							Toast.makeText(getApplicationContext(),jsonObject.getString("message"), Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(getApplicationContext(),jsonObject.getString("message"), Toast.LENGTH_LONG).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
