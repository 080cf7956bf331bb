/*
 * Drives the property search map. The type picked on the home screen, and then one picked on this
 * screen, must each replace the markers with that type's properties, and tapping a marker opens
 * its detail. markers tells a new result from the old one by object identity, so each test saves
 * the current list before changing the type.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.allatec.android.R;
import com.allatec.pojo.Property;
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
public class BuyPropertyActivityTest {

	@Test
	public void rentSearchesTheTypePickedOnHomeThenTheOnePickedHereAndAMarkerOpensIt() throws Exception {
		Ui.device(true);
		PreferenceManager.getDefaultSharedPreferences(Ui.app()).edit().putString("default_city_id", "1").commit();
		NewDeshBoard home = Ui.open(NewDeshBoard.class, null);
		// The id -6 is carried through as item_id and later as the detail's itemId, and its
		// results are titled Rent.
		home.selectedId(-6);
		// Index 3 of the type dialog is Plot, as the type extra checked next confirms.
		Ui.clickItem(types(), 3);
		Intent start = Ui.nextStarted();
		assertEquals("Plot", start.getStringExtra("type"));
		assertEquals(-6, start.getLongExtra("item_id", 0));
		BuyPropertyActivity rent = (BuyPropertyActivity) Ui.open(start);
		assertEquals(Arrays.asList("Plot Rent"), markers(rent, null));

		// The shown list is saved so markers waits for a different list object, not the one
		// already on the map.
		List<Property> before = rent.list;
		Ui.click(rent, R.id.ll_restaurent_type);
		// Index 1 is Shop.
		Ui.clickItem(types(), 1);
		assertEquals(Arrays.asList("Shop Rent"), markers(rent, before));
		Ui.map(rent).getChildAt(0).performClick();
		Intent detail = Ui.nextStarted();
		assertEquals(BuyPropertyDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(-6, detail.getLongExtra("itemId", 0));
		// The detail receives the tapped Property itself, and its price 9000 confirms it is the
		// Shop result.
		assertEquals("9000", ((Property) detail.getSerializableExtra("data")).getPropPrice());
	}

	@Test
	public void aTypeWithNothingToShowGetsTheServiceMessage() throws Exception {
		Ui.device(true);
		BuyPropertyActivity buy = Ui.open(BuyPropertyActivity.class, new Intent().putExtra("type", "Farm House").putExtra("item_id", -5L));
		// The toast shows the message the service returns for an empty result, and no marker is
		// added.
		assertEquals("No property of type Farm House found", Ui.toast());
		assertEquals(0, Ui.map(buy).getChildCount());
	}

	@Test
	public void aTypePickedWhileTheMarkersLoadShowsOnlyItsOwnProperties() throws Exception {
		Ui.device(true);
		final BuyPropertyActivity rent = Ui.open(BuyPropertyActivity.class, new Intent().putExtra("type", "Plot").putExtra("item_id", -6L));
		Ui.waitFor("the properties", new Callable<Boolean>() {
			public Boolean call() {
				return rent.list != null;
			}
		});
		// The plot's icon is still loading when Shop is picked.
		List<Property> before = rent.list;
		// If the older Plot search added its marker late, the map would hold two titles and the
		// Shop Rent assertion below would fail.
		rent.findViewById(R.id.ll_restaurent_type).performClick();
		Ui.clickItem((ListView) ((ViewGroup) Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0), 1);
		assertEquals(Arrays.asList("Shop Rent"), markers(rent, before));
		Ui.map(rent).getChildAt(0).performClick();
		// The only marker must carry the Shop property, not the Plot one from the older search.
		assertEquals("Shop Rent", ((Property) Ui.nextStarted().getSerializableExtra("data")).getName());
	}

	/** The list of the property-type dialog showing. */
	private static ListView types() throws Exception {
		// The first child of the dialog's view is taken to be its ListView.
		return (ListView) ((ViewGroup) Shadows.shadowOf(Ui.dialog()).getView()).getChildAt(0);
	}

	/** The marker titles once a search newer than the one that gave the previous list has all its markers shown. */
	private static List<String> markers(final BuyPropertyActivity a, final List<Property> previous) throws Exception {
		Ui.waitFor("the markers", new Callable<Boolean>() {
			public Boolean call() {
				// Three conditions must hold: a result exists, it is a different object from
				// previous (a null previous accepts any first result), and the map has exactly one
				// child per property.
				return a.list != null && a.list != previous && Ui.map(a).getChildCount() == a.list.size();
			}
		});
		return Ui.texts(Ui.map(a));
	}
}
