/*
 * Tests MapActivity's driver markers. Ui.device sets the device's location state before each
 * screen opens. The first test picks the dashboard entries -2 and -1, checks the marker titles
 * each one shows, and taps one driver's marker to start booking. The second opens the map without
 * location, accepts the settings prompt, then stops and restarts the same screen with location on.
 * markers waits until every found driver has a marker and returns the titles sorted.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.allatec.testing.Ui;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

	@Test
	public void autoAndLoadingShowTheirDriversAndATapBooksTheDriver() throws Exception {
		Ui.device(true);
		// The city id is stored before the dashboard opens.
		PreferenceManager.getDefaultSharedPreferences(Ui.app()).edit().putString("default_city_id", "1").commit();
		NewDeshBoard home = Ui.open(NewDeshBoard.class, null);
		// Entry -2 starts a map listing other drivers than entry -1 does, which is the taxi list
		// opened next.
		home.selectedId(-2);
		assertEquals(Arrays.asList("Dinesh", "Mahesh"), markers((MapActivity) Ui.open(Ui.nextStarted())));

		home.selectedId(-1);
		MapActivity taxis = (MapActivity) Ui.open(Ui.nextStarted());
		assertEquals(Arrays.asList("Ramesh", "Suresh"), markers(taxis));
		// Markers are not in a fixed order, so the loop finds Suresh's marker by its text before
		// clicking it.
		for (int i = 0; i < Ui.map(taxis).getChildCount(); i++)
			if (Ui.texts(Ui.map(taxis).getChildAt(i)).contains("Suresh"))
				Ui.map(taxis).getChildAt(i).performClick();
		Intent book = Ui.nextStarted();
		assertEquals(BookTaxiActivity.class.getName(), book.getComponent().getClassName());
		// The booking intent carries the tapped marker's driver id as a string.
		assertEquals("502", book.getStringExtra("driver_id"));
	}

	@Test
	public void withoutAFixItOffersTheLocationSettingsAndSearchesOnceBackWithOne() throws Exception {
		Ui.device(false);
		// buildActivity keeps the controller so the same instance can later be paused, stopped,
		// restarted and resumed.
		ActivityController<MapActivity> screen = Robolectric.buildActivity(MapActivity.class,
				new Intent().putExtra("user_type", "taxi")).setup();
		MapActivity map = screen.get();
		AlertDialog alert = Ui.dialog();
		assertEquals("GPS is not enabled. Do you want to go to the settings menu?", Shadows.shadowOf(alert).getMessage());
		// With no location fix, no search has run, so the driver list is still null.
		assertNull(map.alTaxi);
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, Ui.nextStarted().getAction());

		// Location turned on in the settings, then back to the same screen.
		screen.pause().stop();
		Ui.device(true);
		screen.restart().resume();
		assertEquals(Arrays.asList("Ramesh", "Suresh"), markers(map));
	}

	/** The titles of the map's markers once the search's markers are all on it. */
	private static List<String> markers(final MapActivity a) throws Exception {
		Ui.waitFor("the markers", new Callable<Boolean>() {
			public Boolean call() {
				// The count must equal alTaxi's size, so the wait only ends once every found
				// driver has its marker.
				return a.alTaxi != null && Ui.map(a).getChildCount() == a.alTaxi.size();
			}
		});
		List<String> titles = Ui.texts(Ui.map(a));
		// Sorting makes the comparison independent of the order markers were added.
		Collections.sort(titles);
		return titles;
	}
}
