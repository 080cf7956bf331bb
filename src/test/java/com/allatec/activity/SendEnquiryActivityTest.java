/*
 * Opens the enquiry form with a company id and title, as the result lists pass them. A complete
 * form must give the success toast, start the home screen and finish the activity, while a missing
 * field only shows an alert dialog.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.allatec.android.R;
import com.allatec.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendEnquiryActivityTest {

	@Test
	public void sendsTheEnquiryToTheCompanyAndOpensTheHomeScreen() throws Exception {
		SendEnquiryActivity a = open();
		// The title extra is shown as the addressee.
		assertEquals("Indore Cabs", Ui.text(a, R.id.tvTo));
		Ui.type(a, R.id.editTextYourName, "Kiran Patel");
		Ui.type(a, R.id.editTextMobileNo, "9811122233");
		Ui.type(a, R.id.editTextEmailId, "kiran@mail.example");
		Ui.type(a, R.id.editTextMessage, "Need a cab to the airport at 6 am.");
		Ui.click(a, R.id.llUploadImgSE);
		assertEquals("Your enquiry has been sent sucessfully.)", Ui.toast());
		assertEquals(NewHomeActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void checksItsFieldsInOrderAndSendsNothingWhileOneIsEmpty() throws Exception {
		SendEnquiryActivity a = open();
		Ui.type(a, R.id.editTextYourName, "Kiran Patel");
		Ui.click(a, R.id.llUploadImgSE);
		// Only the name is filled, so the mobile number is the first empty field reported; the
		// message is read from the dialog's own message view.
		assertEquals("Please fill Mobile number.", ((TextView) Ui.dialog().findViewById(android.R.id.message)).getText().toString());
		// No started activity and a screen that is not finishing show the form stayed where it
		// was.
		assertNull(shadowOf(Ui.app()).getNextStartedActivity());
		assertFalse(a.isFinishing());
	}

	private static SendEnquiryActivity open() throws Exception {
		return Ui.open(SendEnquiryActivity.class, new Intent().putExtra("company_id", "2").putExtra("company_title", "Indore Cabs"));
	}
}
