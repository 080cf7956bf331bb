/*
 * Shows properties of a chosen type on a Google map around the device's location, for the buy or
 * the rent service picked by the item_id extra. SearchPropertyTask posts latitude, longitude and
 * the type label, rebuilds list from the JSON reply and hands it to addMarkers. addMarkers starts
 * one LoadMarkerIconTask per property, which fetches the logo before adding the marker. Tapping a
 * marker maps its snippet back to a Property through getProperty and opens the detail screen.
 * Choosing another type from the dialog clears the map, drops list and searches again.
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.allatec.adapter.CityAdapter;
import com.allatec.android.R;
import com.allatec.pojo.Pojo;
import com.allatec.pojo.Property;
import com.allatec.utils.CustomHttpClient;
import com.allatec.utils.GPSTracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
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

public class BuyPropertyActivity extends FragmentActivity {
	private LinearLayout llRestaurent;
	private TextView tvType;
	private GoogleMap map;
	/**
	 * Results of the latest search. It is null before the first reply and while a search started
	 * from the type dialog is pending, which keeps late icon tasks from adding stale markers.
	 */
	public ArrayList<Property> list;
	/**
	 * Kept as strings for the POST; they stay null if GPS never reported a location.
	 */
	private String lat, lng;
	private RadioGroup rgOne, rgTwo;
	private GPSTracker gps;
	public ArrayList<Pojo> alType;
	/**
	 * Selects the endpoint: -5 searches the buy service and -6 the rent service. Any other value,
	 * including the default 0, makes the search report a network error.
	 */
	private long itemId;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_buy_property);
		initComponents();
		initListeners();
		// Read before the search below starts, because SearchPropertyTask chooses its endpoint
		// from it.
		itemId = getIntent().getLongExtra("item_id", 0);
		map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		map.setMyLocationEnabled(true);
		map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(final Marker arg0) {
				// The snippet holds the property id as decimal text, set in addMarkers. Returning
				// false lets the map also run its default marker handling.
				BuyPropertyActivity.this.startActivity(new Intent(BuyPropertyActivity.this, BuyPropertyDetailActivity.class).putExtra("itemId", itemId).putExtra("data",
						getProperty(Long.parseLong(arg0.getSnippet()))));
				return false;
			}
		});
		// initComponents has already filled lat and lng, so the first search uses the location
		// known at creation.
		new SearchPropertyTask().execute();
		// rgOne and rgTwo behave as one group: checking in one clears the other
		rgOne = (RadioGroup) findViewById(R.id.rg_one);
		rgOne.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final RadioGroup p1, final int cid) {
				final RadioButton checked_rb = (RadioButton) findViewById(cid);
				if (checked_rb.isChecked()) {
					// -1 means nothing is checked in the other group, so there is nothing to
					// clear.
					if (rgTwo.getCheckedRadioButtonId() != -1) {
						final RadioButton rb = (RadioButton) findViewById(rgTwo.getCheckedRadioButtonId());
						rb.setChecked(false);
					}
				}
				else System.out.println("else");
			}
		});
		rgTwo = (RadioGroup) findViewById(R.id.rg_two);
		rgTwo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final RadioGroup p1, final int cid) {
				final RadioButton checked_rb = (RadioButton) findViewById(cid);
				if (checked_rb.isChecked()) {
					if (rgOne.getCheckedRadioButtonId() != -1) {
						final RadioButton rb = (RadioButton) findViewById(rgOne.getCheckedRadioButtonId());
						rb.setChecked(false);
					}
				}
				else System.out.println("els");
			}
		});
	}

	private void initListeners() {
		llRestaurent.setOnClickListener(new View.OnClickListener() {
			// Holds the shown dialog so the item click handler can dismiss it after a choice.
			private AlertDialog myalertDialog;

			@Override
			public void onClick(final View v) {
				AlertDialog.Builder myDialog = new AlertDialog.Builder(BuyPropertyActivity.this);
				final ListView listview = new ListView(BuyPropertyActivity.this);
				final LinearLayout layout = new LinearLayout(BuyPropertyActivity.this);
				layout.setBackgroundColor(Color.WHITE);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.addView(listview);
				myDialog.setView(layout);
				CityAdapter adapter = new CityAdapter(BuyPropertyActivity.this, BuyPropertyActivity.this, alType);
				listview.setAdapter(adapter);
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(final AdapterView<?> arg0, final View arg1, final int arg2, final long arg3) {
						// arg2 is the row position in alType. The label text becomes the
						// sub_categories value that the next search posts.
						tvType.setText(alType.get(arg2).getName());
						map.clear();
						// Setting list to null first makes icon tasks still running for the old
						// results skip their markers.
						list = null;
						new SearchPropertyTask().execute();
						myalertDialog.dismiss();
					}
				});
				myDialog.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						dialog.dismiss();
					}
				});
				myalertDialog = myDialog.show();
			}
		});
	}

	private void initComponents() {
		llRestaurent = (LinearLayout) findViewById(R.id.ll_restaurent_type);
		tvType = (TextView) findViewById(R.id.tv_reataurent_type);
		// Without a type extra the label keeps its layout text, and that text is then posted as
		// the type.
		String type = getIntent().getStringExtra("type");
		if (type != null) tvType.setText(type);
		// Fixed choices shown by the type dialog; their order gives the row positions used in
		// onItemClick.
		alType = new ArrayList<Pojo>();
		Pojo pojo = new Pojo();
		pojo.setName("Showroom");
		alType.add(pojo);
		Pojo pojo1 = new Pojo();
		pojo1.setName("Shop");
		alType.add(pojo1);
		Pojo pojo2 = new Pojo();
		pojo2.setName("Row House");
		alType.add(pojo2);
		Pojo pojo3 = new Pojo();
		pojo3.setName("Plot");
		alType.add(pojo3);
		Pojo pojo4 = new Pojo();
		pojo4.setName("Office");
		alType.add(pojo4);
		Pojo pojo5 = new Pojo();
		pojo5.setName("House");
		alType.add(pojo5);
		Pojo pojo6 = new Pojo();
		pojo6.setName("Duplex");
		alType.add(pojo6);
		Pojo pojo7 = new Pojo();
		pojo7.setName("Bungalow");
		alType.add(pojo7);
		Pojo pojo8 = new Pojo();
		pojo8.setName("1 BHK Flat");
		alType.add(pojo8);
		Pojo pojo9 = new Pojo();
		pojo9.setName("2 BHK Flat");
		alType.add(pojo9);
		Pojo pojo10 = new Pojo();
		pojo10.setName("3 BHK Flat");
		alType.add(pojo10);
		// Location is read once here so lat and lng are set before the first search in onCreate.
		gps = new GPSTracker(this);
		if (gps.canGetLocation()) {
			lat = gps.getLatitude() + "";
			lng = gps.getLongitude() + "";
		}
	}

	/**
	 * Linear search of the current results by id; returns null when no property has that id.
	 */
	protected Property getProperty(final long id) {
		for (int i = 0; i < list.size(); i++) {
			if (id == list.get(i).getId()) return list.get(i);
		}
		return null;
	}

	/**
	 * Markers are added asynchronously, one icon task per property, so they can appear in any
	 * order as each logo download finishes.
	 */
	public void addMarkers(final ArrayList<Property> arraylist) {
		for (int i = 0; i < arraylist.size(); i++) {
			MarkerOptions markerOptioon = new MarkerOptions().position(new LatLng(arraylist.get(i).getLatitude(), arraylist.get(i).getLongitude())).title(arraylist.get(i).getName())
					.snippet(arraylist.get(i).getId() + "");
			new LoadMarkerIconTask().execute(markerOptioon, arraylist.get(i));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume refreshes lat and lng and recentres the camera at zoom 15 but does not rerun
		// the search. Without a location, a settings prompt is shown instead.
		if (gps.canGetLocation()) {
			lat = gps.getLatitude() + "";
			lng = gps.getLongitude() + "";
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(gps.getLatitude(), gps.getLongitude()), 15));
		}
		else gps.showSettingsAlert();
	}

	// Loads the property logo as marker icon, then adds the marker to the map
	private class LoadMarkerIconTask extends AsyncTask<Object, Void, Void> {
		private Property property;
		private Bitmap bitmap;
		private MarkerOptions markerOptioon;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(final Object... params) {
			try {
				markerOptioon = (MarkerOptions) params[0];
				property = (Property) params[1];
				String icon = property.getLogo();
				System.out.println(icon);
				InputStream in = new URL(icon).openConnection().getInputStream();
				// decodeStream yields null for data it cannot decode, and a failed download also
				// leaves bitmap null, so such a marker keeps the default icon.
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			}
			catch (MalformedURLException e) {
				e.printStackTrace();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(final Void result) {
			super.onPostExecute(result);
			if (bitmap != null) markerOptioon.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
			// Not for a property of a search whose markers were cleared
			if (list != null && list.contains(property)) map.addMarker(markerOptioon);
		}
	}

	private class SearchPropertyTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog progress;
		private String reply;
		ArrayList<NameValuePair> postParams;

		protected void onPreExecute() {
			super.onPreExecute();
			progress = new ProgressDialog(BuyPropertyActivity.this);
			progress.setMessage("Please wait...");
			progress.show();
			// The progress dialog cannot be cancelled, so the screen stays blocked until the reply
			// is handled.
			progress.setCancelable(false);
			postParams = new ArrayList<NameValuePair>();
			// String concatenation turns a null coordinate into the text null instead of failing.
			postParams.add(new BasicNameValuePair("lat", lat + ""));
			postParams.add(new BasicNameValuePair("lng", lng + ""));
			postParams.add(new BasicNameValuePair("sub_categories", tvType.getText().toString()));
		}

		@Override
		protected Void doInBackground(final Void... params) {
			if (itemId == -5) reply = CustomHttpClient.executeHttpPost(BuyPropertyActivity.this, "http://buyproperty.bookingportal.example/webservice/?act=search", postParams);
			else if (itemId == -6) reply = CustomHttpClient.executeHttpPost(BuyPropertyActivity.this, "http://rentproperty.bookingportal.example/webservice/?act=search", postParams);
			else reply = null;
			return null;
		}

		protected void onPostExecute(final Void result) {
			super.onPostExecute(result);
			progress.dismiss();
			try {
				if (reply == null) {
					Toast.makeText(getApplicationContext(), "Error in network", Toast.LENGTH_LONG).show();
				}
				else {
					// Each entry of data becomes a Property. optString, optLong and optDouble fill
					// missing keys with an empty string, 0 and NaN instead of throwing.
					JSONObject jsonObject = new JSONObject(reply);
					boolean status = jsonObject.optBoolean("status");
					if (status == true) {
						JSONArray jArray = jsonObject.optJSONArray("data");
						list = new ArrayList<Property>();
						for (int i = 0; i < jArray.length(); i++) {
							JSONObject jObject = jArray.optJSONObject(i);
							Property pojo = new Property();
							pojo.setId(jObject.optLong("id"));
							pojo.setName(jObject.optString("comp_name"));
							pojo.setPerson(jObject.optString("cont_per1"));
							pojo.setEmail(jObject.optString("email_id1"));
							pojo.setLogo(jObject.optString("logo"));
							pojo.setCity(jObject.optString("city"));
							pojo.setState(jObject.optString("state"));
							pojo.setMobileNo(jObject.optString("mobile_no1"));
							pojo.setLocation(jObject.optString("location"));
							pojo.setLatitude(jObject.optDouble("latitude"));
							pojo.setLongitude(jObject.optDouble("longitude"));
							pojo.setCatId(jObject.optLong("main_category_id"));
							pojo.setSubCat(jObject.optString("sub_categories"));
							pojo.setWebsite(jObject.optString("website"));
							pojo.setAbout(jObject.optString("about_information"));
							pojo.setCatName(jObject.optString("main_category"));
							pojo.setBanner(jObject.optString("banner"));
							pojo.setPropPrice(jObject.optString("prop_price"));
							pojo.setPropSqft(jObject.optString("prop_sqft"));
							pojo.setAvailableFinance(jObject.optInt("available_finance"));

							ArrayList<String> images = new ArrayList<String>();
							// Only non-empty banner_1 to banner_5 values are kept, so images holds
							// zero to five URLs in key order.
							if (!jObject.optString("banner_1").equalsIgnoreCase("")) images.add(jObject.optString("banner_1"));
							if (!jObject.optString("banner_2").equalsIgnoreCase("")) images.add(jObject.optString("banner_2"));
							if (!jObject.optString("banner_3").equalsIgnoreCase("")) images.add(jObject.optString("banner_3"));
							if (!jObject.optString("banner_4").equalsIgnoreCase("")) images.add(jObject.optString("banner_4"));
							if (!jObject.optString("banner_5").equalsIgnoreCase("")) images.add(jObject.optString("banner_5"));
							pojo.setImages(images);

							list.add(pojo);
						}
						// Markers are added only for a successful search; a false status adds
						// none.
						addMarkers(list);
					}
					else Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
				}
			}
			catch (Exception e) {
				// Any parsing failure ends with the same network error toast. This includes a
				// missing data array or, on a false status, a missing message key.
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Error in network", Toast.LENGTH_LONG).show();
			}
		}
	}
}
