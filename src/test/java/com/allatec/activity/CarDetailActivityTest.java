/*
 * Opens the car detail screen by tapping a named marker on the car map. It then checks the nine
 * detail texts, the banner load and the intent behind each tappable view: website, navigation,
 * dial, banner gallery and booking. Call opens the contact form when no contact is saved, and
 * dials and toasts an enquiry when one is.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.allatec.android.R;
import com.allatec.pojo.Car;
import com.allatec.testing.Ui;
import com.allatec.utils.Common;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarDetailActivityTest {

	@Test
	public void showsTheCarWithItsBannerAndStartsEachIntent() throws Exception {
		final CarDetailActivity car = (CarDetailActivity) Ui.open(detailOf("VikasYadav"));
		// Nine texts are compared as one list, in the same order as the view ids.
		assertEquals(Arrays.asList("Tempo Traveller", "Vikas Yadav", "vikas@cars.example", "Vijay Nagar, Indore", "Indore",
				"Madhya Pradesh", "9893000601", "www.vikas.example", "traveler"), Arrays.asList(Ui.text(car, R.id.tv_car_detail_name),
				Ui.text(car, R.id.tv_car_detail_person), Ui.text(car, R.id.tv_car_detail_email), Ui.text(car, R.id.tv_car_detail_location),
				Ui.text(car, R.id.tv_car_detail_city), Ui.text(car, R.id.tv_car_detail_state), Ui.text(car, R.id.tv_car_detail_mobile),
				Ui.text(car, R.id.tv_car_detail_website), Ui.text(car, R.id.tv_car_detail_category)));
		// The banner (120 x 60) replaces the placeholder.
		Ui.waitFor("the banner", new Callable<Boolean>() {
			public Boolean call() {
				Drawable d = ((ImageView) car.findViewById(R.id.iv_logo)).getDrawable();
				// The banner counts as loaded only when the ImageView holds a bitmap 120 pixels
				// wide, which the placeholder is not.
				return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 120;
			}
		});

		Ui.click(car, R.id.tv_car_detail_website_h);
		assertEquals("http://www.vikas.example", Ui.nextStarted().getDataString());
		Ui.click(car, R.id.tv_car_detail_go_now);
		// Go now navigates to the car's coordinates with the title Route.
		assertEquals("google.navigation:ll=22.721,75.861&title=Route", Ui.nextStarted().getDataString());
		Ui.click(car, R.id.tv_car_detail_mobile);
		Intent dial = Ui.nextStarted();
		// ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:9893000601", dial.getDataString());
		Ui.click(car, R.id.iv_logo);
		// The single banner URL is sent as a one-item imageList.
		assertEquals(Arrays.asList("http://car.provider.example/upload/banner.png"), Ui.nextStarted().getStringArrayListExtra("imageList"));
		Ui.click(car, R.id.btn_car_detail_send);
		Intent book = Ui.nextStarted();
		assertEquals(BookCarActivity.class.getName(), book.getComponent().getClassName());
		// Booking passes the car's id 601 as driver_id.
		assertEquals("601", book.getStringExtra("driver_id"));

		// No contact saved yet: Call asks for it first.
		Ui.click(car, R.id.tv_car_detail_call);
		Intent show = Ui.nextStarted();
		assertEquals(ShowNumberActivity.class.getName(), show.getComponent().getClassName());
		assertEquals("Car", show.getStringExtra("type"));
		// The contact form gets type Car and the shown car, id 601.
		assertEquals(601, ((Car) show.getSerializableExtra("data")).getId());
	}

	@Test
	public void withASavedContactCallSendsItToTheOwnerAndDials() throws Exception {
		Common.setValue(Ui.app(), "pname", "Asha Rao");
		Common.setValue(Ui.app(), "pemail", "asha@mail.example");
		Common.setValue(Ui.app(), "pmobile", "9893012345");
		CarDetailActivity car = (CarDetailActivity) Ui.open(detailOf("AnilKumar"));
		Ui.click(car, R.id.tv_car_detail_call);
		Intent dial = Ui.nextStarted();
		// This driver's number differs from the first test's, which shows the dialed number comes
		// from the tapped car.
		assertEquals("tel:9893000602", dial.getDataString());
		// Any run of digits is accepted as the enquiry number.
		assertTrue(Pattern.matches("Your details are sent to Anil Kumar \\(enquiry \\d+ for this listing\\)", Ui.toast()));
	}

	/** The detail intent of a traveler car, from a tap on its marker. */
	private static Intent detailOf(String title) throws Exception {
		Ui.device(true);
		final CarActivity cars = Ui.open(CarActivity.class, null);
		Ui.waitFor("the markers", new Callable<Boolean>() {
			public Boolean call() {
				// Waits until every car in the list has its marker, so the search below sees all
				// of them.
				return cars.list != null && Ui.map(cars).getChildCount() == cars.list.size();
			}
		});
		// Each marker's texts are checked for the title, and any marker that matches is clicked.
		for (int i = 0; i < Ui.map(cars).getChildCount(); i++)
			if (Ui.texts(Ui.map(cars).getChildAt(i)).contains(title))
				Ui.map(cars).getChildAt(i).performClick();
		return Ui.nextStarted();
	}
}
