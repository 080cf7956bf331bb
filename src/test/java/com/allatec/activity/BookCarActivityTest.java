/*
 * Fills the car booking form for driver id 603 and sends it. The test checks that the home screen
 * starts, this screen finishes, and the toast reports a booking number, then confirms the booking
 * was counted.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.allatec.android.R;
import com.allatec.testing.Ui;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookCarActivityTest {

	@Test
	public void aBookingIsKeptForTheCarAndTheHomeScreenOpens() throws Exception {
		BookCarActivity book = Ui.open(BookCarActivity.class, new Intent().putExtra("driver_id", "603"));
		Ui.type(book, R.id.et_book_car_name, "Asha");
		Ui.type(book, R.id.et_book_car_mobile_no, "9893012345");
		Ui.type(book, R.id.et_book_car_email, "asha@mail.example");
		Ui.type(book, R.id.et_book_car_pick_up, "Palasia");
		Ui.type(book, R.id.et_book_car_drop_off, "Ujjain");
		Ui.click(book, R.id.btn_book_car_send);
		assertEquals(NewHomeActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
		assertTrue(book.isFinishing());
		// The booking number is captured rather than fixed, so the follow-up request can be
		// checked against it.
		Matcher m = Pattern.compile("Booking sent to Rohit Singh \\(booking (\\d+) for this car\\)").matcher(Ui.toast());
		assertTrue(m.matches());

		// The stand-in counts this car's bookings: the next one is one more.
		String next = Ui.post("http://booking.example/webservice/?act=sentsms", "sender_name", "Ravi", "user_id", "603", "mobile",
				"9893054321").getString("message");
		// A second booking for user_id 603 must report the captured number plus one, for example 7
		// then 8, which shows the first one was kept.
		assertEquals("Booking sent to Rohit Singh (booking " + (Integer.parseInt(m.group(1)) + 1) + " for this car)", next);
	}
}
