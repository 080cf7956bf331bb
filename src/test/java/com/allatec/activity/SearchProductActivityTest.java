/*
 * Drives the what/where search screen. Tests store the city in CommonUtility's global strings,
 * type the two fields, tap the search button, and wait on the results list, a dialog or a toast.
 * One test runs two searches on the same activity to check that the second result replaces the
 * first rather than adding to it. Empty fields are reported by an alert dialog.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;

import com.allatec.adapter.CommonUtility;
import com.allatec.android.R;
import com.allatec.testing.Ui;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchProductActivityTest {

	@Test
	public void findsWhatWhereInTheCityAndARowOpensOrEnquiresOfItsCompanyAndTheNextSearchReplacesTheRows() throws Exception {
		// The city name and id are stored before the activity opens; the assertion below expects
		// the stored name on screen at start.
		CommonUtility.setGlobalString(Ui.app(), "CITY", "Indore");
		CommonUtility.setGlobalString(Ui.app(), "CITY_ID", "1");
		SearchProductActivity search = Ui.open(SearchProductActivity.class, null);
		assertEquals("Indore", Ui.text(search, R.id.tvSelectedCity));
		// "car" is the category (Car Hire) of Indore Cabs, the one company in Palasia.
		Ui.type(search, R.id.tvWhat, "car");
		Ui.type(search, R.id.tvWhere, "Palasia");
		Ui.click(search, R.id.ibSearch);
		final ListView list = (ListView) search.findViewById(R.id.listSearch);
		Ui.waitFor("the companies", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		// Only one row is expected: the where field narrows the category's companies to a single
		// area.
		assertEquals(Arrays.asList("Indore Cabs | Palasia | 9826000222 | 0731 2500074"), Ui.texts(list));

		Ui.clickItem(list, 0);
		Intent detail = Ui.nextStarted();
		assertEquals(CompanyDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra("cid"));

		list.getAdapter().getView(0, null, list).findViewById(R.id.ibSendRequest).performClick();
		Intent enquiry = Ui.nextStarted();
		assertEquals(SendEnquiryActivity.class.getName(), enquiry.getComponent().getClassName());
		assertEquals("2", enquiry.getStringExtra("company_id"));
		assertEquals("Indore Cabs", enquiry.getStringExtra("company_title"));

		// A second search on the same screen lists only its own match.
		Ui.type(search, R.id.tvWhere, "Vijay Nagar");
		Ui.click(search, R.id.ibSearch);
		Ui.waitFor("the second search's companies", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		// Exactly one row for the second area; rows left from the first search would make this
		// list longer.
		assertEquals(Arrays.asList("Malwa Car Rentals | Vijay Nagar | 9826000111 | 0731 2500037"), Ui.texts(list));
	}

	@Test
	public void aSearchWithoutMatchesSaysSo() throws Exception {
		// Only the city id is stored here. The what term with this area is expected to give the
		// no-record dialog.
		CommonUtility.setGlobalString(Ui.app(), "CITY_ID", "1");
		SearchProductActivity search = Ui.open(SearchProductActivity.class, null);
		Ui.type(search, R.id.tvWhat, "tempo");
		Ui.type(search, R.id.tvWhere, "Palasia");
		Ui.click(search, R.id.ibSearch);
		Ui.waitFor("the search", new Callable<Boolean>() {
			public Boolean call() {
				Dialog latest = ShadowDialog.getLatestDialog();
				return !(latest instanceof ProgressDialog && latest.isShowing());
			}
		});
		assertEquals("There is no record found in this Category", shadowOf(Ui.dialog()).getMessage());
	}

	@Test
	public void withTheServiceDownTheSearchSaysSo() throws Exception {
		// The property is cleared in finally so no other test runs with it set.
		System.setProperty("stub.down", "true");
		try {
			SearchProductActivity search = Ui.open(SearchProductActivity.class, null);
			Ui.type(search, R.id.tvWhat, "car");
			Ui.type(search, R.id.tvWhere, "Palasia");
			Ui.click(search, R.id.ibSearch);
			// This waits on the toast itself, since the request starts with the click, not when
			// the screen opens.
			Ui.waitFor("the search", new Callable<Boolean>() {
				public Boolean call() {
					return ShadowToast.showedToast("Error in network");
				}
			});
		} finally {
			System.clearProperty("stub.down");
		}
	}

	@Test
	public void anEmptyWhatOrWhereIsAskedFor() throws Exception {
		// The what field is left empty, so the what keyword is the first thing asked for. The
		// where field is checked only once what is filled.
		SearchProductActivity search = Ui.open(SearchProductActivity.class, null);
		Ui.type(search, R.id.tvWhere, "Palasia");
		Ui.click(search, R.id.ibSearch);
		assertEquals("Please enter What keyword", shadowOf(Ui.dialog()).getMessage());
		// Dismissing the first dialog means Ui.dialog, which waits for the latest alert dialog to
		// be showing, cannot pass on the old one if no second dialog appears.
		Ui.dialog().dismiss();
		Ui.type(search, R.id.tvWhat, "car");
		Ui.type(search, R.id.tvWhere, "");
		Ui.click(search, R.id.ibSearch);
		assertEquals("Please enter the area", shadowOf(Ui.dialog()).getMessage());
	}
}
