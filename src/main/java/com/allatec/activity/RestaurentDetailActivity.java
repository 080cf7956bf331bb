/*
 * Shows one listing passed in the "data" extra and lets the user open its website, view its banner
 * full size, start navigation to it or reach its phone number. Getting the number depends on a
 * stored "pname" value. When it is set, SendMessageTask posts the stored sender details with the
 * listing id and, on a true status, opens the dialer with the listing's number. When it is empty,
 * ShowNumberActivity opens with the listing instead. initComponents must run before initListeners,
 * since the listeners use restaurent and the views it looks up.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.allatec.android.R;
import com.allatec.imageloader.ImageLoader;
import com.allatec.pojo.Restaurent;
import com.allatec.utils.Common;
import com.allatec.utils.CustomHttpClient;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class RestaurentDetailActivity extends BaseActivity
{

	private Restaurent restaurent;
	private ImageView ivlogo;
	private TextView tvName, tvContactPerson, tvEmail, tvLocation, tvCity,
			tvState, tvMobile, tvWebseite, tvAbout, tvCategory, tvDefcity;
	/**
	 * Holds just the banner URL, passed to PinchActivity as its image list.
	 */
	private ArrayList<String> alPhoto;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// TODO:Hide title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_restaurent_detail);
		initSidebar();
		initComponents();
		initListeners();
	}

	private void initListeners()
	{
		// The mobile label and the call view below run the same steps; a change to one should be
		// made in both.
		tvMobile.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if ((Common.getValue(getApplicationContext(), "pname"))
						.length() > 0)
				{
					// TODO:Async task
					new SendMessageTask().execute();
				}
				else
				{
					startActivity(new Intent(RestaurentDetailActivity.this,
							ShowNumberActivity.class).putExtra("data",
							restaurent).putExtra("type", "Restaurent"));
				}
			}
		});

		tvWebseite.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://"
						+ tvWebseite.getText().toString()));
				startActivity(intent);
			}
		});

		ivlogo.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(RestaurentDetailActivity.this,
						PinchActivity.class).putExtra("imageList", alPhoto));
			}
		});

		((TextView) findViewById(R.id.tv_restaurent_detail_call))
				.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						if ((Common.getValue(getApplicationContext(), "pname"))
								.length() > 0)
						{
							// TODO:Async task
							new SendMessageTask().execute();
						}
						else
						{
							startActivity(new Intent(
									RestaurentDetailActivity.this,
									ShowNumberActivity.class).putExtra("data",
									restaurent).putExtra("type", "Restaurent"));
						}
					}
				});

		((TextView) findViewById(R.id.tv_restaurent_detail_website_h))
				.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("http://"
								+ tvWebseite.getText().toString()));
						startActivity(intent);
					}
				});

		((TextView) findViewById(R.id.tv_restaurent_detail_go_now))
				.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						// Builds a google.navigation URI from the listing's coordinates, e.g. 12.9
						// and 77.6 give "google.navigation:ll=12.9,77.6&title=Route".
						Intent intent = new Intent(
								android.content.Intent.ACTION_VIEW, Uri
										.parse("google.navigation:ll="
												+ restaurent.getLatitude()
												+ ","
												+ restaurent.getLongitude()
												+ "&title=Route"));
						startActivity(intent);
					}
				});

	}

	private void initComponents()
	{
		// The listing arrives as a Serializable extra under "data" from the map screen or any
		// other caller.
		restaurent = (Restaurent) getIntent().getSerializableExtra("data");

		tvName = (TextView) findViewById(R.id.tv_restaurent_detail_name);
		tvContactPerson = (TextView) findViewById(R.id.tv_restaurent_detail_person);
		tvEmail = (TextView) findViewById(R.id.tv_restaurent_detail_email);
		tvLocation = (TextView) findViewById(R.id.tv_restaurent_detail_location);
		tvCity = (TextView) findViewById(R.id.tv_restaurent_detail_city);
		tvState = (TextView) findViewById(R.id.tv_restaurent_detail_state);
		tvMobile = (TextView) findViewById(R.id.tv_restaurent_detail_mobile);
		tvWebseite = (TextView) findViewById(R.id.tv_restaurent_detail_website);
		tvAbout = (TextView) findViewById(R.id.tv_restaurent_detail_about);
		tvCategory = (TextView) findViewById(R.id.tv_restaurent_detail_category);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// An empty stored city leaves tvDefcity with its layout text.
		String def_city = prefs.getString("default_city", "");
		tvDefcity = (TextView) findViewById(R.id.tvcity);
		if (!def_city.equals(""))
		{
			tvDefcity.setText(def_city);
		}
		tvName.setText(restaurent.getName());
		tvContactPerson.setText(restaurent.getPerson());
		tvEmail.setText(restaurent.getEmail());
		tvLocation.setText(restaurent.getLocation());
		tvCity.setText(restaurent.getCity());
		tvState.setText(restaurent.getState());
		// A fixed prompt is shown instead of the number; the number itself is only used by the
		// dialer or handled by ShowNumberActivity.
		tvMobile.setText("View Contact Number");
		tvWebseite.setText(restaurent.getWebsite());
		tvAbout.setText(restaurent.getAbout());
		tvCategory.setText(restaurent.getCatName());

		ivlogo = (ImageView) findViewById(R.id.iv_logo);

		// TODO:Load image using imageloader
		ImageLoader imageLoader = new ImageLoader(getApplicationContext(),
				R.drawable.ic_launcher);

		// The ImageLoader is given the launcher icon resource when built and is asked to show the
		// banner in the logo view.
		imageLoader.DisplayImage(restaurent.getBanner(), ivlogo);

		alPhoto = new ArrayList<String>();
		alPhoto.add(restaurent.getBanner());

	}

	// TODO:Asynctask for sending message
	private class SendMessageTask extends AsyncTask<Void, Void, Void>
	{
		private String reply;
		private ProgressDialog progress;
		ArrayList<NameValuePair> postParams;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progress = new ProgressDialog(RestaurentDetailActivity.this);
			progress.setMessage("Please wait...");
			progress.show();
			progress.setCancelable(false);

			// TODO:Set parameters
			postParams = new ArrayList<NameValuePair>();
			// Sender values are read from stored entries by key; user_id carries the listing's id.
			postParams.add(new BasicNameValuePair("sender_name", Common
					.getValue(getApplicationContext(), "pname"))); // Sender
			// name
			postParams.add(new BasicNameValuePair("sender_email", Common
					.getValue(getApplicationContext(), "pemail"))); // sender
			// email
			postParams.add(new BasicNameValuePair("sender_mobile", Common
					.getValue(getApplicationContext(), "pmobile"))); // sender
			// mobil
			postParams.add(new BasicNameValuePair("user_id", restaurent.getId()
					+ ""));

		}

		@Override
		protected Void doInBackground(Void... arg0)
		{
			// Runs off the UI thread; a null reply is reported as a network error.
			reply = CustomHttpClient
					.executeHttpPost(
							RestaurentDetailActivity.this,
							"https://api.listing.example/webservice?act=sentsms",
							postParams);
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			progress.dismiss();
			try
			{
				if (reply == null)
				{
					Toast.makeText(getApplicationContext(),
							"Error in network", Toast.LENGTH_LONG).show();
				}
				else
				{

					JSONObject jobj = new JSONObject(reply);
					// On a true status a non-empty message is shown first, then ACTION_DIAL fills
					// in the listing's number in the dialer without placing the call.
					if (jobj.optBoolean("status") == true)
					{
						if (!jobj.optString("message").equalsIgnoreCase(""))
						{
							Toast.makeText(getApplicationContext(),
									jobj.getString("message"),
									Toast.LENGTH_LONG).show();
						}
						Intent callIntent = new Intent(Intent.ACTION_DIAL);
						callIntent.setData(Uri.parse("tel:"
								+ restaurent.getMobileNo()));
						startActivity(callIntent);

					}
					else
					{
						// If message is missing, getString throws and the catch below shows the
						// network error.
						Toast.makeText(getApplicationContext(),
								jobj.getString("message"), Toast.LENGTH_LONG)
								.show();
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Toast.makeText(getApplicationContext(),
						"Error in network", Toast.LENGTH_LONG).show();
			}

		}
	}
}
