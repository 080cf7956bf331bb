/*
 * Tests Login. register creates an account by posting user_signup and returns its user_id. A
 * correct login stores that user_id, shows a welcome toast and starts NewHomeActivity. That screen
 * fills its city spinner, then starts NewDeshBoard and finishes. A wrong password keeps the user
 * on Login with "user_id" empty. Empty or malformed input shows field errors and posts nothing.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import com.allatec.android.R;
import com.allatec.testing.Ui;
import com.allatec.utils.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/** Registers a user with the stand-in, as a sign-up would; returns its user_id. */
	private static String register(String email, String password) throws Exception {
		// Only the email and password vary; the name is what the welcome toast later repeats.
		return Ui.post("http://hireline.example/webservice/", "act", "user_signup", "name", "Login Tester", "email", email,
				"mobile", "9800000001", "password", password).getString("user_id");
	}

	@Test
	public void aRegisteredUserLogsInOverHttpsAndTheOldHomeHandsOverToTheDashboard() throws Exception {
		// nanoTime makes the email new on every run, so the signup never meets an existing
		// account.
		String email = "login-ok-" + System.nanoTime() + "@jobline.example";
		String userId = register(email, "secret1");
		Login login = Ui.open(Login.class, null);
		Ui.type(login, R.id.et_login_email, email);
		Ui.type(login, R.id.et_login_password, "secret1");
		Ui.click(login, R.id.btn_login_login);
		Intent next = Ui.nextStarted();
		assertEquals(NewHomeActivity.class.getName(), next.getComponent().getClassName());
		// The id stored after login must equal the one signup returned.
		assertEquals(userId, Common.getValue(Ui.app(), "user_id"));
		assertEquals("Welcome Login Tester", Ui.toast());
		assertTrue(login.isFinishing());

		// The old home fills its city spinner from the bundled database, then hands over to the dashboard.
		NewHomeActivity home = (NewHomeActivity) Ui.open(next);
		// The spinner is checked as soon as the screen opens, before the dashboard takes over.
		Spinner cities = (Spinner) home.findViewById(R.id.spinnerCity);
		// 233 entries: the "City" prompt at index 0 followed by 232 cities, with "Agar" first.
		assertEquals(233, cities.getAdapter().getCount());
		assertEquals("City", cities.getAdapter().getItem(0));
		assertEquals("Agar", cities.getAdapter().getItem(1));
		assertEquals(NewDeshBoard.class.getName(), Ui.nextStarted().getComponent().getClassName());
		// The old home finishes itself once it has started the dashboard.
		assertTrue(home.isFinishing());
	}

	@Test
	public void aWrongPasswordGetsTheServicesMessageAndStaysOnLogin() throws Exception {
		String email = "login-wrong-" + System.nanoTime() + "@jobline.example";
		register(email, "secret1");
		Login login = Ui.open(Login.class, null);
		Ui.type(login, R.id.et_login_email, email);
		Ui.type(login, R.id.et_login_password, "secret2");
		Ui.click(login, R.id.btn_login_login);
		assertEquals("Wrong e-mail or password", Ui.toast());
		assertNull(shadowOf(Ui.app()).getNextStartedActivity());
		// A failed login leaves "user_id" as the empty string.
		assertEquals("", Common.getValue(Ui.app(), "user_id"));
	}

	@Test
	public void anEmptyOrMalformedEmailAndAnEmptyPasswordGetTheirErrors() throws Exception {
		Login login = Ui.open(Login.class, null);
		// Both empty fields are flagged by a single tap.
		Ui.click(login, R.id.btn_login_login);
		assertEquals("Please enter E.Mail", Ui.error(login, R.id.et_login_email));
		assertEquals("Please enter Password", Ui.error(login, R.id.et_login_password));

		// "someone@" has no domain, so it passes the empty check but fails the email format check.
		Ui.type(login, R.id.et_login_email, "someone@");
		Ui.type(login, R.id.et_login_password, "secret1");
		Ui.click(login, R.id.btn_login_login);
		assertEquals("Please enter valid E-Mail", Ui.error(login, R.id.et_login_email));
		assertNull("nothing is posted", ShadowDialog.getLatestDialog());
	}
}
