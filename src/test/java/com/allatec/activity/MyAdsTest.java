/*
 * Tests MyAds, the list of the signed-in user's own ads. The seller posts two ads and another user
 * posts one, then "user_id" is set to the seller. The list must show only the seller's two ads
 * with their loaded logos. Deleting the first ad shows a toast and reopens MyAds, which then lists
 * the remaining ad. A user with no ads gets the service's message as a toast.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.allatec.android.R;
import com.allatec.testing.Ui;
import com.allatec.utils.Common;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAdsTest {

	@Test
	public void listsTheUsersAdsAndDeletesOne() throws Exception {
		String user = Ui.signIn("seller");
		post(user, "Maple study table", "Civil Lines", "1502", "4500");
		post(user, "Honda City 2015", "Arera Colony", "1501", "0");
		// The other user's ad is posted so the list can be shown to leave it out.
		post(Ui.signIn("other"), "Someone else's bike", "MP Nagar", "1501", "30000");
		// Setting "user_id" after both sign-ins makes the seller the user whose ads MyAds
		// requests.
		Common.setValue(Ui.app(), "user_id", user);

		MyAds a = Ui.open(MyAds.class, null);
		final ListView list = (ListView) a.findViewById(R.id.lv_my_ad_list);
		Ui.waitFor("the ads", new Callable<Boolean>() {
			public Boolean call() {
				// The logo, stubs/images/logo.png (64 px wide), has replaced the 48 px placeholder.
				return list.getChildCount() == 2 && ((BitmapDrawable) ((ImageView) list.getChildAt(0).findViewById(R.id.iv_row_list_image))
						.getDrawable()).getBitmap().getWidth() == 64;
			}
		});
		// The second ad was posted with price "0", and its row has no price part, unlike the first
		// ad's 4500.
		assertEquals(Arrays.asList("Maple study table | 9800000001 | Civil Lines | Category : Used Furniture | 4500 | Delete",
				"Honda City 2015 | 9800000001 | Arera Colony | Category : Used Cars | Delete"), Ui.texts(list));

		// getView builds a new first row, the study table, and its delete button is tapped
		// directly.
		list.getAdapter().getView(0, null, list).findViewById(R.id.tv_row_list_delete).performClick();
		assertEquals("Your ad is deleted", Ui.toast());
		// Deleting finishes the screen and starts MyAds again, which is opened below.
		assertTrue(a.isFinishing());
		MyAds again = (MyAds) Ui.open(Ui.nextStarted());
		final ListView left = (ListView) again.findViewById(R.id.lv_my_ad_list);
		Ui.waitFor("the ads", new Callable<Boolean>() {
			public Boolean call() {
				return left.getAdapter() != null;
			}
		});
		// Only the Honda ad is left after the study table is deleted.
		assertEquals(Arrays.asList("Honda City 2015 | 9800000001 | Arera Colony | Category : Used Cars | Delete"), Ui.texts(left));
	}

	@Test
	public void withNoAdsPostedItShowsTheServicesMessage() throws Exception {
		Ui.signIn("newcomer");
		Ui.open(MyAds.class, null);
		// The toast appears straight after opening, since there is no list to load.
		assertEquals("You have not posted any ad yet", Ui.toast());
	}

	/** An ad in Bhopal, posted for the user as the post-ad screen does. */
	private static void post(String user, String title, String area, String subCategory, String price) throws Exception {
		// Every ad is posted in state 1, city 17 as an offer; subCategory selects the category
		// line shown in each row.
		Ui.post("http://classifieds.example/webservice/", "act", "userjoin", "user_id", user, "company_name", title, "area", area,
				"contact_per", "Seller", "mobileno", "9800000001", "email", "seller@mail.example", "state_id", "1", "city_id", "17",
				"category_id", subCategory, "max_amount", price, "category_type", "offer", "alert_type", "want");
	}
}
