/*
 * Drives the home grid through its city rule. A category tapped with no city saved only shows a
 * toast. A city chosen in the City screen or in the tvcity picker is saved to the default
 * preferences, and the same tap then opens SubCategoryActivity. Other tests check the events page
 * and that the post-ad icon on three screens opens PostNewAdActivity.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.allatec.android.R;
import com.allatec.testing.Ui;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewDeshBoardTest {

	/** Taps a cell of the home grid: a row and one of the cells ll_row_category_one/two/three. */
	private static void tapCell(NewDeshBoard home, int row, int cell) {
		// The row view comes from getView with a null convertView, so its click listeners are the
		// ones the adapter sets; Ui.idle then runs before the caller asserts.
		ListView list = (ListView) home.findViewById(R.id.lst_home_items);
		list.getAdapter().getView(row, null, list).findViewById(cell).performClick();
		Ui.idle();
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(Ui.app());
	}

	@Test
	public void withNoCityChosenACategoryAsksForOneAndTheCityScreensChoiceIsUsedOnReturn() throws Exception {
		// A controller is used so the home screen can be paused, stopped and restarted around the
		// City screen, as a real back stack would do.
		ActivityController<NewDeshBoard> screen = Robolectric.buildActivity(NewDeshBoard.class).setup();
		NewDeshBoard home = screen.get();
		tapCell(home, 1, R.id.ll_row_category_three); // Hire
		assertEquals("Please Select City", Ui.toast());
		// Without a city nothing is started; only the toast appears.
		assertNull(shadowOf(Ui.app()).getNextStartedActivity());

		// Menu, Change City: the City screen saves Nagpur and closes, and the home screen shows again.
		home.findViewById(R.id.iv_menu).performClick();
		home.findViewById(R.id.ll_change_city).performClick();
		// The City screen covers home, so home is paused and stopped first; restart and resume
		// then make it show the saved city.
		screen.pause().stop();
		City city = (City) Ui.open(Ui.nextStarted());
		Ui.type(city, R.id.et_city_search, "Nagpur");
		// Lets the search filter the list before item 0, Nagpur, is clicked.
		Ui.idle();
		Ui.clickItem((ListView) city.findViewById(R.id.lst_city), 0);
		screen.restart().resume();
		// The city is stored and shown with a trailing space, here "Nagpur ".
		assertEquals("Nagpur ", Ui.text(home, R.id.tvcity));
		tapCell(home, 1, R.id.ll_row_category_three);
		assertEquals(SubCategoryActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
	}

	@Test
	public void thePickerFiltersSavesTheCityAndACategoryThenOpensItsSubCategories() throws Exception {
		NewDeshBoard home = Ui.open(NewDeshBoard.class, null);
		Ui.click(home, R.id.tvcity);
		AlertDialog picker = Ui.dialog();
		// The picker's view is a LinearLayout with the search EditText at child 0 and the city
		// ListView at child 1.
		LinearLayout layout = (LinearLayout) shadowOf(picker).getView();
		ListView cities = (ListView) layout.getChildAt(1);
		((EditText) layout.getChildAt(0)).setText("pun");
		// Once "pun" is typed, idling lets the filter run; only Pune matches.
		Ui.idle();
		assertEquals(Arrays.asList("Pune"), Ui.texts(cities));
		Ui.clickItem(cities, 0);

		assertFalse(picker.isShowing());
		assertEquals("Pune ", Ui.text(home, R.id.tvcity));
		assertEquals("Pune ", prefs().getString("default_city", ""));
		// Picking Pune saves "Pune " under default_city and "9" under default_city_id.
		assertEquals("9", prefs().getString("default_city_id", ""));

		tapCell(home, 1, R.id.ll_row_category_three); // Hire
		Intent next = Ui.nextStarted();
		assertEquals(SubCategoryActivity.class.getName(), next.getComponent().getClassName());
		// Hire, row 1 cell three, passes category_id 1 as a long extra.
		assertEquals(1L, next.getLongExtra("category_id", 0));
	}

	@Test
	public void bookEventsOpensTheEventsPage() throws Exception {
		// Saving a city first gets past the "Please Select City" check, so the tap goes through.
		prefs().edit().putString("default_city", "Indore ").putString("default_city_id", "1").commit();
		NewDeshBoard home = Ui.open(NewDeshBoard.class, null);
		tapCell(home, 0, R.id.ll_row_category_one); // Book Events
		WebViewActivity page = (WebViewActivity) Ui.open(Ui.nextStarted());
		assertEquals("http://events.example/", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void thePostAdIconOpensPostingOnHomeSubCategoryAndResults() throws Exception {
		prefs().edit().putString("default_city", "Indore ").putString("default_city_id", "1").commit();
		NewDeshBoard home = Ui.open(NewDeshBoard.class, null);
		SubCategoryActivity subs = Ui.open(SubCategoryActivity.class, new Intent().putExtra("category_id", 1L));
		SearchReasultActivity results = Ui.open(SearchReasultActivity.class,
				new Intent().putExtra("city_id", "1").putExtra("category_id", "101"));
		// Opening the three screens can start activities; clearing them means each nextStarted
		// below comes from an icon click.
		shadowOf(Ui.app()).clearNextStartedActivities();
		for (View icon : new View[] { home.findViewById(R.id.iv_post_new_add_all_screen),
				subs.findViewById(R.id.iv_post_new_add_all_screen), results.findViewById(R.id.iv_post_new_add_all_screen) }) {
			icon.performClick();
			assertEquals(PostNewAdActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
		}
	}
}
