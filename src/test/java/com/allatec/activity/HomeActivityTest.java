/*
 * Tests HomeActivity's category icon grid. Global strings for city and type are set before the
 * screen opens with the "CALL" extra. The first test waits for the icons, taps the second one and
 * opens the result list it starts, then checks that list's first company. The second test holds
 * the icons' AsyncTask on a paused executor and turns the screen while it is held. It then checks
 * that the loading dialog closed and that the turned screen still receives the icons.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.allatec.adapter.CommonUtility;
import com.allatec.android.R;
import com.allatec.testing.Ui;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void showsTheCategorysIconsAndATapListsThatSubCategorysCompaniesInTheCity() throws Exception {
		// These values are stored before the activity is created, so the screen starts with city
		// id 1 and type Hire.
		CommonUtility.setGlobalString(Ui.app(), "CITY", "Indore");
		CommonUtility.setGlobalString(Ui.app(), "CITY_ID", "1");
		CommonUtility.setGlobalString(Ui.app(), "TYPE", "Hire");
		HomeActivity home = Ui.open(HomeActivity.class, new Intent().putExtra("CALL", "1"));
		final LinearLayout grid = (LinearLayout) home.findViewById(R.id.llMain);
		Ui.waitFor("the icons", new Callable<Boolean>() {
			public Boolean call() {
				return grid.getChildCount() > 0;
			}
		});
		// Ui.texts collects the grid's texts in child order, which is the order the three icons
		// appear in.
		assertEquals(Arrays.asList("Car Hire", "Bus Hire", "Tempo Hire"), Ui.texts(grid));

		// ivsecond is the second icon, Bus Hire, so the result list is expected to start with a
		// bus hire company.
		grid.findViewById(R.id.ivsecond).performClick();
		Intent next = Ui.nextStarted();
		assertEquals(ResultListActivity.class.getName(), next.getComponent().getClassName());
		final ListView list = (ListView) Ui.open(next).findViewById(R.id.lvSearch);
		Ui.waitFor("the companies", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		// The first row joins title, area, mobile and landline with " | ".
		assertEquals("City Bus Hire | Rajwada | 9826000333 | 0731 2500111", Ui.texts(list).get(0));
	}

	@Test
	public void turningTheScreenWhileTheIconsLoadClosesTheirLoadingDialog() throws Exception {
		CommonUtility.setGlobalString(Ui.app(), "CITY", "Indore");
		CommonUtility.setGlobalString(Ui.app(), "CITY_ID", "1");
		// The icons' request is held, as a slow network holds it, until the screen has turned.
		PausedExecutorService network = new PausedExecutorService();
		// Every AsyncTask now runs on the paused executor, so the icons' request stays queued
		// until runAll.
		ShadowPausedAsyncTask.overrideExecutor(network);
		// The screen is built with buildActivity rather than Ui.open so the test keeps the
		// controller it needs for recreate.
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
				new Intent(Ui.app(), HomeActivity.class).putExtra("CALL", "1")).setup();
		// With the request held, the newest dialog is the loading dialog shown at start.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// recreate destroys this instance and builds a new one, so the old instance's dialog has
		// to be dismissed during that.
		home.recreate();
		assertFalse(loading.isShowing());

		// runAll releases the held request only after the turn, so its result reaches the
		// recreated screen.
		network.runAll();
		// home.get() now returns the recreated instance, not the one that showed the dialog.
		final LinearLayout grid = (LinearLayout) home.get().findViewById(R.id.llMain);
		Ui.waitFor("the turned screen's icons", new Callable<Boolean>() {
			public Boolean call() {
				return grid.getChildCount() > 0;
			}
		});
		assertEquals(Arrays.asList("Car Hire", "Bus Hire", "Tempo Hire"), Ui.texts(grid));
	}
}
