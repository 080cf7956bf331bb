/*
 * Tests the request form. @Before stores the city, city id and type, opens the activity, waits for
 * the category spinner to get an adapter, and fills name, email and description, so each test only
 * sets the category and phone. Category and phone are checked in that order. A separate activity
 * opened with stub.down set shows that, with no categories loaded, the send still asks for a
 * category.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import com.allatec.adapter.CommonUtility;
import com.allatec.android.R;
import com.allatec.testing.Ui;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SendRequestActivityTest {
	private SendRequestActivity request;
	private Spinner spinner;

	@Before
	public void openWithItsCategories() throws Exception {
		CommonUtility.setGlobalString(Ui.app(), "CITY", "Indore");
		CommonUtility.setGlobalString(Ui.app(), "CITY_ID", "1");
		CommonUtility.setGlobalString(Ui.app(), "TYPE", "Hire");
		request = Ui.open(SendRequestActivity.class, null);
		spinner = (Spinner) request.findViewById(R.id.spinnerCatergorySR);
		Ui.waitFor("the categories", new Callable<Boolean>() {
			public Boolean call() {
				return spinner.getAdapter() != null;
			}
		});
		Ui.type(request, R.id.editTextName, "Kiran Das");
		Ui.type(request, R.id.editTextEmail, "kiran@request.example");
		Ui.type(request, R.id.editTextDescription, "A bus for 40 people on Sunday");
	}

	@Test
	public void sendsTheRequestForTheChosenCategory() throws Exception {
		assertEquals("Indore", Ui.text(request, R.id.tvcitySR));
		// Position 1 is chosen because the default position 0 gives the category message, as the
		// next test shows.
		spinner.setSelection(1);
		Ui.type(request, R.id.editTextPhone, "9826054321");
		Ui.click(request, R.id.llUploadImgSR);
		assertEquals(NewHomeActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
		assertEquals("Your request has been sent sucessfully.)", Ui.toast());
	}

	@Test
	public void noCategoryOrAnEmptyPhoneIsAskedFor() throws Exception {
		Ui.type(request, R.id.editTextPhone, "9826054321");
		Ui.click(request, R.id.llUploadImgSR);
		assertEquals("Please Select Category.", shadowOf(Ui.dialog()).getMessage());
		// Dismissed so the next Ui.dialog cannot pass on this dialog still showing.
		Ui.dialog().dismiss();
		spinner.setSelection(1);
		Ui.type(request, R.id.editTextPhone, "");
		Ui.click(request, R.id.llUploadImgSR);
		assertEquals("Please fill Phone number.", shadowOf(Ui.dialog()).getMessage());
	}

	@Test
	public void withTheCategoriesNotLoadedTheCategoryIsAskedFor() throws Exception {
		// The property is cleared once loading has failed, so the click below runs with it unset;
		// the activity still has no categories.
		System.setProperty("stub.down", "true");
		final SendRequestActivity offline;
		try {
			offline = Ui.open(SendRequestActivity.class, null);
			Ui.waitFor("the categories to fail", new Callable<Boolean>() {
				public Boolean call() {
					// Assumes the activity showed a loading dialog on opening; with none,
					// getLatestDialog would be null here.
					return !ShadowDialog.getLatestDialog().isShowing();
				}
			});
		} finally {
			System.clearProperty("stub.down");
		}
		Ui.click(offline, R.id.llUploadImgSR);
		assertEquals("Please Select Category.", shadowOf(Ui.dialog()).getMessage());
	}
}
