/*
 * Checks the restaurant map. The shown type gets its markers, and a type picked from the dialog
 * starts a new search whose markers replace the old ones. This holds even when the type is picked
 * before the first search's markers finish. A marker tap starts RestaurentDetailActivity with that
 * restaurant, and each wait keys on a new list object in places.list.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.allatec.android.R;
import com.allatec.pojo.Restaurent;
import com.allatec.testing.Ui;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RestaurentActivityTest {

	@Test
	public void searchesTheShownTypeThenThePickedOneAndAMarkerOpensThatRestaurant() throws Exception {
		Ui.device(true);
		RestaurentActivity places = Ui.open(RestaurentActivity.class, null);
		assertEquals(Arrays.asList("Green Leaf"), markers(places, null));

		// Kept so the next search's list can be told apart from this one by identity.
		List<Restaurent> before = places.list;
		Ui.click(places, R.id.ll_restaurent_type);
		// The type dialog's view holds the type ListView at child 0.
		ListView types = (ListView) ((ViewGroup) Shadows.shadowOf(Ui.dialog()).getView()).getChildAt(0);
		// Type 5 in the list is Pub.
		assertEquals("Pub", Ui.texts(types).get(5));
		Ui.clickItem(types, 5);
		assertEquals("Pub", Ui.text(places, R.id.tv_reataurent_type));
		assertEquals(Arrays.asList("Night Owl"), markers(places, before));

		Ui.map(places).getChildAt(0).performClick();
		Intent detail = Ui.nextStarted();
		assertEquals(RestaurentDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("9827000006", ((Restaurent) detail.getSerializableExtra("data")).getMobileNo());
	}

	@Test
	public void aTypePickedWhileTheMarkersLoadShowsOnlyItsOwnRestaurants() throws Exception {
		Ui.device(true);
		final RestaurentActivity places = Ui.open(RestaurentActivity.class, null);
		// places.list is set once the first search answers, which can be before its markers have
		// all been added.
		Ui.waitFor("the restaurants", new Callable<Boolean>() {
			public Boolean call() {
				return places.list != null;
			}
		});
		// The Veg restaurant's icon is still loading when Pub is picked.
		List<Restaurent> before = places.list;
		places.findViewById(R.id.ll_restaurent_type).performClick();
		Ui.clickItem((ListView) ((ViewGroup) Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0), 5);
		// Only Night Owl may show; a marker still arriving from the earlier search must not be
		// added.
		assertEquals(Arrays.asList("Night Owl"), markers(places, before));
		Ui.map(places).getChildAt(0).performClick();
		assertEquals("9827000006", ((Restaurent) Ui.nextStarted().getSerializableExtra("data")).getMobileNo());
	}

	/** The marker titles once a search newer than the one that gave the previous list has all its markers shown. */
	private static List<String> markers(final RestaurentActivity a, final List<Restaurent> previous) throws Exception {
		Ui.waitFor("the markers", new Callable<Boolean>() {
			public Boolean call() {
				// list != previous compares identity, so a new search with equal contents still
				// counts; the marker count must equal the list size, so no marker is still
				// pending.
				return a.list != null && a.list != previous && Ui.map(a).getChildCount() == a.list.size();
			}
		});
		return Ui.texts(Ui.map(a));
	}
}
