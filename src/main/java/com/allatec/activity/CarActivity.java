/*
 * Shows a map of cars of a chosen vehicle type near the device's location. onCreate builds the
 * type list and reads the GPS position, wires the type chooser, sets up the map and starts the
 * first SearchCarTask. SearchCarTask posts the position and type, parses the reply into list and
 * calls addMarkers. addMarkers starts one LoadMarkerIconTask per car; each task downloads the
 * car's logo and adds its marker itself. A marker click finds the car through the id stored in the
 * marker snippet and opens CarDetailActivity.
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
import android.widget.TextView;
import android.widget.Toast;

import com.allatec.adapter.CityAdapter;
import com.allatec.android.R;
import com.allatec.pojo.Car;
import com.allatec.pojo.Pojo;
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

public class CarActivity extends FragmentActivity {

	private TextView tvType;
	private LinearLayout llCar;
	private GoogleMap map;
	/**
	 * Four fixed type names, built in initComponents and listed in the chooser dialog.
	 */
	public ArrayList<Pojo> alType;
	private GPSTracker gps;
	/**
	 * Strings from the last GPS fix, set in initComponents and refreshed in onResume; they stay
	 * null if no fix was ever available.
	 */
	private String lat;
	private String lng;

	/**
	 * Results of the last finished search, or null; LoadMarkerIconTask checks it before adding
	 * each marker.
	 */
	public ArrayList<Car> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_car);

		initComponents();

		initListeners();

		final SupportMapFragment mFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));

		map = mFragment.getMap();
		map.setMyLocationEnabled(true);

		// the marker snippet holds the car id
		map.setOnMarkerClickListener(new OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				// The snippet is the car id written as text by addMarkers. Returning false lets
				// the map also do its default marker handling.
				startActivity(new Intent(CarActivity.this, CarDetailActivity.class).putExtra("data", getCar(Long.parseLong(marker.getSnippet()))));
				return false;
			}
		});

		// lat and lng are read in initComponents; without a fix this first search sends the text
		// "null" for both.
		final SearchCarTask searchCarTask = new SearchCarTask();
		searchCarTask.execute();

	}

	private void initListeners() {
		llCar.setOnClickListener(new OnClickListener() {

			// Holds the dialog returned by show() so that an item click can close it.
			private AlertDialog myalertDialog;

			@Override
			public void onClick(final View v) {

				final AlertDialog.Builder myDialog = new AlertDialog.Builder(CarActivity.this);

				final ListView listview = new ListView(CarActivity.this);
				final LinearLayout layout = new LinearLayout(CarActivity.this);
				layout.setBackgroundColor(Color.WHITE);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.addView(listview);

				myDialog.setView(layout);

				final CityAdapter adapter = new CityAdapter(CarActivity.this, CarActivity.this, alType);

				listview.setAdapter(adapter);

				listview.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						// tvType is updated before the search because SearchCarTask reads the type
						// from it in onPreExecute. clear() removes the previous type's markers, and
						// with the list dropped their icon tasks still running add none back.
						tvType.setText(alType.get(position).getName());
						map.clear();
						list = null;

						final SearchCarTask searchCarTask = new SearchCarTask();
						searchCarTask.execute();

						myalertDialog.dismiss();
					}
				});

				myDialog.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

				myalertDialog = myDialog.show();
			}
		});
	}

	private void initComponents() {
		llCar = (LinearLayout) findViewById(R.id.ll_car_type);
		tvType = (TextView) findViewById(R.id.tv_car_type);

		// Choosing one of these names only changes tvType; the search reads the type back from
		// that view.
		alType = new ArrayList<Pojo>();
		Pojo p = new Pojo();
		p.setName("traveler");
		alType.add(p);
		p = new Pojo();
		p.setName("tavera");
		alType.add(p);
		p = new Pojo();
		p.setName("inova");
		alType.add(p);
		p = new Pojo();
		p.setName("indigo");
		alType.add(p);

		// Only a successful fix sets lat and lng; otherwise they keep their previous values.
		gps = new GPSTracker(this);
		if (gps.canGetLocation()) {
			lat = gps.getLatitude() + "";
			lng = gps.getLongitude() + "";
		}
	}

	/**
	 * Linear scan over the last search results. list stays null until a search succeeds (and from a
	 * type change until its search does), and the result is null when no id matches.
	 */
	protected Car getCar(long id) {
		for (int i = 0; i < list.size(); i++) {
			if (id == list.get(i).getId()) {
				return list.get(i);
			}
		}

		return null;
	}

	/**
	 * No markers are added here. Each icon task adds its own when its download ends, so markers
	 * appear in completion order rather than list order.
	 */
	public void addMarkers(ArrayList<Car> carList) {
		for (int i = 0; i < carList.size(); i++) {
			// First and last name are joined with no space, so "Ann" and "Lee" give the title
			// "AnnLee".
			final MarkerOptions markerOptioon = new MarkerOptions().position(new LatLng(carList.get(i).getLatitude(), carList.get(i).getLongitude()))
					.title(carList.get(i).getFirstName() + carList.get(i).getLastName())
					.snippet(carList.get(i).getId() + "");

			final LoadMarkerIconTask iconTask = new LoadMarkerIconTask();
			iconTask.execute(markerOptioon, carList.get(i));
		}

	}

	/**
	 * Runs after onCreate, so the first search has already taken its position from initComponents.
	 * Later searches use the position refreshed here, and the camera moves to it at zoom 15.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (gps.canGetLocation()) {
			lat = gps.getLatitude() + "";
			lng = gps.getLongitude() + "";
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(gps.getLatitude(), gps.getLongitude()), 15));
		} else {
			gps.showSettingsAlert();
		}
	}

	/**
	 * Expects the MarkerOptions as the first argument and its Car as the second.
	 */
	private class LoadMarkerIconTask extends AsyncTask<Object, Void, Void> {

		private Bitmap bitmap;
		private MarkerOptions markerOptioon;
		private Car car;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Object... params) {

			try {
				markerOptioon = (MarkerOptions) params[0];
				car = (Car) params[1];
				final String path = car.getLogo();
				System.out.println(path);
				final URL url = new URL(path);

				final InputStream in = url.openConnection().getInputStream();
				// decodeStream returns null for data it cannot decode, which leaves the default
				// marker image.
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (MalformedURLException e) {
				// On a bad URL or a failed download, bitmap stays null and the marker is still
				// added without an icon.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (bitmap != null) {
				markerOptioon.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
			}

			// The marker is added even without an icon; it then uses the default marker image. A car
			// of a search whose markers were cleared is not added.
			if (list != null && list.contains(car)) {
				map.addMarker(markerOptioon);
			}
		}

	}

	private class SearchCarTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog progress;
		private String reply;
		ArrayList<NameValuePair> postParams;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress = new ProgressDialog(CarActivity.this);
			progress.setMessage("Please wait...");
			progress.show();
			progress.setCancelable(false);

			postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("lat", lat + ""));
			postParams.add(new BasicNameValuePair("lng", lng + ""));
			// The type is taken from the label text, so the initial search uses whatever text the
			// layout gives that view.
			postParams.add(new BasicNameValuePair("vehical_type", tvType.getText().toString()));
		}

		@Override
		protected Void doInBackground(Void... params) {
			// A null reply is reported as a network error in onPostExecute.
			reply = CustomHttpClient.executeHttpPost(CarActivity.this, "https://car.provider.example/webservice/?act=search", postParams);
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

					final JSONObject jsonObject = new JSONObject(reply);

					// A missing "status" counts as false and leads to the message branch.
					if (jsonObject.optBoolean("status")) {

						// A true status with no "data" array leaves jArray null; the loop then
						// throws, and the catch below shows the network error.
						final JSONArray jArray = jsonObject.optJSONArray("data");

						// Replaces the previous results; only the type chooser clears the old
						// markers from the map.
						list = new ArrayList<Car>();

						for (int i = 0; i < jArray.length(); i++) {
							final JSONObject jObject = jArray.optJSONObject(i);

							final Car car = new Car();

							// Missing fields give defaults: optLong 0 for the id, optString "",
							// and optDouble NaN for a coordinate.
							car.setId(jObject.optLong("user_id"));
							car.setEmail(jObject.optString("user_email"));
							car.setFirstName(jObject.optString("user_first_name"));
							car.setLastName(jObject.optString("user_last_name"));
							car.setMobileNo(jObject.optString("user_mobile"));
							car.setAbout(jObject.optString("about_information"));
							car.setCity(jObject.optString("user_city"));
							car.setState(jObject.optString("user_state"));
							car.setVehicalNo(jObject.optString("vehical_no"));
							car.setAddress(jObject.optString("user_address"));
							car.setVehicalName(jObject.optString("vehical_name"));
							car.setLogo(jObject.optString("vehical_image"));
							car.setBanner(jObject.optString("vehical_image1"));
							car.setVehicalNo(jObject.optString("lic_no"));
							car.setLatitude(jObject.optDouble("latitude"));
							car.setLongitude(jObject.optDouble("longitude"));
							car.setLocation(jObject.optString("location"));
							car.setUserSubType(jObject.optString("user_sub_type"));
							car.setWebsite(jObject.optString("website"));
							list.add(car);
						}

						// Called only after the list is complete, so every icon task finds its car
						// in the list unless a type change has cleared it.
						addMarkers(list);

					} else {
						// A false status without "message" makes getString throw, which shows the
						// network error instead.
						Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Error in network", Toast.LENGTH_LONG).show();
			}

		}

	}
}
