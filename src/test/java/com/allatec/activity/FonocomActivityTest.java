/*
 * Tests FonocomActivity's registration form. The first test fills all four fields and submits,
 * then expects the home screen and a welcome toast. It then posts the same details directly to
 * addfonocom to show that the email is now taken. The second test submits the form empty and
 * checks each field's own error.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.allatec.android.R;
import com.allatec.testing.Ui;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FonocomActivityTest {

	@Test
	public void registersAndTheSameEmailCannotRegisterAgain() throws Exception {
		FonocomActivity fonocom = Ui.open(FonocomActivity.class, null);
		Ui.type(fonocom, R.id.et_enquiry_name, "Vikas Patel");
		Ui.type(fonocom, R.id.et_enquriy_mobile_no, "9826022222");
		Ui.type(fonocom, R.id.et_enquiry_email, "vikas@fonocom.example");
		Ui.type(fonocom, R.id.et_occupation, "Teacher");
		Ui.click(fonocom, R.id.btn_enquiry_send);
		assertEquals(NewHomeActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
		// startsWith is used because the toast continues past the greeting; the toast is also
		// passed as the failure message so its full text shows when the check fails.
		assertTrue(Ui.toast(), Ui.toast().startsWith("Welcome to Fonocom, Vikas Patel."));

		// Posting directly instead of through the screen exposes the service's status and msg
		// fields for the repeated email.
		JSONObject again = Ui.post("http://api.example/webservice/?act=addfonocom", "name", "Vikas Patel", "email",
				"vikas@fonocom.example", "mobile", "9826022222", "occupation", "Teacher");
		assertFalse(again.getBoolean("status"));
		assertEquals("vikas@fonocom.example is already registered", again.getString("msg"));
	}

	@Test
	public void eachEmptyFieldShowsItsError() throws Exception {
		FonocomActivity fonocom = Ui.open(FonocomActivity.class, null);
		Ui.click(fonocom, R.id.btn_enquiry_send);
		// fields and errors are parallel arrays: index i pairs a field with its expected error, so
		// the two must stay in the same order.
		int[] fields = { R.id.et_enquiry_name, R.id.et_enquriy_mobile_no, R.id.et_enquiry_email, R.id.et_occupation };
		String[] errors = { "Please fill Your Name", "Please fill Mobile number", "Please fill Email", "Please fill Occupation" };
		for (int i = 0; i < fields.length; i++)
			assertEquals(errors[i], String.valueOf(((TextView) fonocom.findViewById(fields[i])).getError()));
		// An empty form starts no activity.
		assertNull(shadowOf(Ui.app()).getNextStartedActivity());
	}
}
