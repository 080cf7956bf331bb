/*
 * Checks the city picker. It lists 232 cities starting Agar, Agra, Ahmadnagar, and typing filters
 * them regardless of case. Tapping a city saves its name and id and finishes the screen.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.allatec.android.R;
import com.allatec.testing.Ui;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CityTest {

	@Test
	public void listsTheDatabaseCitiesFiltersThemAndSavesTheTappedOne() throws Exception {
		City screen = Ui.open(City.class, null);
		ListView cities = (ListView) screen.findViewById(R.id.lst_city);
		List<String> all = Ui.texts(cities);
		assertEquals(232, all.size());
		assertEquals(Arrays.asList("Agar", "Agra", "Ahmadnagar"), all.subList(0, 3));

		Ui.type(screen, R.id.et_city_search, "BHO");
		Ui.idle();
		// The upper-case query BHO still matches Bhopal, and nothing else.
		assertEquals(Arrays.asList("Bhopal"), Ui.texts(cities));
		Ui.clickItem(cities, 0);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Ui.app());
		// The saved name keeps a trailing space, and the id 17 is stored as a string.
		assertEquals("Bhopal ", prefs.getString("default_city", ""));
		assertEquals("17", prefs.getString("default_city_id", ""));
		assertTrue(screen.isFinishing());
	}
}
