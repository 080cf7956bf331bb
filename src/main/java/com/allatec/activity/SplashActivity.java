/*
 * Shows a splash layout and decides whether the device still needs an account. When no user_id is
 * stored, it seeds a default city and runs AutoRegister, which posts a guest auto_login built from
 * an account e-mail or device id, the line number and the push installation id. AutoRegister
 * stores any returned user_id. In every path the final step is IntentLauncher, a thread that waits
 * SLEEP_TIME seconds and then opens NewDeshBoard.
 */
package com.allatec.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.allatec.android.R;
import com.allatec.utils.Common;
import com.allatec.utils.CustomHttpClient;
import com.allatec.utils.EmailChecker;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SplashActivity extends Activity {
	private static String TAG = SplashActivity.class.getName();
	/**
	 * Seconds; run multiplies by 1000, so 5 gives a 5000 ms pause.
	 */
	private static long SLEEP_TIME = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);

		// An empty user_id means neither sign-up nor auto-registration has stored one. The seeded
		// default_city is the label ShowNumberActivity shows.
		if (Common.getValue(getApplicationContext(), "user_id").equalsIgnoreCase("")) {
			SharedPreferences def = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor defEditor = def.edit();
			defEditor.putString("default_city_id", "1");
			defEditor.putString("default_city", "Indore");
			// commit writes synchronously, so the defaults are saved before the request starts.
			defEditor.commit();

			new AutoRegister().execute();
		} else {
			IntentLauncher launcher = new IntentLauncher();
			launcher.start();
		}

	}

	private class AutoRegister extends AsyncTask<Void, Void, Void> {

		private String reply;
		private ArrayList<NameValuePair> postParameters;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("act", "auto_login"));

			String possibleEmail = null;
			AccountManager manager = AccountManager.get(SplashActivity.this.getBaseContext());
			Account[] accounts = manager.getAccounts();
			for (Account account : accounts) {
				if (EmailChecker.isValid(account.name))
					possibleEmail = account.name;
			}

			// Without a usable account e-mail, derive one from the device id
			if (possibleEmail == null)
				postParameters
						.add(new BasicNameValuePair("email", (((TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId())
								+ "@hireline.example"));
			else if (possibleEmail.startsWith("jdoe"))
				postParameters
						.add(new BasicNameValuePair("email", (((TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId())
								+ "@hireline.example"));
			else
				postParameters.add(new BasicNameValuePair("email", possibleEmail));

			postParameters.add(new BasicNameValuePair("name", "Guest"));

			// Every path below, including a failed read of the line number, adds exactly one
			// mobile entry, with "" as the fallback.
			try {
				TelephonyManager tm = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
				String number = tm.getLine1Number();
				// Certain numbers are never sent; an empty mobile is posted instead
				if (number != null) {
					// Only a non-empty number containing neither listed substring is posted.
					if (!number.equalsIgnoreCase("") && !number.contains("5550100001") && !number.contains("5550100002"))
						postParameters.add(new BasicNameValuePair("mobile", number));
					else
						postParameters.add(new BasicNameValuePair("mobile", ""));
				} else
					postParameters.add(new BasicNameValuePair("mobile", ""));
			} catch (Exception e) {
				e.printStackTrace();
				postParameters.add(new BasicNameValuePair("mobile", ""));
			}

			// Guest registration posts an empty password.
			postParameters.add(new BasicNameValuePair("password", ""));
			postParameters.add(new BasicNameValuePair("parse_push_id", getSharedPreferences("Parse", Context.MODE_PRIVATE).getString("parse_installation_id", "")));
		}

		@Override
		protected Void doInBackground(Void... params) {
			reply = CustomHttpClient.executeHttpPost(SplashActivity.this, "http://hireline.example/webservice/", postParameters);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				if (reply == null)
					Toast.makeText(getApplicationContext(), "Error in network", Toast.LENGTH_LONG).show();
				else {

					JSONObject jsonObject = new JSONObject(reply);
					// On success only user_id is stored; a failure status only shows the server's
					// message.
					if (jsonObject.optBoolean("status")) {
						Common.setValue(getApplicationContext(), "user_id", jsonObject.optString("user_id"));
						
						if (!jsonObject.optString("message").equalsIgnoreCase("")) 
							Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();

					}
					else
						Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				// Errors are only logged here, with no toast.
				e.printStackTrace();
			}

			// Started whatever the outcome, so the splash always moves on, even after a network
			// error.
			IntentLauncher launcher = new IntentLauncher();
			launcher.start();

		}

	}

	/**
	 * A plain Thread, so the sleep does not block the UI thread; startActivity and finish are
	 * called from this thread.
	 */
	private class IntentLauncher extends Thread {
		/**
		 * Sleep for some time and than start new activity.
		 */
		@Override
		public void run() {
			// If the sleep is interrupted, the error is logged and the launch happens at once.
			try {
				// Sleeping
				Thread.sleep(SLEEP_TIME * 1000);
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
			}

			// Start main activity
			Intent intent = new Intent(SplashActivity.this, NewDeshBoard.class);
			// The splash finishes after starting the dashboard, so Back does not return to it.
			startActivity(intent);
			SplashActivity.this.finish();
		}

	}

}
