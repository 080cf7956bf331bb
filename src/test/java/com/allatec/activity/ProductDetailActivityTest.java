/*
 * Opens company 1 in ProductDetailActivity and checks its shown texts and the banner ViewFlipper,
 * which loads both photos and flips. A banner tap starts PinchActivity with both photo URLs, paged
 * in a ViewPager. The test also checks the intents behind call, SMS, land line and website.
 * Pictures are told apart by the colour of one pixel, collected depth-first from the views.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.allatec.android.R;
import com.allatec.testing.Ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {
	/** The colours of the stand-in's photo1.png and photo2.png. */
	private static final int PHOTO1 = 0xFF2E7D32, PHOTO2 = 0xFFEF6C00;

	/** Opens Malwa Car Rentals (company 1) and waits for its details. */
	private static ProductDetailActivity openCompany() throws Exception {
		// c_id is passed as a long.
		final ProductDetailActivity screen = Ui.open(ProductDetailActivity.class, new Intent().putExtra("c_id", 1L));
		Ui.waitFor("the company", new Callable<Boolean>() {
			public Boolean call() {
				// The title stays empty until the details arrive.
				return Ui.text(screen, R.id.tv_product_detail_title).length() > 0;
			}
		});
		return screen;
	}

	/** Waits until the image views (in the group or its descendants) show pictures of these colours. */
	private static void waitForPictures(final ViewGroup group, final Integer... colours) throws Exception {
		Ui.waitFor("the pictures", new Callable<Boolean>() {
			public Boolean call() {
				List<Integer> shown = new ArrayList<Integer>();
				collect(group, shown);
				// Order matters: the colours must match in view order, and an extra or missing
				// picture keeps the wait going.
				return shown.equals(Arrays.asList(colours));
			}
		});
	}

	private static void collect(View v, List<Integer> colours) {
		// Reads pixel (10, 10), so each picture must be at least 11 by 11. An ImageView without a
		// bitmap adds nothing, and only ViewGroups are walked further.
		if (v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable)
			colours.add(((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap().getPixel(10, 10));
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), colours);
	}

	@Test
	public void showsTheCompanyWithItsPhotosAndTheBannerPagesThemFullScreen() throws Exception {
		ProductDetailActivity screen = openCompany();
		// The address parts are joined with no separator.
		assertEquals(Arrays.asList("Malwa Car Rentals", "Category:", "Car Hire", "Price:", "1500", "Contact Person:", "Ravi Sharma",
				"Mobile:", "9826000111", "Phone:", "07312500037", "Website:", "http://www.malwacarrentals.example", "Address:",
				"Vijay NagarIndoreMadhya Pradesh", "Email:", "info@malwacarrentals.example",
				"Malwa Car Rentals in Vijay Nagar, since 2004.", "Call", "SMS", "Enquiry"), Ui.screen(screen));
		ViewFlipper banner = (ViewFlipper) screen.findViewById(R.id.vp_banner);
		waitForPictures(banner, PHOTO1, PHOTO2);
		// The banner is flipping once both pictures are in.
		assertTrue(banner.isFlipping());

		banner.performClick();
		Intent pinch = Ui.nextStarted();
		assertEquals(Arrays.asList("http://portal.example/upload/company/photo1.png", "http://portal.example/upload/company/photo2.png"),
				pinch.getStringArrayListExtra("imageList"));
		PinchActivity pages = (PinchActivity) Ui.open(pinch);
		ViewPager pager = (ViewPager) pages.findViewById(R.id.vp_product_images);
		// One page for each URL in imageList.
		assertEquals(2, pager.getAdapter().getCount());
		waitForPictures(pager, PHOTO1, PHOTO2);
	}

	@Test
	public void callSmsLandLineAndWebsiteStartTheirIntents() throws Exception {
		ProductDetailActivity screen = openCompany();
		Ui.click(screen, R.id.ll_product_detail_call);
		Intent call = Ui.nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// ACTION_CALL dials the mobile number directly, prefixed with tel:.
		assertEquals("tel:9826000111", call.getDataString());

		Ui.click(screen, R.id.ll_product_detail_sms);
		Intent sms = Ui.nextStarted();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		// SMS is a VIEW intent typed for messaging, with the number in the address extra.
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("9826000111", sms.getStringExtra("address"));

		Ui.click(screen, R.id.tv_product_detail_land_line);
		// The land line tap dials the phone field, not the mobile.
		assertEquals("tel:07312500037", Ui.nextStarted().getDataString());

		Ui.click(screen, R.id.tv_product_detail_website);
		Intent site = Ui.nextStarted();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.malwacarrentals.example", site.getDataString());
	}
}
