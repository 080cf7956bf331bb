/*
 * Tests FoundAd, which lists ads matching the signed-in user's alerts. The first test has a seller
 * post three ads, then gives a buyer one "want" alert for a single state, city and category. It
 * expects just one matching offer in the list, and checks that row's visible and hidden texts.
 * Tapping the row must start a detail screen carrying the ad's company_id as "cid". The second
 * test signs in a user with no alerts and expects the service's message as a toast.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.allatec.android.R;
import com.allatec.testing.Ui;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FoundAdTest {

	@Test
	public void listsTheOffersMatchingTheUsersWantAlertAndOpensOne() throws Exception {
		String seller = Ui.signIn("seller");
		// Only this ad can match: the second is a "want" rather than an offer, and the third is in
		// city 2 rather than city 9.
		ad(seller, "Royal Enfield 2019", "Wakad", "9", "offer");
		ad(seller, "Wanted: any hatchback", "Baner", "9", "want");
		ad(seller, "Swift 2018", "Andheri", "2", "offer");
		String buyer = Ui.signIn("buyer");
		// The alert is sent under the buyer's own user_id, so FoundAd is expected to list ads for
		// that signed-in buyer.
		Ui.post("http://service.example/webservice/?act=add_alert", "user_id", buyer, "state_id", "2", "city_id", "9", "category_id", "1501",
				"category_type", "want");

		FoundAd a = Ui.open(FoundAd.class, null);
		final ListView list = (ListView) a.findViewById(R.id.lv_found_ad_list);
		Ui.waitFor("the found ads", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		// The row shows the posting date, so the expected value uses today's date in yyyy-MM-dd
		// form.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertEquals(Arrays.asList("Royal Enfield 2019 | Used Cars | Pune | Maharashtra | " + today), Ui.texts(list));
		// The row also holds the ad's type, area and status, in parts that FoundAd's adapter keeps hidden.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("I Offer | Wakad | Active", text(row, R.id.tv_row_ad_type) + " | " + text(row, R.id.tv_row_ad_area) + " | "
				+ text(row, R.id.tv_row_ad_status));

		Ui.clickItem(list, 0);
		Intent detail = Ui.nextStarted();
		// The seller's first ad in my_ads is taken as the tapped one, and its company_id must
		// equal the intent's "cid".
		String id = Ui.post("http://hireline.example/webservice/?act=my_ads", "user_id", seller).getJSONArray("myAddArr").getJSONObject(0)
				.getString("company_id");
		assertEquals(id, detail.getStringExtra("cid"));
		final Activity shown = Ui.open(detail);
		Ui.waitFor("the ad's details", new Callable<Boolean>() {
			public Boolean call() {
				// Waiting for the exact title confirms the detail screen loaded this ad and not
				// just some ad.
				return Ui.text(shown, R.id.tvcomptitle).equals("Royal Enfield 2019");
			}
		});
	}

	@Test
	public void withoutAlertsItShowsTheServicesMessage() throws Exception {
		Ui.signIn("newcomer");
		Ui.open(FoundAd.class, null);
		// The toast appears straight after opening, with no list to wait for.
		assertEquals("No ads match your alerts yet", Ui.toast());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** A used car ad, posted for the user as the post-ad screen does: an offer is found by "want" alerts. */
	private static void ad(String user, String title, String area, String city, String type) throws Exception {
		// alert_type is the opposite of type: "offer" posts "want", and any other type posts
		// "offer".
		Ui.post("http://classifieds.example/webservice/", "act", "userjoin", "user_id", user, "company_name", title, "area", area,
				"contact_per", "Seller", "mobileno", "9800000002", "email", "seller@mail.example", "state_id", "2", "city_id", city,
				"category_id", "1501", "category_type", type, "alert_type", type.equals("offer") ? "want" : "offer");
	}
}
