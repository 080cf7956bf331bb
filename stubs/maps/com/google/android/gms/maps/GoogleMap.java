// Stand-in for Google Play services Maps (a renderer), not the real library: just what the app's map
// screens call.
package com.google.android.gms.maps;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * Keeps the markers, the camera and the marker-click listener. While its fragment has a view,
 * every marker shows there as a clickable line with its title.
 */
public final class GoogleMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final ArrayList<Marker> markers = new ArrayList<Marker>();
	private OnMarkerClickListener markerClickListener;
	private CameraUpdate camera;
	private boolean myLocationEnabled;
	private LinearLayout view;

	GoogleMap() {
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void animateCamera(CameraUpdate update) {
		camera = update;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options.getPosition(), options.getTitle(), options.getSnippet());
		markers.add(marker);
		if (view != null)
			show(marker);
		return marker;
	}

	public void clear() {
		markers.clear();
		if (view != null)
			view.removeAllViews();
	}

	/** Called by SupportMapFragment when its view is made (null when it goes). */
	void attach(LinearLayout layout) {
		view = layout;
		if (view != null) {
			for (Marker marker : markers)
				show(marker);
		}
	}

	private void show(final Marker marker) {
		TextView line = new TextView(view.getContext());
		line.setText(marker.getTitle());
		line.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (markerClickListener != null)
					markerClickListener.onMarkerClick(marker);
			}
		});
		view.addView(line);
	}
}
