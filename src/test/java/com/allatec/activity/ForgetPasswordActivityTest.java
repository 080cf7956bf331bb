/*
 * Tests ForgetPasswordActivity as reached from Login's forgotten-password link. submit types the
 * login id and taps the submit button, and openFromLogin gives each test a screen started from the
 * Login screen. Whether or not the user is known, the screen shows the service's message as a
 * toast and then starts Login. Input that is neither an email nor a ten-digit mobile gets a field
 * error, and nothing is posted.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.allatec.android.R;
import com.allatec.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

	/** Opens Login, taps the forgotten-password link and opens the screen it starts. */
	private static ForgetPasswordActivity openFromLogin() throws Exception {
		Login login = Ui.open(Login.class, null);
		Ui.click(login, R.id.tv_forget_pass);
		// The link's click only queues an intent, so the forgotten-password screen is opened from
		// it here.
		return (ForgetPasswordActivity) Ui.open(Ui.nextStarted());
	}

	private static void submit(ForgetPasswordActivity a, String loginId) {
		Ui.type(a, R.id.et_forget_password_user_info, loginId);
		Ui.click(a, R.id.btn_forget_password_submit);
	}

	@Test
	public void aRegisteredUsersMobileGetsTheServicesAnswerThenLoginOpens() throws Exception {
		// "97" plus eight zero-padded digits always gives ten digits; for example, nanoTime
		// 1234567890123 leaves 67890123 and gives "9767890123".
		String mobile = "97" + String.format("%08d", System.nanoTime() % 100000000L);
		// The email is built from the mobile so the test can predict the address named in the
		// toast.
		String email = "forget-" + mobile + "@hireline.example";
		Ui.post("http://hireline.example/webservice/", "act", "user_signup", "name", "Ravi Kumar", "email", email, "mobile",
				mobile, "password", "ravi123");
		ForgetPasswordActivity forget = openFromLogin();
		submit(forget, mobile);
		// The user submits the mobile, but the answer names the email the account was signed up
		// with.
		assertEquals("Your password has been sent to " + email, Ui.toast());
		assertEquals(Login.class.getName(), Ui.nextStarted().getComponent().getClassName());
		// The screen finishes after starting Login.
		assertTrue(forget.isFinishing());
	}

	@Test
	public void anUnknownUserGetsTheServicesMessageThenLoginOpens() throws Exception {
		ForgetPasswordActivity forget = openFromLogin();
		String email = "nobody-" + System.nanoTime() + "@hireline.example";
		submit(forget, email);
		assertEquals("No user found for " + email, Ui.toast());
		// An unknown user is also sent back to Login, with the service's message as the toast.
		assertEquals(Login.class.getName(), Ui.nextStarted().getComponent().getClassName());
	}

	@Test
	public void anythingButAnEmailOrATenDigitMobileGetsItsError() throws Exception {
		ForgetPasswordActivity forget = openFromLogin();
		EditText field = (EditText) forget.findViewById(R.id.et_forget_password_user_info);
		submit(forget, "");
		assertEquals("Please enter Email or Mobile Number", field.getError().toString());
		// Nine digits is not a ten-digit mobile, so the input is checked as an email instead and
		// fails with the email error.
		submit(forget, "981234567");
		assertEquals("Please enter valid E-Mail", field.getError().toString());
		// Posting would show a dialog, so none showing proves neither bad input was sent.
		assertNull("nothing is posted", ShadowDialog.getLatestDialog());
	}
}
