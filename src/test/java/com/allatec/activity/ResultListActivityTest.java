/*
 * Exercises the company list opened for a category in a city. Each test opens the activity with
 * the category's extras and waits through Ui.waitFor, either until the list has an adapter or
 * until the loading dialog has closed. It then checks rows, started intents, dialogs or toasts.
 * Rows are compared as Ui.texts renders them: the visible texts of each item, trimmed and joined
 * with " | ". The service-down case sets the stub.down system property only inside try and clears
 * it in finally, so later tests in the same JVM see it unset.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.allatec.android.R;
import com.allatec.testing.Ui;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultListActivityTest {

	@Test
	public void aRowOpensItsCompanyAndItsSendIconAnEnquiryToIt() throws Exception {
		// Category 101 in city 1 is the search whose results the assertions below expect. The
		// first row is checked in full and the second by its title only.
		Intent extras = new Intent().putExtra("TEXT", "Car Hire").putExtra("category_id", "101").putExtra("TYPE", "Hire")
				.putExtra("CITY", "Indore").putExtra("ID", "1");
		ResultListActivity results = Ui.open(ResultListActivity.class, extras);
		final ListView list = (ListView) results.findViewById(R.id.lvSearch);
		// A non-null adapter is taken as the sign that the results have arrived; reading rows
		// earlier could see none.
		Ui.waitFor("the companies", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		assertEquals("Indore", Ui.text(results, R.id.tvcityR));
		List<String> rows = Ui.texts(list);
		assertEquals("Malwa Car Rentals | Vijay Nagar | 9826000111 | 0731 2500037", rows.get(0));
		// Splitting on the escaped pipe keeps just the title, the first of the row's joined texts.
		assertEquals("Indore Cabs", rows.get(1).split(" \\| ")[0]);

		// Ui.clickItem builds the row view and calls performItemClick, then idles the main looper
		// so the started intent is recorded before nextStarted reads it.
		Ui.clickItem(list, 1);
		Intent detail = Ui.nextStarted();
		assertEquals(CompanyDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The second row carries company id 2 as a string under cid; the enquiry below expects the
		// same id under company_id.
		assertEquals("2", detail.getStringExtra("cid"));

		// The send button sits inside the row, so row 1 is built afresh and its button clicked
		// directly rather than through the list's item click.
		list.getAdapter().getView(1, null, list).findViewById(R.id.ibSendRequest).performClick();
		Intent enquiry = Ui.nextStarted();
		assertEquals(SendEnquiryActivity.class.getName(), enquiry.getComponent().getClassName());
		assertEquals("2", enquiry.getStringExtra("company_id"));
		assertEquals("Indore Cabs", enquiry.getStringExtra("company_title"));
	}

	@Test
	public void aRowReusedOfflineShowsNoLogoOfTheCompanyBefore() throws Exception {
		ResultListActivity results = Ui.open(ResultListActivity.class, new Intent().putExtra("TEXT", "Car Hire")
				.putExtra("category_id", "101").putExtra("TYPE", "Hire").putExtra("CITY", "Indore").putExtra("ID", "1"));
		final ListView list = (ListView) results.findViewById(R.id.lvSearch);
		Ui.waitFor("the companies", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		final ImageView logo = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.propertythum_imageview);
		// Waits until the first row's image is a bitmap, so the view reused below really held a
		// company's picture.
		Ui.waitFor("the first company's logo", new Callable<Boolean>() {
			public Boolean call() {
				return logo.getDrawable() instanceof BitmapDrawable;
			}
		});
		// Clearing the active network makes the device look offline before the row is rebound.
		shadowOf((ConnectivityManager) Ui.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Passing the first row's view (the logo's parent) as convertView asks the adapter to
		// rebind it for row 1, as list recycling does.
		View reused = list.getAdapter().getView(1, (View) logo.getParent(), list);
		assertEquals("Indore Cabs", ((TextView) reused.findViewById(R.id.tvCompTitle)).getText().toString());
		Drawable shown = ((ImageView) reused.findViewById(R.id.propertythum_imageview)).getDrawable();
		// Either a non-bitmap drawable or a bitmap drawable without a bitmap counts as no logo;
		// row 0's picture left in place would fail.
		assertTrue("no logo", !(shown instanceof BitmapDrawable) || ((BitmapDrawable) shown).getBitmap() == null);
	}

	@Test
	public void aCategoryWithoutCompaniesSaysSo() throws Exception {
		// Category 103 in city 1 is expected to have no companies.
		Ui.open(ResultListActivity.class, new Intent().putExtra("TEXT", "Tempo Hire").putExtra("category_id", "103")
				.putExtra("TYPE", "Hire").putExtra("CITY", "Indore").putExtra("ID", "1"));
		waitForTheSearch();
		// Ui.dialog waits for a showing alert dialog, so the message is read only once the empty
		// result has been reported.
		assertEquals("There is no record found in this Category", shadowOf(Ui.dialog()).getMessage());
	}

	@Test
	public void withTheServiceDownTheLoadingEndsAndSaysSo() throws Exception {
		System.setProperty("stub.down", "true");
		try {
			Ui.open(ResultListActivity.class, new Intent().putExtra("TEXT", "Car Hire").putExtra("category_id", "101")
					.putExtra("TYPE", "Hire").putExtra("CITY", "Indore").putExtra("ID", "1"));
			waitForTheSearch();
			// showedToast looks through every toast shown so far for this text, not only the
			// latest one.
			assertTrue(ShadowToast.showedToast("Error in network"));
		} finally {
			System.clearProperty("stub.down");
		}
	}

	/** Waits until the search's loading dialog has closed. */
	private static void waitForTheSearch() throws Exception {
		Ui.waitFor("the search", new Callable<Boolean>() {
			public Boolean call() {
				Dialog latest = ShadowDialog.getLatestDialog();
				// True when the latest dialog is not a showing ProgressDialog. With no dialog at
				// all, getLatestDialog returns null, the instanceof is false and the wait ends at
				// once.
				return !(latest instanceof ProgressDialog && latest.isShowing());
			}
		});
	}
}
