/*
 * Checks that a NewHomeActivity opened with PAYMENT_CONFIRMED hands off to NewDeshBoard. It must
 * send its confirmation once, even when paused and resumed before the send ends, and then finish.
 * Sends are counted as shown ProgressDialogs that carry the confirmation message.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.allatec.testing.Ui;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewHomeActivityTest {

	@Test
	public void aConfirmedPaymentIsSentOnceEvenWhenTheScreenResumesAgainThenTheDashboardTakesOver() throws Exception {
		ActivityController<NewHomeActivity> home = launch(new Intent().putExtra("PAYMENT_CONFIRMED", 1));
		assertEquals(NewDeshBoard.class.getName(), Ui.nextStarted().getComponent().getClassName());
		// Back from the dashboard while the confirmation is on its way.
		home.pause().resume();
		// Waits until no dialog is showing, so every confirmation dialog has had its chance to
		// appear before counting.
		Ui.waitFor("the confirmation to end", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing();
			}
		});
		int confirmations = 0;
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof ProgressDialog && shadowOf((ProgressDialog) d).getMessage().toString().equals("Setting your transaction to server..."))
				confirmations++;
		// A second send on resume would show a second dialog and make this 2.
		assertEquals(1, confirmations);
		assertTrue(home.get().isFinishing());
	}

	/** Starts the screen as Android does: one that finishes in onCreate is neither started nor resumed. */
	private static ActivityController<NewHomeActivity> launch(Intent extras) {
		// setClass writes the component into the caller's Intent, which then becomes the launch
		// intent.
		ActivityController<NewHomeActivity> c = Robolectric.buildActivity(NewHomeActivity.class, extras.setClass(Ui.app(), NewHomeActivity.class))
				.create();
		if (!c.get().isFinishing())
			c.start().postCreate(null).resume().visible();
		Ui.idle();
		return c;
	}
}
