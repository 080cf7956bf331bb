/*
 * Drives the alert-creation screen under Robolectric by filling its category, sub-category, state
 * and city pickers and the want choice. The tests then check the toast, the screen that starts
 * next, and what the my_alert action returns for the signed-in user. Each test signs in under its
 * own name, and the id that Ui.signIn returns is the user_id posted to my_alert.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.allatec.android.R;
import com.allatec.testing.Ui;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddAlertActivityTest {

	@Test
	public void createsAWantAlertForTheUserAndOpensTheHomeScreen() throws Exception {
		String user = Ui.signIn("alerter");
		AddAlertActivity a = Ui.open(AddAlertActivity.class, null);
		Ui.pick(a, R.id.tv_add_alert_category, "Education");
		Ui.pick(a, R.id.tv_add_alert_sub_category, "Schools");
		Ui.pick(a, R.id.tv_add_alert_state, "Madhya Pradesh");
		Ui.pick(a, R.id.tv_add_alert_city, "Gwalior");
		Ui.click(a, R.id.rb_add_alert_want);
		Ui.click(a, R.id.btn_add_alert_create_alert);
		assertEquals("Your alert is created", Ui.toast());
		assertEquals(NewHomeActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());

		JSONObject alert = Ui.post("http://hireline.example/webservice/?act=my_alert", "user_id", user).getJSONArray("search_result")
				.getJSONObject(0);
		// Six fields of the first search_result entry are joined with " | ", so one assertion
		// covers names, ids and the want type together.
		assertEquals("Schools | 802 | Gwalior | 46 | Madhya Pradesh | want", alert.getString("category_name") + " | " + alert.getString("category_id")
				+ " | " + alert.getString("city_name") + " | " + alert.getString("city_id") + " | " + alert.getString("state_name") + " | "
				+ alert.getString("category_type"));
	}

	@Test
	public void withoutACityItSaysSoAndCreatesNothing() throws Exception {
		String user = Ui.signIn("nocity");
		AddAlertActivity a = Ui.open(AddAlertActivity.class, null);
		// Tapping the city before any state is picked only shows a toast; this is the first of the
		// two toasts counted below.
		Ui.click(a, R.id.tv_add_alert_city);
		assertEquals("Please Select State", Ui.toast());
		Ui.pick(a, R.id.tv_add_alert_category, "Education");
		Ui.pick(a, R.id.tv_add_alert_sub_category, "Schools");
		Ui.pick(a, R.id.tv_add_alert_state, "Madhya Pradesh");
		Ui.click(a, R.id.btn_add_alert_create_alert);
		assertEquals("Please Select City", Ui.toast());
		// Exactly two toasts are allowed: the state prompt and the missing city. A toast for any
		// other field would fail here.
		assertEquals(2, ShadowToast.shownToastCount());
		// No activity was started, so the screen stayed open.
		assertNull(shadowOf(Ui.app()).getNextStartedActivity());
		// The service's empty-list message confirms nothing was stored for this user.
		assertEquals("You have not created any alert yet",
				Ui.post("http://hireline.example/webservice/?act=my_alert", "user_id", user).getString("message"));
	}

	@Test
	public void anotherCategoryOrStateDropsTheSubCategoryAndCityPickedForTheOldOne() throws Exception {
		String user = Ui.signIn("changer");
		AddAlertActivity a = Ui.open(AddAlertActivity.class, null);
		Ui.pick(a, R.id.tv_add_alert_category, "Education");
		Ui.pick(a, R.id.tv_add_alert_sub_category, "Schools");
		Ui.pick(a, R.id.tv_add_alert_state, "Madhya Pradesh");
		Ui.pick(a, R.id.tv_add_alert_city, "Gwalior");
		// Changing the category and then the state must clear the sub-category and city picked for
		// the old values. The joined text is empty only if both are cleared.
		Ui.pick(a, R.id.tv_add_alert_category, "Wedding");
		Ui.pick(a, R.id.tv_add_alert_state, "Maharashtra");
		assertEquals("", Ui.text(a, R.id.tv_add_alert_sub_category) + Ui.text(a, R.id.tv_add_alert_city));
		Ui.click(a, R.id.btn_add_alert_create_alert);
		// showedToast searches every toast shown, so both missing fields are checked in any order.
		assertTrue(ShadowToast.showedToast("Please Select Sub-Category"));
		assertTrue(ShadowToast.showedToast("Please Select City"));
		assertNull(shadowOf(Ui.app()).getNextStartedActivity());
		assertEquals("You have not created any alert yet",
				Ui.post("http://hireline.example/webservice/?act=my_alert", "user_id", user).getString("message"));
	}
}
