/*
 * Checks the alerts screen against alerts made through the same add_alert request the add-alert
 * screen sends. The signed-in user's alerts are listed with today's date. Deleting a row removes
 * it and opens the screen again, and a user with no alerts gets a toast.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.allatec.android.R;
import com.allatec.testing.Ui;
import com.allatec.utils.Common;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAlertsTest {

	@Test
	public void listsTheUsersAlertsAndDeletesOne() throws Exception {
		String user = Ui.signIn("watcher");
		// The watcher gets two alerts and a second user gets one; the second user's alert must not
		// be listed, which shows the list is filtered by user_id.
		alert(user, "2", "9", "801", "want");
		alert(user, "3", "3", "1601", "offer");
		alert(Ui.signIn("other"), "1", "1", "101", "want");
		// Sets user_id back to the watcher after the second sign-in, so the screen loads the
		// watcher's alerts.
		Common.setValue(Ui.app(), "user_id", user);
		// Rows show the creation date in this format, so the expected text is built from today's
		// date.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

		MyAlerts a = Ui.open(MyAlerts.class, null);
		ListView list = loaded(a);
		assertEquals(Arrays.asList("I Want | Coaching Classes | Maharashtra | Pune | " + today + " | Delete",
				"I Offer | Dentists | Delhi | Delhi | " + today + " | Delete"), Ui.texts(list));

		// getView with a null convertView builds a fresh row for position 0, the coaching alert,
		// with the adapter's delete listener on it.
		list.getAdapter().getView(0, null, list).findViewById(R.id.ll_row_alert_delete).performClick();
		assertEquals("Your alert is deleted", Ui.toast());
		// After a delete the screen finishes and starts a new MyAlerts; opening that intent must
		// show only the dentists alert.
		assertTrue(a.isFinishing());
		assertEquals(Arrays.asList("I Offer | Dentists | Delhi | Delhi | " + today + " | Delete"),
				Ui.texts(loaded((MyAlerts) Ui.open(Ui.nextStarted()))));
	}

	@Test
	public void withNoAlertsItShowsTheServicesMessage() throws Exception {
		Ui.signIn("newcomer");
		Ui.open(MyAlerts.class, null);
		assertEquals("You have not created any alert yet", Ui.toast());
	}

	/** An alert for the user, created as the add-alert screen does. */
	private static void alert(String user, String state, String city, String subCategory, String type) throws Exception {
		Ui.post("http://service.example/webservice/?act=add_alert", "user_id", user, "state_id", state, "city_id", city, "category_id",
				subCategory, "category_type", type);
	}

	/**
	 * The adapter is set only once the alerts have arrived, so a null adapter means the list is
	 * still loading.
	 */
	private static ListView loaded(MyAlerts a) throws Exception {
		final ListView list = (ListView) a.findViewById(R.id.lv_view_alerts_list);
		Ui.waitFor("the alerts", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		return list;
	}
}
