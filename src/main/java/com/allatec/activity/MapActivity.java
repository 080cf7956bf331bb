/*
 * Shows the device's location on a map, asks the server for nearby vehicles of the requested user
 * type, and plots each vehicle as a marker. onCreate sets up the map, the marker-tap handler and
 * the GPS tracker. While no search has succeeded, onResume captures the coordinates, starts
 * SearchVehicleTask and zooms the camera. SearchVehicleTask parses the reply into Taxi objects and
 * passes them to addMarkers. addMarkers starts one LoadMarkerIconTask per vehicle; each task
 * downloads that vehicle's image and then adds the marker. The once flag is shared between
 * onResume and SearchVehicleTask, so a failed search is retried on the next resume.
 */
package com.allatec.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.Toast;

import com.allatec.android.R;
import com.allatec.pojo.Taxi;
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

public class MapActivity extends FragmentActivity {
	private GoogleMap map;

	private GPSTracker gps;
	private String lat,lng;
	/**
	 * Set to true only when the server reports success, which stops later resumes from searching
	 * again; a network or server failure leaves it false.
	 */
	private boolean once;
	public ArrayList<Taxi> alTaxi;
	
	/**
	 * Sent to the server as user_type and also chooses the fallback marker icon in
	 * LoadMarkerIconTask.
	 */
	private String userType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_map);
		
		once = false;
		userType = "";
		
		userType = getIntent().getStringExtra("user_type");
		// A missing extra falls back to "taxi", which matches the taxi branch of the fallback icon
		// choice.
		if(userType == null)
			userType = "taxi";
			
		map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		map.setMyLocationEnabled(true);
		
		map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			
			@Override
			public boolean onMarkerClick(Marker marker) {
				// The snippet holds the vehicle id written by addMarkers, so it is forwarded as
				// driver_id; returning false lets the map also run its default marker-click
				// behaviour.
				startActivity(new Intent(MapActivity.this, BookTaxiActivity.class).putExtra("driver_id", marker.getSnippet()));
				return false;
			}
		});
		
		gps = new GPSTracker(this);
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		// Without a location no search runs; the tracker's settings prompt is shown instead.
		if(gps.canGetLocation()){
			if(!once){
				lat = gps.getLatitude()+"";
				lng = gps.getLongitude()+"";
				// onPreExecute reads lat/lng synchronously, so they must be set first
				new SearchVehicleTask().execute();
				// Centres on the current position at zoom 15 right away, without waiting for the
				// search result.
				map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(gps.getLatitude(), gps.getLongitude()), 15.0f));
			
			}
		} else {
			gps.showSettingsAlert();
		}
	}
	
	private class SearchVehicleTask extends AsyncTask<Void, Void, Void>{
		private String reply;
        private ProgressDialog progress;
		ArrayList<NameValuePair> postParams;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			progress = new ProgressDialog(MapActivity.this);
			progress.setMessage("Please wait...");
			progress.show();
			// The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
			// dismisses it.
			progress.setCancelable(false);
			
			postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("user_type", userType));
			postParams.add(new BasicNameValuePair("lat", lat));
			postParams.add(new BasicNameValuePair("lng", lng));
			
			
		}
		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the UI thread; a null reply is reported as a network error in
			// onPostExecute.
			reply = CustomHttpClient.executeHttpPost(MapActivity.this, "http://taxi.hireline.example/webservice/?act=search", postParams);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progress.dismiss();
			try {
				if(reply == null){
					Toast.makeText(getApplicationContext(), "Error in network", Toast.LENGTH_LONG).show();
				} else {
					JSONObject jsonObject = new JSONObject(reply);
					// optBoolean yields false when "status" is absent, so a reply without the flag
					// takes the message branch.
					if(jsonObject.optBoolean("status")){
						once = true;
						JSONArray jArray = jsonObject.optJSONArray("data");
						alTaxi = new ArrayList<Taxi>();
						for(int i=0; i<jArray.length(); i++){
							Taxi taxi = new Taxi();
							
							taxi.setId(jArray.optJSONObject(i).optLong("user_id"));
							taxi.setName(jArray.optJSONObject(i).optString("user_first_name"));
							taxi.setPath(jArray.optJSONObject(i).optString("vehical_image"));
							taxi.setSubType(jArray.optJSONObject(i).optString("user_sub_type"));
							// optDouble returns NaN for a missing coordinate, and that NaN is
							// passed on into the marker position.
							taxi.setLatitude(jArray.optJSONObject(i).optDouble("latitude"));
							taxi.setLongitude(jArray.optJSONObject(i).optDouble("longitude"));
							
							alTaxi.add(taxi);
						}
						
						addMarkers(alTaxi); 
						
						
						
					} else {
						Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();					
					}
				}
			} catch (Exception e) {
				// Parse errors, including a missing "message" read by getString, are only printed;
				// the user sees no toast.
				e.printStackTrace();
			}
		}
		
	}
	
	public void addMarkers(ArrayList<Taxi> alTaxi){
		for(int i=0; i < alTaxi.size(); i++){
			// The id is stored as text, for example 42 becomes "42", because the click handler
			// reads it back from the snippet.
			MarkerOptions markerOptioon = new MarkerOptions()
					.position(new LatLng(alTaxi.get(i).getLatitude(), alTaxi.get(i).getLongitude()))
					.title(alTaxi.get(i).getName())
					.snippet(alTaxi.get(i).getId()+"");
			
			// Each marker appears only when its icon task finishes, so markers can show up in a
			// different order from the list.
			new LoadMarkerIconTask().execute(markerOptioon, alTaxi.get(i));
			
		} 
	}
	
	/**
	 * Expects params[0] to be the MarkerOptions and params[1] the Taxi; the casts in
	 * doInBackground depend on that order.
	 */
	private class LoadMarkerIconTask extends AsyncTask<Object, Void, Void>{
		private MarkerOptions markerOptioon;
		private Taxi taxi;
		private Bitmap bitmap;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}
		@Override
		protected Void doInBackground(Object... params) {
			try {
				markerOptioon = (MarkerOptions) params[0];
				taxi = (Taxi) params[1];
				String path = taxi.getPath(); 
				System.out.println(path);
				// If the URL is malformed or the download fails, bitmap stays null and
				// onPostExecute uses a bundled icon.
				InputStream in = new URL(path).openConnection().getInputStream();
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if(bitmap != null){
				markerOptioon.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
			} else {
				// Fallback icons: "taxi" uses the taxi marker, and "loading" uses the three or
				// four marker based on the sub type; any other type keeps the map's default
				// marker.
				if(userType.equalsIgnoreCase("taxi"))
					markerOptioon.icon(BitmapDescriptorFactory.fromResource(R.drawable.m_taxi_marker));
				else if(userType.equalsIgnoreCase("loading")){
					if(taxi.getSubType().equalsIgnoreCase("three"))
						markerOptioon.icon(BitmapDescriptorFactory.fromResource(R.drawable.m_loading_three_marker));
					else
						markerOptioon.icon(BitmapDescriptorFactory.fromResource(R.drawable.m_loading_four_marker));
				}
			}
			
			// Runs in onPostExecute, on the main thread, which the map requires for adding
			// markers.
			map.addMarker(markerOptioon);
			
		}
	}
	
}
