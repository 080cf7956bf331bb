/*
 * Checks the show-number screen for each listing type in the items table. Each row gives the type
 * extra, the serializable listing, the name expected in the toast and the number expected to be
 * dialled. For every row the test fills name, email and mobile, taps the button, and expects a
 * tel: intent, a finishing screen and a toast carrying an enquiry count. The entered contact must
 * end up in Common's stored values. A short name and mobile must instead set field errors and
 * store or send nothing.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.allatec.android.R;
import com.allatec.pojo.Car;
import com.allatec.pojo.Property;
import com.allatec.pojo.Restaurent;
import com.allatec.testing.Ui;
import com.allatec.utils.Common;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShowNumberActivityTest {

	@Test
	public void savesTheContactSendsTheLeadToTheItemsServiceAndDialsIt() throws Exception {
		Car car = new Car();
		car.setId(604);
		car.setMobileNo("9893000604");
		Restaurent restaurant = new Restaurent();
		restaurant.setId(703);
		restaurant.setMobileNo("9827000003");
		Property buy = new Property();
		buy.setId(807);
		buy.setMobileNo("9981000807");
		Property rent = new Property();
		rent.setId(907);
		rent.setMobileNo("9981000907");
		// Columns: type extra, listing, name in the toast, number to dial.
		Object[][] items = { { "Car", car, "Sanjay Mehta", "9893000604" }, { "Restaurent", restaurant, "Dragon Wok", "9827000003" },
				{ "BuyProperty", buy, "Duplex Sale", "9981000807" }, { "RentProperty", rent, "Duplex Rent", "9981000907" } };
		for (Object[] item : items) {
			ShowNumberActivity show = Ui.open(ShowNumberActivity.class,
					new Intent().putExtra("type", (String) item[0]).putExtra("data", (Serializable) item[1]));
			Ui.type(show, R.id.et_show_number_name, "Asha Rao");
			Ui.type(show, R.id.et_show_number_email, "asha@mail.example");
			Ui.type(show, R.id.et_show_number_phone_no, "9893012345");
			Ui.click(show, R.id.btn_show_number_show_number);
			// The dialled number is the listing's own mobile, not the mobile typed into the form.
			assertEquals("tel:" + item[3], Ui.nextStarted().getDataString());
			assertTrue(show.isFinishing());
			// The group captures the enquiry count so that the restaurant case can predict the
			// next one.
			Matcher m = Pattern.compile("Your details are sent to " + item[2] + " \\(enquiry (\\d+) for this listing\\)").matcher(Ui.toast());
			assertTrue(item[2].toString(), m.matches());
			// Identity picks out the restaurant row. A direct post for the same user_id 703 must
			// report the count plus one, e.g. enquiry 3 after 2, which shows the lead was
			// recorded.
			if (item[1] == restaurant) {
				// The stand-in keeps the lead for that restaurant: the next one is one more.
				assertEquals("Your details are sent to Dragon Wok (enquiry " + (Integer.parseInt(m.group(1)) + 1) + " for this listing)",
						Ui.post("http://api.listing.example/webservice?act=sentsms", "sender_name", "Ravi", "sender_mobile", "9893054321",
								"user_id", "703").getString("message"));
			}
		}
		// These values are read after the last of the four sends, which all used the same contact.
		assertEquals("Asha Rao", Common.getValue(Ui.app(), "pname"));
		assertEquals("asha@mail.example", Common.getValue(Ui.app(), "pemail"));
		assertEquals("9893012345", Common.getValue(Ui.app(), "pmobile"));
	}

	@Test
	public void aShortMobileOrNameShowsTheErrorsAndSavesAndSendsNothing() throws Exception {
		Restaurent restaurant = new Restaurent();
		restaurant.setId(701);
		ShowNumberActivity show = Ui.open(ShowNumberActivity.class, new Intent().putExtra("type", "Restaurent").putExtra("data", restaurant));
		Ui.type(show, R.id.et_show_number_name, "Asa");
		Ui.type(show, R.id.et_show_number_email, "asha@mail.example");
		Ui.type(show, R.id.et_show_number_phone_no, "98930");
		Ui.click(show, R.id.btn_show_number_show_number);
		// "Asa" has three characters, one under the four required; "98930" has five digits, too
		// short for a mobile.
		assertEquals("Please should be atleast 4 Characters", ((EditText) show.findViewById(R.id.et_show_number_name)).getError().toString());
		assertEquals("Please enter valid Mobile Number", ((EditText) show.findViewById(R.id.et_show_number_phone_no)).getError().toString());
		// The valid email gets no error while the other two do, so each field is checked and the
		// checks do not stop at the first failure.
		assertNull(((EditText) show.findViewById(R.id.et_show_number_email)).getError());
		// An empty stored name shows the contact was not saved.
		assertEquals("", Common.getValue(Ui.app(), "pname"));
		// No request: the send would show its progress dialog at once.
		assertNull(ShadowDialog.getLatestDialog());
	}
}
