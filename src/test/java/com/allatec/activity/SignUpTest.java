/*
 * Tests sign-up reached through the login screen's sign-up button. An email made unique with
 * System.nanoTime stops repeated runs against the same service from colliding. The success case
 * logs in with a direct post and compares the returned user id with the one the app stored. The
 * duplicate case registers the email first and expects the service's message, with nothing stored
 * or started. The validation case expects an error on each field and no dialog.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.allatec.android.R;
import com.allatec.testing.Ui;
import com.allatec.utils.Common;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

	/** Opens Login, taps Sign Up and opens the screen it starts. */
	private static SignUp openFromLogin() throws Exception {
		// A device id is set, without a location fix, before Login opens.
		Ui.device(false);
		Login login = Ui.open(Login.class, null);
		Ui.click(login, R.id.btn_login_sign_up);
		// Robolectric records the started intent without launching it, so the sign-up screen is
		// opened from that intent here.
		return (SignUp) Ui.open(Ui.nextStarted());
	}

	private static void fill(SignUp a, String name, String email, String mobile, String password, String confirm) {
		Ui.type(a, R.id.et_sign_up_name, name);
		Ui.type(a, R.id.et_sign_up_email, email);
		Ui.type(a, R.id.et_sign_up_phone_no, mobile);
		Ui.type(a, R.id.et_sign_up_password, password);
		Ui.type(a, R.id.et_sign_up_confirm_password, confirm);
		Ui.click(a, R.id.btn_sign_up_sign_up);
	}

	@Test
	public void aNewUserSignsUpOpensTheHomeAndCanThenLogIn() throws Exception {
		String email = "signup-" + System.nanoTime() + "@hireline.example";
		SignUp signUp = openFromLogin();
		fill(signUp, "Asha Verma", email, "9812345678", "pass123", "pass123");
		assertEquals(NewHomeActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
		assertEquals("Registered successfully", Ui.toast());
		assertTrue(signUp.isFinishing());
		// The id the app stored after registering; the login below must return the same one.
		String userId = Common.getValue(Ui.app(), "user_id");

		// Logging in with the new credentials checks that the account exists on the service, not
		// only in the app.
		JSONObject login = Ui.post("https://jobline.example/webservice/", "act", "loginuser", "email", email, "password", "pass123");
		assertTrue(login.getBoolean("status"));
		assertEquals(userId, login.getJSONObject("userData").getString("user_id"));
	}

	@Test
	public void aSecondSignUpWithTheSameEmailGetsTheServicesMessage() throws Exception {
		String email = "signup-twice-" + System.nanoTime() + "@hireline.example";
		Ui.post("http://hireline.example/webservice/", "act", "user_signup", "name", "First One", "email", email, "mobile",
				"9812345670", "password", "first1");
		SignUp signUp = openFromLogin();
		fill(signUp, "Second One", email, "9812345671", "second2", "second2");
		assertEquals("This e-mail is already registered", Ui.toast());
		assertNull(shadowOf(Ui.app()).getNextStartedActivity());
		// An empty stored user id shows the app kept nothing from the refused sign-up.
		assertEquals("", Common.getValue(Ui.app(), "user_id"));
	}

	@Test
	public void eachFieldGetsItsErrorAndNothingIsPosted() throws Exception {
		SignUp signUp = openFromLogin();
		fill(signUp, "", "", "", "", "");
		assertEquals("Please enter Name", Ui.error(signUp, R.id.et_sign_up_name));
		assertEquals("Please enter E-Mail", Ui.error(signUp, R.id.et_sign_up_email));
		assertEquals("Please enter Mobile Number", Ui.error(signUp, R.id.et_sign_up_phone_no));
		assertEquals("Please enter Password", Ui.error(signUp, R.id.et_sign_up_password));
		assertEquals("Please retype Password", Ui.error(signUp, R.id.et_sign_up_confirm_password));

		// Each value now breaks a different rule: a three-letter name, nothing after the @, nine
		// digits for the mobile, and a confirmation one digit off.
		fill(signUp, "Ash", "asha@", "981234567", "pass123", "pass124");
		assertEquals("Please should be atleast 4 Characters", Ui.error(signUp, R.id.et_sign_up_name));
		assertEquals("Please enter valid E-Mail", Ui.error(signUp, R.id.et_sign_up_email));
		// Nine digits give the same message as an empty mobile.
		assertEquals("Please enter Mobile Number", Ui.error(signUp, R.id.et_sign_up_phone_no));
		assertEquals("Password not matched", Ui.error(signUp, R.id.et_sign_up_confirm_password));
		// The test reads the absence of any dialog as no request having been made.
		assertNull("nothing is posted", ShadowDialog.getLatestDialog());
	}
}
