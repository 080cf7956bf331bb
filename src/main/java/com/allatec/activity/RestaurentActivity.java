/*
 * Shows listings of a chosen type as markers on a map and opens a detail screen when a marker is
 * tapped. onCreate sets up the map, starts a search at once and links two radio groups so that a
 * check in one clears the other. SearchRestaurentTask posts the device coordinates and the type
 * label text, parses the JSON reply into the shared list field and hands it to addMarkers.
 * addMarkers starts one LoadMarkerIconTask per entry, and each task adds its marker only while its
 * entry is still in list. Picking a type from the dialog clears the map and sets list to null
 * before searching again, so icon tasks still running from the old search add nothing.
 */
package com.allatec.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.allatec.adapter.CityAdapter;
import com.allatec.android.R;
import com.allatec.pojo.Pojo;
import com.allatec.pojo.Restaurent;
import com.allatec.utils.CustomHttpClient;
import com.allatec.utils.GPSTracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class RestaurentActivity extends FragmentActivity
{

	private GoogleMap map;
	private GPSTracker gps;
	/**
	 * Coordinates kept as text, set from the GPS tracker in initComponents and onResume; they stay
	 * null while no location is available and are sent as the search's lat and lng values.
	 */
	private String lat, lng;
	/**
	 * Entries of the latest successful search; replaced by each one, set to null when a new type
	 * is picked, and read by marker taps and icon tasks.
	 */
	public ArrayList<Restaurent> list;
	private TextView tvType;
	private LinearLayout llRestaurent;
	/**
	 * The fixed type names listed in the type dialog; a row's position is its index here.
	 */
	public ArrayList<Pojo> alType;
	private RadioGroup rgOne, rgTwo;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// TODO:Hide title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_restaurent);
		// initComponents must come first: the listeners use llRestaurent and alType, and the
		// search started below reads tvType, lat and lng.
		initComponents();
		initListeners();

		map = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map)).getMap();
		map.setMyLocationEnabled(true);

		// Each marker's snippet holds its entry's id as decimal text (set in addMarkers), so it is
		// parsed back here to find the entry. Returning false keeps the map's default marker
		// handling as well.
		map.setOnMarkerClickListener(new OnMarkerClickListener()
		{

			@Override
			public boolean onMarkerClick(Marker arg0)
			{
				startActivity(new Intent(RestaurentActivity.this,
						RestaurentDetailActivity.class).putExtra(
						"data",
						getRestaurent(Long.parseLong(arg0.getSnippet()))));
				return false;
			}
		});

		// TODO:Make async task for searching shop
		new SearchRestaurentTask().execute();

		// The two groups act as one set: checking a button in one unchecks whatever is checked in
		// the other. rgTwo is assigned below, before any user check can reach this listener.
		rgOne = (RadioGroup) findViewById(R.id.rg_one);
		rgOne.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// The isChecked test lets a call for a button that is not checked, such as one the
				// other listener has just cleared, clear nothing.
				if (((RadioButton) findViewById(checkedId)).isChecked())
				{
					// -1 means no button in that group is checked.
					if (rgTwo.getCheckedRadioButtonId() != -1)
					{
						((RadioButton) findViewById(rgTwo
								.getCheckedRadioButtonId())).setChecked(false);
					}
				}
				else
				{
					System.out.println("else");
				}
			}
		});

		rgTwo = (RadioGroup) findViewById(R.id.rg_two);
		rgTwo.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				if (((RadioButton) findViewById(checkedId)).isChecked())
				{
					if (rgOne.getCheckedRadioButtonId() != -1)
					{
						((RadioButton) findViewById(rgOne
								.getCheckedRadioButtonId())).setChecked(false);
					}
				}
				else
				{
					System.out.println("els");
				}
			}
		});

	}

	/**
	 * Tapping the type row opens a dialog listing alType; choosing a row sets the label, empties
	 * the map and list, and runs a new search with the new label text.
	 */
	private void initListeners()
	{
		llRestaurent.setOnClickListener(new OnClickListener()
		{

			// Kept so the item click can close the dialog; show() assigns it before any row can be
			// tapped.
			private AlertDialog myalertDialog;

			@Override
			public void onClick(View v)
			{
				AlertDialog.Builder myDialog = new AlertDialog.Builder(
						RestaurentActivity.this);
				ListView listview = new ListView(RestaurentActivity.this);
				LinearLayout layout = new LinearLayout(
						RestaurentActivity.this);
				layout.setBackgroundColor(Color.WHITE);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.addView(listview);
				myDialog.setView(layout);

				// TODO:Set adapter
				CityAdapter adapter = new CityAdapter(RestaurentActivity.this,
						RestaurentActivity.this, alType);
				listview.setAdapter(adapter);

				listview.setOnItemClickListener(new OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> adapter, View view,
							int position, long arg3)
					{
						// The label is set before the task starts because its onPreExecute reads
						// tvType as the sub_categories value.
						tvType.setText(alType.get(position).getName());
						map.clear();
						// Setting list to null is what makes icon tasks of the previous search
						// skip their markers.
						list = null;
						new SearchRestaurentTask().execute();
						myalertDialog.dismiss();

					}
				});

				myDialog.setNegativeButton("cancel",
						new DialogInterface.OnClickListener()
						{

							@Override
							public void onClick(DialogInterface dialog,
									int which)
							{
								dialog.dismiss();

							}
						});

				myalertDialog = myDialog.show();

			}

		});

	}

	/**
	 * Looks up the type row and label, fills the six type names in dialog order and reads the
	 * location once; without a fix lat and lng stay null.
	 */
	private void initComponents()
	{
		llRestaurent = (LinearLayout) findViewById(R.id.ll_restaurent_type);
		tvType = (TextView) findViewById(R.id.tv_reataurent_type);
		alType = new ArrayList<Pojo>();

		Pojo city = new Pojo();
		city.setName("Veg");
		alType.add(city);

		city = new Pojo();
		city.setName("Non veg");
		alType.add(city);

		city = new Pojo();
		city.setName("Chinese");
		alType.add(city);

		city = new Pojo();
		city.setName("Tifin center");
		alType.add(city);

		city = new Pojo();
		city.setName("ice cream");
		alType.add(city);

		city = new Pojo();
		city.setName("Pub");
		alType.add(city);
		gps = new GPSTracker(this);
		if (gps.canGetLocation())
		{
			lat = gps.getLatitude() + "";
			lng = gps.getLongitude() + "";
		}

	}

	// TODO:get restaurent by id
	protected Restaurent getRestaurent(long parseLong)
	{
		// Linear scan by id that returns the first match, or null if none. It reads list directly,
		// so it relies on list being set, which holds while markers of the shown search are on the
		// map.
		for (int i = 0; i < list.size(); i++)
		{
			if (parseLong == list.get(i).getId())
			{
				return list.get(i);
			}
		}
		return null;
	}

	// TODO:Add markers on map
	public void addMarkers(ArrayList<Restaurent> list)
	{

		// The parameter hides the list field. Markers show up as their icon tasks finish, in no
		// set order; an entry with id 42 gets the snippet "42".
		for (int i = 0; i < list.size(); i++)
		{
			// TODO:Create object
			MarkerOptions markerOptioon = new MarkerOptions()
					.position(
							new LatLng(list.get(i).getLatitude(), list.get(i)
									.getLongitude()))
					.title(list.get(i).getName())
					.snippet(list.get(i).getId() + "");

			// Options and entry are passed as Object values; the task casts them back by position,
			// so this order must match.
			new LoadMarkerIconTask().execute(markerOptioon, list.get(i));
		}
	}

	/**
	 * Refreshes the coordinates and moves the camera to the current location at zoom 15, or shows
	 * the tracker's settings prompt. The search started in onCreate already built its values from
	 * initComponents, so new coordinates here are used only by later searches.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		if (gps.canGetLocation())
		{
			lat = gps.getLatitude() + "";
			lng = gps.getLongitude() + "";

			map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(gps
					.getLatitude(), gps.getLongitude()), 15));

		}
		else
		{
			// TODO:Show enable location diloge
			gps.showSettingsAlert();
		}
	}

	// TODO:Search restaurent async task
	private class SearchRestaurentTask extends AsyncTask<Void, Void, Void>
	{
		/**
		 * Stays null when the post yields nothing, which is reported as a network error.
		 */
		private String reply;
		private ProgressDialog progress;
		ArrayList<NameValuePair> postParams;

		// TODO:Add values in alnameValuepair
		@Override
		protected void onPreExecute()
		{

			super.onPreExecute();
			// The dialog cannot be cancelled and is only dismissed in onPostExecute.
			progress = new ProgressDialog(RestaurentActivity.this);
			progress.setMessage("Please wait...");
			progress.show();
			progress.setCancelable(false);

			// Values are built here on the UI thread because they read the tvType view;
			// doInBackground only posts them.
			postParams = new ArrayList<NameValuePair>();
			postParams
					.add(new BasicNameValuePair("lat", lat + ""));

			postParams.add(new BasicNameValuePair("lng", lng + ""));
			postParams.add(new BasicNameValuePair("sub_categories", tvType
					.getText().toString()));
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			// Runs off the UI thread and leaves its result in reply for onPostExecute.
			reply = CustomHttpClient.executeHttpPost(RestaurentActivity.this,
					"http://api.listing.example/webservice?act=search",
					postParams);

			return null;
		}

		// TODO:Show ui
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
					// TODO:Get JSON from string
					JSONObject jsonObject = new JSONObject(reply);

					// A false or missing status shows the reply's message; if that is missing too,
					// getString throws and the catch below shows the network error.
					if (jsonObject.optBoolean("status"))
					{

						// TODO:Get array opbect from json
						JSONArray jArray = jsonObject.optJSONArray("data");

						// TODO:Intitlize array list of restaurent
						list = new ArrayList<Restaurent>();

						// TODO:Fill data to restaurent
						for (int i = 0; i < jArray.length(); i++)
						{
							// Missing fields take the opt defaults: empty text, 0 for ids, NaN for
							// coordinates.
							JSONObject jObject = jArray.optJSONObject(i);

							// TODO:Create object of shops
							Restaurent restaurent = new Restaurent();

							restaurent.setId(jObject.optLong("id"));
							restaurent.setName(jObject.optString("comp_name"));
							restaurent.setPerson(jObject
									.optString("cont_per1"));
							restaurent.setEmail(jObject
									.optString("email_id1"));
							restaurent.setLogo(jObject.optString("logo"));
							restaurent.setCity(jObject.optString("city"));
							restaurent.setState(jObject.optString("state"));
							restaurent.setMobileNo(jObject
									.optString("mobile_no1"));
							restaurent.setLocation(jObject
									.optString("location"));
							restaurent.setLatitude(jObject
									.optDouble("latitude"));
							restaurent.setLongitude(jObject
									.optDouble("longitude"));
							restaurent.setCatId(jObject
									.optLong("main_category_id"));
							restaurent.setSubCatId(jObject
									.optLong("sub_categories"));
							restaurent.setWebsite(jObject.optString("website"));
							restaurent.setAbout(jObject
									.optString("about_information"));
							restaurent.setCatName(jObject
									.optString("main_category"));
							restaurent.setBanner(jObject.optString("banner"));

							// TODO:Add place in arraylist of shops
							list.add(restaurent);

						}
						// TODO:Add markers
						addMarkers(list);

					}
					else
					{
						Toast.makeText(getApplicationContext(),
								jsonObject.getString("message"),
								Toast.LENGTH_LONG).show();
					}

				}

			}
			catch (Exception e)
			{
				// Any parse failure gives the same message as a null reply.
				e.printStackTrace();
				Toast.makeText(getApplicationContext(),
						"Error in network", Toast.LENGTH_LONG).show();
			}

		}

	}

	// Loads the restaurent logo as marker icon, then adds the marker to the map
	private class LoadMarkerIconTask extends AsyncTask<Object, Void, Void>
	{

		/**
		 * Set in doInBackground and read in onPostExecute on the UI thread.
		 */
		private MarkerOptions markerOptioon;
		private Restaurent restaurent;
		private Bitmap bitmap;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Object... params)
		{

			try
			{
				// Both casts rely on the order used in addMarkers: options first, entry second.
				markerOptioon = (MarkerOptions) params[0];
				restaurent = (Restaurent) params[1];

				String path = restaurent.getLogo();
				System.out.println(path);

				// The logo must be an absolute URL; a malformed or unreachable one is caught,
				// bitmap stays null and the marker keeps its default icon.
				URL url = new URL(path);
				InputStream in = url.openConnection().getInputStream();
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			}
			catch (MalformedURLException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			if (bitmap != null)
			{
				markerOptioon
						.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
			}
			// Not for a restaurent of a search whose markers were cleared
			if (list != null && list.contains(restaurent))
			{
				map.addMarker(markerOptioon);
			}
		}
	}
}
