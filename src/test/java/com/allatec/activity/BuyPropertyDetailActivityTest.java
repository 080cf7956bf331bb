/*
 * Reaches the property detail screen as a user does: it opens the search map for a type and taps
 * its only marker. The tests check the shown fields, the photo flipper and each intent the screen
 * starts. Call opens the contact form when no contact is saved, and dials and toasts an enquiry
 * once pname, pemail and pmobile are saved.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.allatec.android.R;
import com.allatec.pojo.Property;
import com.allatec.testing.Ui;
import com.allatec.utils.Common;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuyPropertyDetailActivityTest {

	@Test
	public void showsThePropertyWithItsPhotosFlippingAndAsksForAContactBeforeCalling() throws Exception {
		final BuyPropertyDetailActivity house = (BuyPropertyDetailActivity) Ui.open(detail(-5, "Shop"));
		// The seven texts are compared as one list, so a failure shows them together. The number
		// stays behind its prompt text, and 2 is the photo count.
		assertEquals(Arrays.asList("Shop Sale", "Shop", "1750000", "750", "Yes", "View Contact Number", "2"), Arrays.asList(
				Ui.text(house, R.id.tv_buy_property_detail_name), Ui.text(house, R.id.tv_buy_property_detail_category),
				Ui.text(house, R.id.tv_buy_property_detail_price), Ui.text(house, R.id.tv_buy_property_detail_sqft),
				Ui.text(house, R.id.tv_buy_property_detail_available_finance), Ui.text(house, R.id.tv_buy_property_detail_mobile),
				Ui.text(house, R.id.tv_image_count)));
		// Both photos (96 x 64) load into the flipper, which turns them.
		final ViewFlipper banner = (ViewFlipper) house.findViewById(R.id.vp_banner);
		assertTrue(banner.isFlipping());
		Ui.waitFor("the photos", new Callable<Boolean>() {
			public Boolean call() {
				for (int i = 0; i < banner.getChildCount(); i++) {
					Drawable d = ((ImageView) banner.getChildAt(i)).getDrawable();
					// A photo counts as loaded only once it is a bitmap 96 pixels wide. A
					// placeholder or any other drawable keeps the wait going.
					if (!(d instanceof BitmapDrawable) || ((BitmapDrawable) d).getBitmap().getWidth() != 96)
						return false;
				}
				// Both children must exist, because with only one loaded photo the loop above
				// would still pass.
				return banner.getChildCount() == 2;
			}
		});
		Ui.click(house, R.id.vp_banner);
		// Tapping the flipper passes the full list of photo URLs under imageList.
		assertEquals(Arrays.asList("http://buyproperty.bookingportal.example/upload/photo1.png",
				"http://buyproperty.bookingportal.example/upload/photo2.png"), Ui.nextStarted().getStringArrayListExtra("imageList"));
		Ui.click(house, R.id.tv_buy_property_detail_website_h);
		assertEquals("http://www.buyproperty.bookingportal.example", Ui.nextStarted().getDataString());
		Ui.click(house, R.id.btn_navigate);
		// Navigate builds a google.navigation URI from the property's latitude and longitude, with
		// the title Route.
		assertEquals("google.navigation:ll=22.7025,75.8425&title=Route", Ui.nextStarted().getDataString());

		Ui.click(house, R.id.tv_buy_property_detail_call);
		Intent show = Ui.nextStarted();
		assertEquals(ShowNumberActivity.class.getName(), show.getComponent().getClassName());
		assertEquals("BuyProperty", show.getStringExtra("type"));
		// The contact form gets the type tag BuyProperty and the shown Property, whose id is 802.
		assertEquals(802, ((Property) show.getSerializableExtra("data")).getId());
	}

	@Test
	public void withASavedContactCallSendsItToTheRentServiceAndDials() throws Exception {
		// Saving a name, email and mobile first makes Call dial directly instead of opening the
		// contact form.
		Common.setValue(Ui.app(), "pname", "Asha Rao");
		Common.setValue(Ui.app(), "pemail", "asha@mail.example");
		Common.setValue(Ui.app(), "pmobile", "9893012345");
		BuyPropertyDetailActivity office = (BuyPropertyDetailActivity) Ui.open(detail(-6, "Office"));
		assertEquals("No", Ui.text(office, R.id.tv_buy_property_detail_available_finance));
		Ui.click(office, R.id.tv_buy_property_detail_call);
		assertEquals("tel:9981000905", Ui.nextStarted().getDataString());
		// Any run of digits is accepted as the enquiry number.
		assertTrue(Pattern.matches("Your details are sent to Office Rent \\(enquiry \\d+ for this listing\\)", Ui.toast()));
	}

	/** The detail intent of the one property of that type, from a tap on its marker. */
	private static Intent detail(long itemId, String type) throws Exception {
		Ui.device(true);
		final BuyPropertyActivity list = Ui.open(BuyPropertyActivity.class, new Intent().putExtra("type", type).putExtra("item_id", itemId));
		Ui.waitFor("the marker", new Callable<Boolean>() {
			public Boolean call() {
				// Waits for exactly one marker, so the tapped child is the only property of that
				// type. A type with more results never satisfies this wait.
				return Ui.map(list).getChildCount() == 1;
			}
		});
		Ui.map(list).getChildAt(0).performClick();
		return Ui.nextStarted();
	}
}
