/*
 * Checks the home screen's sidebar. The menu icon toggles the panel between GONE and VISIBLE, and
 * each entry starts its own screen and hides the panel again.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.allatec.android.R;
import com.allatec.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	@Test
	public void theSidebarOpensEachOfItsScreensFromTheHomeScreen() throws Exception {
		NewDeshBoard home = Ui.open(NewDeshBoard.class, null);
		View panel = home.findViewById(R.id.menuPanel);
		assertEquals(View.GONE, panel.getVisibility());
		home.findViewById(R.id.iv_menu).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		home.findViewById(R.id.iv_menu).performClick();
		assertEquals(View.GONE, panel.getVisibility());

		// entries and screens are parallel arrays: index i of one pairs with index i of the other,
		// so their order and length must match.
		int[] entries = { R.id.ll_login, R.id.ll_post_ad, R.id.ll_change_city, R.id.ll_found_add, R.id.ll_my_ad,
				R.id.ll_create_alert, R.id.ll_my_alert };
		Class<?>[] screens = { Login.class, PostNewAdActivity.class, City.class, FoundAd.class, MyAds.class,
				AddAlertActivity.class, MyAlerts.class };
		for (int i = 0; i < entries.length; i++) {
			// The panel is reopened before every entry because each entry click leaves it GONE.
			home.findViewById(R.id.iv_menu).performClick();
			home.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(), Ui.nextStarted().getComponent().getClassName());
			assertEquals(View.GONE, panel.getVisibility());
		}
	}
}
