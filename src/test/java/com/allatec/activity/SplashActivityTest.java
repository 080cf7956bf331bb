/*
 * Checks the splash screen's first run. With a device id but no location fix, it registers a
 * guest, stores the returned user id, and starts the dashboard, which lists eight rows of
 * categories for Indore. With stub.down set, the splash still starts the dashboard after an error
 * toast and stores no id.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ListView;

import com.allatec.android.R;
import com.allatec.testing.Ui;
import com.allatec.utils.Common;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void registersTheGuestThenRestsOnTheHomeScreenInIndore() throws Exception {
		Ui.device(false);
		Ui.open(SplashActivity.class, null);
		Intent next = Ui.nextStarted();
		assertEquals(NewDeshBoard.class.getName(), next.getComponent().getClassName());

		// The stand-in finds the same guest again for this device's e-mail: the stored id is the one it gave.
		JSONObject again = Ui.post("http://hireline.example/webservice/", "act", "auto_login", "email", "358240051111110@hireline.example");
		// The e-mail posted above is the device id set by Ui.device plus the service's domain, so
		// the same guest's id comes back and must equal the stored one.
		String userId = Common.getValue(Ui.app(), "user_id");
		assertFalse(userId.isEmpty());
		assertEquals(again.getString("user_id"), userId);

		// The dashboard is opened from the intent the splash started.
		NewDeshBoard home = (NewDeshBoard) Ui.open(next);
		assertEquals("Indore", Ui.text(home, R.id.tvcity));
		List<String> rows = Ui.texts(home.findViewById(R.id.lst_home_items));
		// Eight rows: the first joins three category names and the last holds one.
		assertEquals(8, ((ListView) home.findViewById(R.id.lst_home_items)).getAdapter().getCount());
		assertEquals("Book Events | Hire Car | Restaurant", rows.get(0));
		assertEquals("Others", rows.get(7));
	}

	@Test
	public void withTheServiceDownItSaysSoAndStillOpensHome() throws Exception {
		Ui.device(false);
		System.setProperty("stub.down", "true");
		try {
			Ui.open(SplashActivity.class, null);
			assertEquals("Error in network", Ui.toast());
		} finally {
			System.clearProperty("stub.down");
		}
		assertEquals(NewDeshBoard.class.getName(), Ui.nextStarted().getComponent().getClassName());
		// The id stays empty because the failed registration stored nothing.
		assertEquals("", Common.getValue(Ui.app(), "user_id"));
	}
}
