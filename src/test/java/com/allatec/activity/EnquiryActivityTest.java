/*
 * Tests EnquiryActivity's send button in three cases: a valid enquiry, an empty message and an
 * unknown company. The screen is reached through ProductDetailActivity's enquiry row, or opened
 * directly with a long "company_id" extra. The @Before step stores a default city before every
 * test. The fill helper types all four fields, and each test then checks the toast, any field
 * error, any dialog and which activity starts next.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.allatec.android.R;
import com.allatec.testing.Ui;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EnquiryActivityTest {

	@Before
	public void inIndore() {
		// commit writes the preferences synchronously, so they are in place before the activity
		// opens; the city name is stored with its trailing space exactly as given.
		PreferenceManager.getDefaultSharedPreferences(Ui.app()).edit().putString("default_city", "Indore ")
				.putString("default_city_id", "1").commit();
	}

	/**
	 * Only the message varies, so passing "" leaves the message as the one empty field for the
	 * validation test.
	 */
	private static void fill(EnquiryActivity screen, String message) {
		Ui.type(screen, R.id.et_enquiry_name, "Asha Rao");
		Ui.type(screen, R.id.et_enquriy_mobile_no, "9826012345");
		Ui.type(screen, R.id.et_enquiry_email, "asha@mail.example");
		Ui.type(screen, R.id.et_enquiry_message, message);
	}

	@Test
	public void anEnquiryFromTheCompanysDetailIsSentAndReturnsHome() throws Exception {
		// The product detail screen takes its "c_id" extra as a long; id 1 is the company whose
		// title the enquiry screen is expected to show.
		final ProductDetailActivity detail = Ui.open(ProductDetailActivity.class, new Intent().putExtra("c_id", 1L));
		Ui.waitFor("the company", new Callable<Boolean>() {
			public Boolean call() {
				return Ui.text(detail, R.id.tv_product_detail_title).length() > 0;
			}
		});
		Ui.click(detail, R.id.ll_product_detail_enquiry);
		// The enquiry row's click only queues an intent, so the enquiry screen is opened from that
		// intent here.
		EnquiryActivity screen = (EnquiryActivity) Ui.open(Ui.nextStarted());
		assertEquals("Malwa Car Rentals", Ui.text(screen, R.id.tv_enquiry_to));

		fill(screen, "Need a car for two days");
		Ui.click(screen, R.id.btn_enquiry_send);
		// The toast is compared character for character, including its closing ")".
		assertEquals("Your enquiry has been sent sucessfully.)", Ui.toast());
		assertEquals(NewHomeActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
		// After sending, the screen finishes itself as well as starting the home screen.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void anEmptyFieldIsFlaggedAndNothingIsSent() throws Exception {
		EnquiryActivity screen = Ui.open(EnquiryActivity.class, new Intent().putExtra("company_id", 1L));
		fill(screen, "");
		Ui.click(screen, R.id.btn_enquiry_send);
		assertEquals("Please fill some message.", ((EditText) screen.findViewById(R.id.et_enquiry_message)).getError().toString());
		// Sending shows a progress dialog, so no dialog at all means validation stopped the send
		// before any request.
		assertNull("no request (its progress dialog) starts", ShadowDialog.getLatestDialog());
	}

	@Test
	public void anEnquiryForAnUnknownCompanyIsRefused() throws Exception {
		// Id 999 is expected to match no company, so the service refuses the enquiry.
		EnquiryActivity screen = Ui.open(EnquiryActivity.class, new Intent().putExtra("company_id", 999L));
		fill(screen, "Is this still open?");
		Ui.click(screen, R.id.btn_enquiry_send);
		assertEquals("Your enquiry not sent. please try after some time.)", Ui.toast());
		// On refusal the screen stays open and starts nothing, unlike the success case.
		assertFalse(screen.isFinishing());
		assertNull(shadowOf(Ui.app()).getNextStartedActivity());
	}
}
