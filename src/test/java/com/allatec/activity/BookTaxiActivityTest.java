/*
 * Drives the taxi booking form for driver id 501. A valid send must start the home screen and
 * toast a numbered booking. An invalid send must only set errors on the bad fields, with no
 * request started. fill types all five fields.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.allatec.android.R;
import com.allatec.testing.Ui;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BookTaxiActivityTest {

	@Test
	public void aBookingIsKeptForTheDriverAndTheHomeScreenOpens() throws Exception {
		BookTaxiActivity book = Ui.open(BookTaxiActivity.class, new Intent().putExtra("driver_id", "501"));
		fill(book, "Asha", "9893012345", "asha@mail.example", "Palasia", "Airport");
		Ui.click(book, R.id.btn_taxi_send);
		assertEquals(NewHomeActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
		assertTrue(book.isFinishing());
		Matcher m = Pattern.compile("Booking sent to Ramesh \\(booking (\\d+) for this driver\\)").matcher(Ui.toast());
		assertTrue(m.matches());

		// The stand-in counts this driver's bookings: the next one is one more.
		String next = Ui.post("http://taxi.bookingportal.example/webservice/?act=sentsms", "sender_name", "Ravi", "user_id", "501",
				"mobile", "9893054321").getString("msg");
		// This reply carries its text under msg rather than message. A second booking for 501 must
		// be numbered one higher than the captured number.
		assertEquals("Booking sent to Ramesh (booking " + (Integer.parseInt(m.group(1)) + 1) + " for this driver)", next);
	}

	@Test
	public void emptyOrWrongFieldsShowTheirErrorsAndSendNothing() throws Exception {
		BookTaxiActivity book = Ui.open(BookTaxiActivity.class, new Intent().putExtra("driver_id", "501"));
		// The email has no domain and the pick-up is empty, while the name, mobile and drop-off
		// are valid.
		fill(book, "Asha", "9893012345", "asha@", "", "Airport");
		Ui.click(book, R.id.btn_taxi_send);
		assertEquals("Please fill valid Email", ((EditText) book.findViewById(R.id.et_taxi_email)).getError().toString());
		assertEquals("Please fill Pick Up Location", ((EditText) book.findViewById(R.id.et_taxi_pick_up)).getError().toString());
		// A valid field carries no error, so errors are set field by field rather than on the
		// whole form.
		assertNull(((EditText) book.findViewById(R.id.et_taxi_name)).getError());
		// No request: the send would show its progress dialog at once.
		assertNull(ShadowDialog.getLatestDialog());
	}

	/**
	 * Types each value into its field, so callers must pass them in the order name, mobile, email,
	 * pick-up, drop-off.
	 */
	private static void fill(BookTaxiActivity a, String name, String mobile, String email, String pickUp, String dropOff) {
		Ui.type(a, R.id.et_taxi_name, name);
		Ui.type(a, R.id.et_taxi_mobile_no, mobile);
		Ui.type(a, R.id.et_taxi_email, email);
		Ui.type(a, R.id.et_taxi_pick_up, pickUp);
		Ui.type(a, R.id.et_taxi_drop_off, dropOff);
	}
}
