/*
 * Checks the car map screen. It opens on a type whose markers are titled by driver, the type
 * dialog lists four types, and picking one replaces the markers with that type's cars. Tapping a
 * marker then opens CarDetailActivity with the Car. markers waits for a newer list with every
 * marker shown, and sorts the titles so the assertion doesn't depend on the order markers are
 * added.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.allatec.android.R;
import com.allatec.pojo.Car;
import com.allatec.testing.Ui;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CarActivityTest {

	@Test
	public void searchesTheShownTypeThenThePickedOneAndAMarkerOpensThatCar() throws Exception {
		Ui.device(true);
		CarActivity cars = Ui.open(CarActivity.class, null);
		assertEquals(Arrays.asList("AnilKumar", "VikasYadav"), markers(cars, null));

		List<Car> before = cars.list;
		Ui.click(cars, R.id.ll_car_type);
		// The first child of the dialog's view is taken to be its ListView.
		ListView types = (ListView) ((ViewGroup) Shadows.shadowOf(Ui.dialog()).getView()).getChildAt(0);
		assertEquals(Arrays.asList("traveler", "tavera", "inova", "indigo"), Ui.texts(types));
		// Index 2 is inova, which the type label must then show.
		Ui.clickItem(types, 2);
		assertEquals("inova", Ui.text(cars, R.id.tv_car_type));
		// Saving the earlier list makes this wait skip the first search's result.
		assertEquals(Arrays.asList("SanjayMehta"), markers(cars, before));

		Ui.map(cars).getChildAt(0).performClick();
		Intent detail = Ui.nextStarted();
		assertEquals(CarDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("Toyota Innova", ((Car) detail.getSerializableExtra("data")).getVehicalName());
	}

	@Test
	public void aTypePickedWhileTheMarkersLoadShowsOnlyItsOwnCars() throws Exception {
		Ui.device(true);
		final CarActivity cars = Ui.open(CarActivity.class, null);
		Ui.waitFor("the cars", new Callable<Boolean>() {
			public Boolean call() {
				return cars.list != null;
			}
		});
		// The travelers' icons are still loading when the type is picked.
		List<Car> before = cars.list;
		cars.findViewById(R.id.ll_car_type).performClick();
		Ui.clickItem((ListView) ((ViewGroup) Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0), 2);
		// If a traveler marker from the first search arrived late, this single-title assertion
		// would fail.
		assertEquals(Arrays.asList("SanjayMehta"), markers(cars, before));
		Ui.map(cars).getChildAt(0).performClick();
		assertEquals("Toyota Innova", ((Car) Ui.nextStarted().getSerializableExtra("data")).getVehicalName());
	}

	/** The marker titles once a search newer than the one that gave the previous list has all its markers shown. */
	private static List<String> markers(final CarActivity a, final List<Car> previous) throws Exception {
		Ui.waitFor("the markers", new Callable<Boolean>() {
			public Boolean call() {
				return a.list != null && a.list != previous && Ui.map(a).getChildCount() == a.list.size();
			}
		});
		List<String> titles = Ui.texts(Ui.map(a));
		// Sorting puts the titles in alphabetical order, for example AnilKumar before VikasYadav.
		Collections.sort(titles);
		return titles;
	}
}
