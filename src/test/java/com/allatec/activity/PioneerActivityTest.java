/*
 * Covers the pioneer registration form. A date from the picker plus filled fields opens
 * NewHomeActivity with a welcome toast, and the same email posted again is refused. An empty form
 * toasts about the date, sets an error on each text field and starts nothing.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.allatec.android.R;
import com.allatec.testing.Ui;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PioneerActivityTest {
	/**
	 * The addpioneer endpoint, posted to directly to check that a repeat registration is refused.
	 */
	private static final String URL = "http://portal.example/webservice/?act=addpioneer";

	@Test
	public void registersWithTheDatePickedAndTheSameEmailCannotRegisterAgain() throws Exception {
		PioneerActivity pioneer = Ui.open(PioneerActivity.class, null);
		Ui.click(pioneer, R.id.tv_pioneer_dob);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so month 4 is May and the field reads 1995-5-17,
		// without zero padding.
		picker.updateDate(1995, 4, 17);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.idle();
		// trim ignores any whitespace around the shown date.
		assertEquals("1995-5-17", Ui.text(pioneer, R.id.tv_pioneer_dob).trim());

		Ui.type(pioneer, R.id.et_pioneer_name, "Neha Joshi");
		Ui.type(pioneer, R.id.et_pioneer_father_name, "Mohan Joshi");
		Ui.type(pioneer, R.id.et_pioneer_mobile_no, "9826011111");
		Ui.type(pioneer, R.id.et_pioneer_email, "neha@pioneer.example");
		Ui.type(pioneer, R.id.et_pioneer_institute, "Holkar College");
		Ui.type(pioneer, R.id.et_pioneer_course, "BSc");
		Ui.type(pioneer, R.id.et_pioneer_semester, "3");
		Ui.click(pioneer, R.id.btn_pioneer_send);
		assertEquals(NewHomeActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
		assertTrue(Ui.toast(), Ui.toast().startsWith("Welcome to Pioneer, Neha Joshi."));

		// Repeats the values and field names the form sent, collage included, so the refusal comes
		// from the repeated registration.
		JSONObject again = Ui.post(URL, "name", "Neha Joshi", "father_name", "Mohan Joshi", "dob", "1995-5-17", "email",
				"neha@pioneer.example", "mobile", "9826011111", "collage", "Holkar College", "course", "BSc", "semester", "3");
		assertFalse(again.getBoolean("status"));
		assertEquals("neha@pioneer.example is already registered", again.getString("msg"));
	}

	@Test
	public void eachEmptyFieldShowsItsError() throws Exception {
		PioneerActivity pioneer = Ui.open(PioneerActivity.class, null);
		Ui.click(pioneer, R.id.btn_pioneer_send);
		// The date is reported by a toast, the text fields by setError.
		assertEquals("Please Select Date Of Birth", Ui.toast());
		int[] fields = { R.id.et_pioneer_name, R.id.et_pioneer_father_name, R.id.et_pioneer_mobile_no, R.id.et_pioneer_email,
				R.id.et_pioneer_institute, R.id.et_pioneer_course, R.id.et_pioneer_semester };
		String[] errors = { "Please fill Your Name", "Please fill Father Name", "Please fill Mobile number", "Please fill Email",
				"Please fill Institute", "Please fill Course", "Please fill Semester" };
		// String.valueOf turns a missing error into "null", so a field without its error fails the
		// comparison instead of throwing.
		for (int i = 0; i < fields.length; i++)
			assertEquals(errors[i], String.valueOf(((TextView) pioneer.findViewById(fields[i])).getError()));
		// Failed validation starts no activity.
		assertNull(shadowOf(Ui.app()).getNextStartedActivity());
	}
}
