package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.allatec.android.R;
import com.allatec.testing.Ui;
import com.allatec.utils.Common;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddAlertActivityTest {

	@Test
	public void createsAWantAlertForTheUserAndOpensTheHomeScreen() throws Exception {
		String user = signIn("alerter");
		AddAlertActivity a = Ui.open(AddAlertActivity.class, null);
		pick(a, R.id.tv_add_alert_category, "Education");
		pick(a, R.id.tv_add_alert_sub_category, "Schools");
		pick(a, R.id.tv_add_alert_state, "Madhya Pradesh");
		pick(a, R.id.tv_add_alert_city, "Gwalior");
		Ui.click(a, R.id.rb_add_alert_want);
		Ui.click(a, R.id.btn_add_alert_create_alert);
		assertEquals("Your alert is created", Ui.toast());
		assertEquals(NewHomeActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());

		JSONObject alert = Ui.post("http://hireline.example/webservice/?act=my_alert", "user_id", user).getJSONArray("search_result")
				.getJSONObject(0);
		assertEquals("Schools | 802 | Gwalior | 46 | Madhya Pradesh | want", alert.getString("category_name") + " | " + alert.getString("category_id")
				+ " | " + alert.getString("city_name") + " | " + alert.getString("city_id") + " | " + alert.getString("state_name") + " | "
				+ alert.getString("category_type"));
	}

	@Test
	public void withoutACityItSaysSoAndCreatesNothing() throws Exception {
		String user = signIn("nocity");
		AddAlertActivity a = Ui.open(AddAlertActivity.class, null);
		Ui.click(a, R.id.tv_add_alert_city);
		assertEquals("Please Select State", Ui.toast());
		pick(a, R.id.tv_add_alert_category, "Education");
		pick(a, R.id.tv_add_alert_sub_category, "Schools");
		pick(a, R.id.tv_add_alert_state, "Madhya Pradesh");
		Ui.click(a, R.id.btn_add_alert_create_alert);
		assertEquals("Please Select City", Ui.toast());
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(shadowOf(Ui.app()).getNextStartedActivity());
		assertEquals("You have not created any alert yet",
				Ui.post("http://hireline.example/webservice/?act=my_alert", "user_id", user).getString("message"));
	}

	/** Signs a new guest in through the stand-in, as the splash screen does, and returns the user id. */
	private static String signIn(String name) throws Exception {
		String id = Ui.post("http://hireline.example/webservice/", "act", "auto_login", "name", name, "email",
				name + System.nanoTime() + "@mail.example").getString("user_id");
		Common.setValue(Ui.app(), "user_id", id);
		return id;
	}

	/** Once the screen's loading dialogs are gone, opens the picker and chooses the named entry. */
	private static void pick(Activity a, int picker, String name) throws Exception {
		Ui.waitFor("the lists to load", new Callable<Boolean>() {
			public Boolean call() {
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
		Ui.click(a, picker);
		ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_row_simple_name)).getText().toString().trim().equals(name)) {
				Ui.clickItem(list, i);
				assertEquals(name, Ui.text(a, picker).trim());
				return;
			}
		throw new AssertionError(name + " not offered");
	}
}
