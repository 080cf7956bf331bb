/*
 * Tests JoinUsActivity's business listing form. The @Before step sets the city and opens the
 * screen, then waits until the category spinner has an adapter. Picking a category shows its price
 * in dollars and rupees and stores both prices as global strings. Submitting through llUploadImg
 * lists the business, and a search then finds it by name. Validation prompts are read from
 * dialogs, including the case where the categories fail to load.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;

import com.allatec.adapter.CommonUtility;
import com.allatec.android.R;
import com.allatec.testing.Ui;
import com.allatec.utils.ServerUrl;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class JoinUsActivityTest {
	private JoinUsActivity join;
	private Spinner spinner;

	@Before
	public void openWithItsCategories() throws Exception {
		CommonUtility.setGlobalString(Ui.app(), "CITY", "Indore");
		CommonUtility.setGlobalString(Ui.app(), "CITY_ID", "1");
		join = Ui.open(JoinUsActivity.class, null);
		spinner = (Spinner) join.findViewById(R.id.spinnerCatergory);
		Ui.waitFor("the categories", new Callable<Boolean>() {
			public Boolean call() {
				return spinner.getAdapter() != null;
			}
		});
	}

	@Test
	public void aCategoryShowsItsPriceAndTheBusinessIsListedInIt() throws Exception {
		// Item 0 is left unselected here, and item 1 is the Hire category.
		assertEquals("Hire", spinner.getAdapter().getItem(1));
		spinner.setSelection(1);
		Ui.waitFor("the price", new Callable<Boolean>() {
			public Boolean call() {
				// The price row becomes visible only after the chosen category's price has
				// arrived.
				return join.findViewById(R.id.llpayment).getVisibility() == View.VISIBLE;
			}
		});
		// Hire costs 10 USD; the seed's rate is 83.25 INR to the dollar.
		assertEquals("USD:  $10", Ui.text(join, R.id.tvpaymentindollar));
		// Worked from 10 dollars at 83.25 gives 832.5, which is shown to two decimals.
		assertEquals("INR: Rs. 832.50", Ui.text(join, R.id.tvpaymentinrupees));
		assertEquals("10", CommonUtility.getGlobalString(join, "PRICE_US"));
		assertEquals("832.50", CommonUtility.getGlobalString(join, "PRICE_INR"));

		Ui.type(join, R.id.editTextcompanyname, "Join Us Test Travels");
		Ui.type(join, R.id.editTextcontactperson, "Asha Rao");
		Ui.type(join, R.id.editTextmobilenumber, "9826012345");
		Ui.type(join, R.id.editTextemail, "asha@joinus.example");
		// llUploadImg acts as the submit button once the fields are filled.
		Ui.click(join, R.id.llUploadImg);
		assertEquals(NewHomeActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
		assertEquals("Your Bussiness Listed successfully. We contact you in 24 hours.)", Ui.toast());

		// The search asks city 1, category 1 for names starting "Join Us Test" and expects the
		// listing just made at the top.
		JSONObject found = Ui.post(ServerUrl.BASE + "?act=search", "city_id", "1", "category_id", "1", "search_comp", "Join Us Test");
		assertEquals("Join Us Test Travels", found.getJSONArray("search_result").getJSONObject(0).getString("title"));
	}

	@Test
	public void anEmptyTitleOrNoCategoryIsAskedFor() throws Exception {
		// With nothing typed, the title is the first thing asked for.
		Ui.click(join, R.id.llUploadImg);
		assertEquals("Please fill Title.", shadowOf(Ui.dialog()).getMessage());
		// The first prompt is dismissed so the next Ui.dialog call reads the new prompt.
		Ui.dialog().dismiss();
		Ui.type(join, R.id.editTextcompanyname, "Join Us Test Travels");
		Ui.type(join, R.id.editTextcontactperson, "Asha Rao");
		Ui.type(join, R.id.editTextmobilenumber, "9826012345");
		Ui.type(join, R.id.editTextemail, "asha@joinus.example");
		// Every text field is filled but the spinner is still at item 0, so the category prompt
		// appears.
		Ui.click(join, R.id.llUploadImg);
		assertEquals("Please Select Category.", shadowOf(Ui.dialog()).getMessage());
	}

	@Test
	public void withTheCategoriesNotLoadedTheCategoryIsAskedFor() throws Exception {
		// The "stub.down" system property is set only while the screen opens and its category
		// request fails; finally clears it even if the wait throws, so later tests are not
		// affected.
		System.setProperty("stub.down", "true");
		final JoinUsActivity offline;
		try {
			offline = Ui.open(JoinUsActivity.class, null);
			Ui.waitFor("the categories to fail", new Callable<Boolean>() {
				public Boolean call() {
					// The loading dialog closing marks the failed load's end, after which the
					// spinner has nothing chosen.
					return !ShadowDialog.getLatestDialog().isShowing();
				}
			});
		} finally {
			System.clearProperty("stub.down");
		}
		Ui.type(offline, R.id.editTextcompanyname, "Join Us Test Travels");
		Ui.type(offline, R.id.editTextcontactperson, "Asha Rao");
		Ui.type(offline, R.id.editTextmobilenumber, "9826012345");
		Ui.type(offline, R.id.editTextemail, "asha@joinus.example");
		Ui.click(offline, R.id.llUploadImg);
		assertEquals("Please Select Category.", shadowOf(Ui.dialog()).getMessage());
	}
}
