/*
 * Shows one car listing passed in as a serializable `Car` under the intent extra "data", and turns
 * its fields into tappable actions. `initComponents` fills the text views, loads the banner image
 * and builds a one-entry photo list. `initListeners` then wires the taps: dial the mobile number,
 * open the website, start navigation to the car's coordinates, view the photo, book, or contact
 * the owner. The contact tap takes one of two paths. If a sender name is stored, `SendMessageTask`
 * posts the sender's details to the server and dials only when the server reports success.
 * Otherwise it opens `ShowNumberActivity`.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.allatec.android.R;
import com.allatec.imageloader.ImageLoader;
import com.allatec.pojo.Car;
import com.allatec.utils.Common;
import com.allatec.utils.CustomHttpClient;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class CarDetailActivity extends BaseActivity {
	/**
	 * Set only in `initComponents` and read later by the click listeners when they run, so it
	 * stays null until the intent extra is read.
	 */
	private Car car;
	private TextView tvName, tvContactPerson, tvEmail, tvLocation, tvCity,
			tvState, tvMobile, tvWebseite, tvAbout, tvCategory, tvDefcity;
	private Button btnBook;
	/**
	 * Holds just the banner URL, one entry, and is handed to `PinchActivity` as "imageList".
	 */
	private ArrayList<String> alPhoto;
	private ImageView ivlogo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_car_detail);
		initSidebar();
		// `initComponents` must run before `initListeners`, because the listeners are attached to
		// `tvMobile`, `tvWebseite`, `ivlogo` and `btnBook`, which are null until it has looked
		// them up.
		initComponents();
		initListeners();

	}

	private void initListeners() {
		tvMobile.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				// The number comes from the displayed text, which `initComponents` set from
				// `car.getMobileNo()`. `ACTION_DIAL` only opens the dialer with the number filled
				// in and does not place the call.
				intent.setData(Uri.parse("tel:" + tvMobile.getText()));
				startActivity(intent);

			}
		});
		tvWebseite.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://"
						+ tvWebseite.getText().toString()));
				startActivity(intent);
			}
		});
		((TextView) findViewById(R.id.tv_car_detail_website_h))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The website heading label opens the same URL as the website value
						// itself.
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("http://"
								+ tvWebseite.getText().toString()));
						startActivity(intent);
					}
				});

		((TextView) CarDetailActivity.this.findViewById(R.id.tv_car_detail_go_now))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {

						// Builds a navigation URI from the car's coordinates, so latitude 12.97
						// and longitude 77.59 give "google.navigation:ll=12.97,77.59&title=Route".
						startActivity(new Intent(
								android.content.Intent.ACTION_VIEW, Uri
										.parse("google.navigation:ll="
												+ car.getLatitude() + ","
												+ car.getLongitude()
												+ "&title=Route")));
					}

				});
		((TextView) findViewById(R.id.tv_car_detail_call))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// A non-empty stored "pname" means the sender's profile is present, so the
						// server is notified first and dialing waits for its reply. With no name,
						// the car and type "Car" go to `ShowNumberActivity` instead.
						if (Common.getValue(getApplicationContext(), "pname")
								.length() > 0) {
							new SendMessageTask().execute();
						} else {
							startActivity(new Intent(CarDetailActivity.this,
									ShowNumberActivity.class).putExtra("data",
									car).putExtra("type", "Car"));
						}
					}
				});
		ivlogo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(CarDetailActivity.this,
						PinchActivity.class).putExtra("imageList", alPhoto));
			}
		});

		btnBook.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The car id is concatenated with "" so it travels as a String extra under
				// "driver_id", so id 7 becomes "7".
				startActivity(new Intent(CarDetailActivity.this,
						BookCarActivity.class).putExtra("driver_id", car.getId()
						+ ""));

			}
		});

	}

	private void initComponents() {
		// Every line below dereferences `car`, so this screen needs the "data" extra to be
		// present.
		car = (Car) getIntent().getSerializableExtra("data");
		tvName = (TextView) findViewById(R.id.tv_car_detail_name);
		tvContactPerson = (TextView) findViewById(R.id.tv_car_detail_person);
		tvEmail = (TextView) findViewById(R.id.tv_car_detail_email);
		tvLocation = (TextView) findViewById(R.id.tv_car_detail_location);
		tvCity = (TextView) findViewById(R.id.tv_car_detail_city);
		tvState = (TextView) findViewById(R.id.tv_car_detail_state);
		tvMobile = (TextView) findViewById(R.id.tv_car_detail_mobile);
		tvWebseite = (TextView) findViewById(R.id.tv_car_detail_website);
		tvAbout = (TextView) findViewById(R.id.tv_car_detail_about);
		tvCategory = (TextView) findViewById(R.id.tv_car_detail_category);
		btnBook = (Button) findViewById(R.id.btn_car_detail_send);

		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// An empty stored city leaves the view with its layout text. Only a saved city, written by
		// the `City` screen under "default_city", replaces it.
		String city = preferences.getString("default_city", "");
		tvDefcity = (TextView) findViewById(R.id.tvcity);
		if (!city.equals(""))
			tvDefcity.setText(city);

		tvName.setText(car.getVehicalName());
		// First and last name are joined with a single space.
		tvContactPerson.setText(car.getFirstName() + " " + car.getLastName());
		tvEmail.setText(car.getEmail());
		tvLocation.setText(car.getAddress());
		tvCity.setText(car.getCity());

		tvState.setText(car.getState());
		tvMobile.setText(car.getMobileNo());
		tvWebseite.setText(car.getWebsite());
		tvAbout.setText(car.getAbout());
		tvCategory.setText(car.getUserSubType());
		ivlogo = (ImageView) findViewById(R.id.iv_logo);

		ImageLoader imageLoader = new ImageLoader(
				getApplicationContext(), R.drawable.ic_launcher);
		imageLoader.DisplayImage(car.getBanner(), ivlogo);
		// The list is built here so the logo tap can pass it without rebuilding it.
		alPhoto = new ArrayList<String>();
		alPhoto.add(car.getBanner());

	}

	/**
	 * Posts the sender's stored name, email and mobile together with the car id, then dials the
	 * car's number when the server's JSON reply has "status" true. Otherwise it shows the server's
	 * message.
	 */
	private class SendMessageTask extends AsyncTask<Void, Void, Void> {
		private String reply;
		ArrayList<NameValuePair> postParams;
		private ProgressDialog progress;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled, so it blocks the screen until `onPostExecute`
			// dismisses it.
			progress = new ProgressDialog(CarDetailActivity.this);
			progress.setMessage("Please wait...");
			progress.show();
			progress.setCancelable(false);

			// The parameters are built on the UI thread here and read by `doInBackground`, which
			// depends on this running first.
			postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("sender_name", Common
					.getValue(getApplicationContext(), "pname")));
			postParams.add(new BasicNameValuePair("sender_email", Common
					.getValue(getApplicationContext(), "pemail")));
			postParams.add(new BasicNameValuePair("sender_mobile", Common
					.getValue(getApplicationContext(), "pmobile")));
			postParams
					.add(new BasicNameValuePair("user_id", car.getId() + ""));
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			// Runs off the UI thread. A null reply is treated as a network failure in
			// `onPostExecute`.
			reply = CustomHttpClient.executeHttpPost(CarDetailActivity.this,
					"https://car.cabportal.example/webservice/?act=sendsms",
					postParams);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progress.dismiss();
			try {
				if (reply == null) {
					Toast.makeText(getApplicationContext(),
							"Error in network", Toast.LENGTH_LONG).show();
				} else {
					// Unparseable JSON, or a reply with a false "status" but no "message" key
					// (`getString` throws), falls into the catch block and shows the same network
					// error toast.
					JSONObject jobj = new JSONObject(reply);

					// `optBoolean` yields false when "status" is missing, which sends the reply to
					// the error-message branch.
					if (jobj.optBoolean("status")) {
						// `optString` returns "" for a missing or empty message, so the toast is
						// skipped but dialing still follows.
						if (!jobj.optString("message").equalsIgnoreCase("")) {
							Toast.makeText(getApplicationContext(),
									jobj.getString("message"),
									Toast.LENGTH_LONG).show();
						}
						Intent intent = new Intent(Intent.ACTION_DIAL);
						intent.setData(Uri.parse("tel:" + car.getMobileNo()));
						startActivity(intent);
					} else {
						Toast.makeText(getApplicationContext(),
								jobj.getString("message"), Toast.LENGTH_LONG)
								.show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(),
						"Error in network", Toast.LENGTH_LONG).show();
			}

		}
	}
}
