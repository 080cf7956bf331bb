/*
 * Tests InstallActivity's mobile number form. A valid ten-digit number is stored under
 * "install_mobile", and the service's answer appears in an alert. Accepting that alert finishes
 * the screen, and posting the same number again afterwards reports it as already known. An empty
 * or short number gets a field error, shows no dialog and leaves "install_mobile" empty.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.EditText;

import com.allatec.android.R;
import com.allatec.testing.Ui;
import com.allatec.utils.Common;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InstallActivityTest {

	@Test
	public void aTenDigitNumberIsKeptAndTheServicesMessageShownBeforeTheScreenCloses() throws Exception {
		// "96" plus eight zero-padded digits from nanoTime gives a ten-digit number that differs
		// from run to run.
		String mobile = "96" + String.format("%08d", System.nanoTime() % 100000000L);
		InstallActivity install = Ui.open(InstallActivity.class, null);
		Ui.type(install, R.id.et_install_mobile, mobile);
		Ui.click(install, R.id.btn_install_done);
		// The progress dialog shows first; the answer comes in an alert of its own.
		Ui.waitFor("the service's answer", new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				// Skipping ProgressDialog makes the wait continue past the progress shown during
				// the request and end only on the answer's alert.
				return d != null && !(d instanceof ProgressDialog) && d.isShowing();
			}
		});
		AlertDialog answer = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Thank you for downloading", shadowOf(answer).getMessage().toString());
		// The number is already stored before the alert is accepted.
		assertEquals(mobile, Common.getValue(Ui.app(), "install_mobile"));
		answer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Ui.idle is called after the click and before checking isFinishing, so work the click
		// queued has run first.
		Ui.idle();
		assertTrue(install.isFinishing());

		// The stand-in kept the number.
		assertEquals("This number is already with us", Ui.post("http://agent.jobline.example/webservice/index?act=save_download",
				"user_mobile", mobile).getString("message"));
	}

	@Test
	public void anEmptyOrShortNumberGetsItsErrorAndNothingIsPosted() throws Exception {
		InstallActivity install = Ui.open(InstallActivity.class, null);
		EditText phone = (EditText) install.findViewById(R.id.et_install_mobile);
		Ui.click(install, R.id.btn_install_done);
		assertEquals("Please enter Mobile Number", phone.getError().toString());
		// Five digits is not empty, so this time the check reports an invalid number instead of a
		// missing one.
		Ui.type(install, R.id.et_install_mobile, "98123");
		Ui.click(install, R.id.btn_install_done);
		assertEquals("Please enter valid Mobile Number", phone.getError().toString());
		assertNull("nothing is posted", ShadowDialog.getLatestDialog());
		// An empty string here means no number was saved by either rejected attempt.
		assertEquals("", Common.getValue(Ui.app(), "install_mobile"));
	}
}
