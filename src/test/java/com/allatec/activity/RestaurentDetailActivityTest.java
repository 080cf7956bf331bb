/*
 * Opens RestaurentDetailActivity from a marker tap on the map and checks its fields, the banner
 * that replaces the placeholder, and the banner, website and go-now intents. It also checks the
 * contact rule. Without a saved contact, call and mobile open ShowNumberActivity. With pname,
 * pemail and pmobile saved, mobile dials at once and toasts that the details were sent.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.allatec.android.R;
import com.allatec.pojo.Restaurent;
import com.allatec.testing.Ui;
import com.allatec.utils.Common;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestaurentDetailActivityTest {

	@Test
	public void showsTheRestaurantWithItsBannerAndAsksForAContactBeforeCalling() throws Exception {
		final RestaurentDetailActivity place = (RestaurentDetailActivity) Ui.open(detail());
		// The expected texts follow the order of the ids below; the mobile field shows a prompt
		// instead of the number.
		assertEquals(Arrays.asList("Green Leaf", "Harish", "hello@r1.example", "Palasia", "Indore", "Madhya Pradesh",
				"View Contact Number", "www.r1.example", "Restaurant", "Veg restaurant in Palasia."), Arrays.asList(
				Ui.text(place, R.id.tv_restaurent_detail_name), Ui.text(place, R.id.tv_restaurent_detail_person),
				Ui.text(place, R.id.tv_restaurent_detail_email), Ui.text(place, R.id.tv_restaurent_detail_location),
				Ui.text(place, R.id.tv_restaurent_detail_city), Ui.text(place, R.id.tv_restaurent_detail_state),
				Ui.text(place, R.id.tv_restaurent_detail_mobile), Ui.text(place, R.id.tv_restaurent_detail_website),
				Ui.text(place, R.id.tv_restaurent_detail_category), Ui.text(place, R.id.tv_restaurent_detail_about)));
		// The banner (120 x 60) replaces the placeholder; a tap shows it full-screen.
		Ui.waitFor("the banner", new Callable<Boolean>() {
			public Boolean call() {
				Drawable d = ((ImageView) place.findViewById(R.id.iv_logo)).getDrawable();
				// A width of 120 tells the loaded banner apart from the placeholder.
				return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 120;
			}
		});
		Ui.click(place, R.id.iv_logo);
		Intent pinch = Ui.nextStarted();
		assertEquals(PinchActivity.class.getName(), pinch.getComponent().getClassName());
		// There is one banner, so imageList holds one URL.
		assertEquals(Arrays.asList("http://api.listing.example/upload/banner.png"), pinch.getStringArrayListExtra("imageList"));
		Ui.click(place, R.id.tv_restaurent_detail_website);
		assertEquals("http://www.r1.example", Ui.nextStarted().getDataString());
		Ui.click(place, R.id.tv_restaurent_detail_website_h);
		assertEquals("http://www.r1.example", Ui.nextStarted().getDataString());
		Ui.click(place, R.id.tv_restaurent_detail_go_now);
		// Go now starts navigation to the restaurant's coordinates.
		assertEquals("google.navigation:ll=22.71,75.85&title=Route", Ui.nextStarted().getDataString());

		// With no contact saved, both taps lead to the same screen.
		for (int id : new int[] { R.id.tv_restaurent_detail_call, R.id.tv_restaurent_detail_mobile }) {
			Ui.click(place, id);
			Intent show = Ui.nextStarted();
			assertEquals(ShowNumberActivity.class.getName(), show.getComponent().getClassName());
			assertEquals("Restaurent", show.getStringExtra("type"));
			// The serialized Restaurent carries the restaurant's id, 701.
			assertEquals(701, ((Restaurent) show.getSerializableExtra("data")).getId());
		}
	}

	@Test
	public void withASavedContactMobileSendsItToTheRestaurantAndDials() throws Exception {
		// With all three contact values saved, the mobile tap skips ShowNumberActivity.
		Common.setValue(Ui.app(), "pname", "Asha Rao");
		Common.setValue(Ui.app(), "pemail", "asha@mail.example");
		Common.setValue(Ui.app(), "pmobile", "9893012345");
		RestaurentDetailActivity place = (RestaurentDetailActivity) Ui.open(detail());
		Ui.click(place, R.id.tv_restaurent_detail_mobile);
		// The number dialled is the restaurant's own, not the saved contact's.
		assertEquals("tel:9827000001", Ui.nextStarted().getDataString());
		// The regex accepts any digits as the enquiry number.
		assertTrue(Pattern.matches("Your details are sent to Green Leaf \\(enquiry \\d+ for this listing\\)", Ui.toast()));
	}

	/** The detail intent of the Veg restaurant, from a tap on its marker. */
	private static Intent detail() throws Exception {
		Ui.device(true);
		final RestaurentActivity places = Ui.open(RestaurentActivity.class, null);
		// The default type shows a single marker, the Veg restaurant's, and tapping it gives the
		// detail intent.
		Ui.waitFor("the marker", new Callable<Boolean>() {
			public Boolean call() {
				return Ui.map(places).getChildCount() == 1;
			}
		});
		Ui.map(places).getChildAt(0).performClick();
		return Ui.nextStarted();
	}
}
