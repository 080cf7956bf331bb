/*
 * Checks that CompanyDetailActivity renders a company or ad and starts the right screens from its
 * action rows. The open helper launches the screen with a "cid" extra and returns only once the
 * title is filled. The first test opens company id 1, compares the whole screen's text, waits for
 * the logo, then taps call, enquiry and SMS in turn. Each tap takes its intent off the
 * application's queue through Ui.nextStarted before the next tap. The second test creates a new
 * user and ad through Ui.post, reads the ad's company_id back from my_ads, and opens that id.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.allatec.android.R;
import com.allatec.testing.Ui;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompanyDetailActivityTest {

	@Test
	public void showsTheCompanyAndCallsTextsOrEnquires() throws Exception {
		final CompanyDetailActivity a = open("1");
		// Ui.screen lists the screen's texts in one string, so any row that appears, vanishes or
		// moves out of place fails this comparison.
		assertEquals("[Malwa Car Rentals, Contact Person:, Ravi Sharma, Phone:, 07312500037, Mobile:, 9826000111, Website:, "
				+ "http://www.malwacarrentals.example, Email:, info@malwacarrentals.example, Address:, Vijay Nagar, "
				+ "Malwa Car Rentals in Vijay Nagar, since 2004., Opening Year:, 2004, Call, SMS, Enquiry]", Ui.screen(a).toString());
		// The logo loads after the text, so this polls until the ImageView holds a BitmapDrawable
		// exactly 64 pixels wide; a placeholder of any other width keeps the wait going.
		Ui.waitFor("the logo", new Callable<Boolean>() {
			public Boolean call() {
				ImageView logo = (ImageView) a.findViewById(R.id.ivfullImage);
				return logo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 64;
			}
		});

		Ui.click(a, R.id.llcallcontiner);
		Intent call = Ui.nextStarted();
		// The call goes to the Mobile: value with a "+" in front, not to the Phone: landline shown
		// above it.
		assertEquals(Intent.ACTION_CALL + " tel:+9826000111", call.getAction() + " " + call.getData());

		Ui.click(a, R.id.llsharecontiner);
		Intent enquiry = Ui.nextStarted();
		assertEquals(SendEnquiryActivity.class.getName(), enquiry.getComponent().getClassName());
		// The three extras are joined with " | " so one assertion reports all of them when any one
		// differs.
		assertEquals("1 | Malwa Car Rentals | info@malwacarrentals.example", enquiry.getStringExtra("company_id") + " | "
				+ enquiry.getStringExtra("company_title") + " | " + enquiry.getStringExtra("company_email"));

		Ui.click(a, R.id.llsmscontiner);
		Intent sms = Ui.nextStarted();
		assertEquals(Intent.ACTION_VIEW + " vnd.android-dir/mms-sms 9826000111", sms.getAction() + " " + sms.getType() + " "
				+ sms.getStringExtra("address"));
		// A null next intent shows the SMS tap started just the one intent already taken by
		// nextStarted.
		assertNull("the SMS opens no enquiry screen", shadowOf(Ui.app()).getNextStartedActivity());
	}

	@Test
	public void anAdWithoutPhoneOrWebsiteShowsTheRestAndHidesThoseRows() throws Exception {
		// System.nanoTime in the email makes a new user on every run, so ads from earlier runs
		// never show up in this user's my_ads list.
		String user = Ui.post("http://hireline.example/webservice/", "act", "auto_login", "email", "detail" + System.nanoTime() + "@mail.example")
				.getString("user_id");
		// The ad is posted with no phone and no website fields, which are the two rows the test
		// expects hidden.
		Ui.post("http://classifieds.example/webservice/", "act", "userjoin", "user_id", user, "company_name", "Bunk bed for sale", "area",
				"Sadar", "contact_per", "Meena Joshi", "mobileno", "9800000004", "email", "meena@mail.example", "about_information",
				"Sturdy, barely used", "state_id", "1", "city_id", "34", "category_id", "1502", "category_type", "offer", "alert_type", "want");
		// Index 0 is this ad, since the freshly made user has posted nothing else.
		String cid = Ui.post("http://hireline.example/webservice/?act=my_ads", "user_id", user).getJSONArray("myAddArr").getJSONObject(0)
				.getString("company_id");
		CompanyDetailActivity a = open(cid);
		assertEquals(View.GONE, a.findViewById(R.id.lldphone).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.lldwebsite).getVisibility());
		// "Opening Year:" still shows with no value after it, because the ad sends no opening
		// year.
		assertEquals("[Bunk bed for sale, Contact Person:, Meena Joshi, Mobile:, 9800000004, Email:, meena@mail.example, Address:, Sadar, "
				+ "Sturdy, barely used, Opening Year:, Call, SMS, Enquiry]", Ui.screen(a).toString());
	}

	/**
	 * Callers can read the screen right away, because this returns only after tvcomptitle has
	 * text, that is, after the details have arrived.
	 */
	private static CompanyDetailActivity open(String cid) throws Exception {
		final CompanyDetailActivity a = Ui.open(CompanyDetailActivity.class, new Intent().putExtra("cid", cid));
		Ui.waitFor("the details", new Callable<Boolean>() {
			public Boolean call() {
				return Ui.text(a, R.id.tvcomptitle).length() > 0;
			}
		});
		return a;
	}
}
