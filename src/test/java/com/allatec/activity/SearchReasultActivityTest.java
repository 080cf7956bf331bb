/*
 * Checks the company list for a sub-category and city id passed as extras. It checks the rows as
 * Ui.texts joins them and that a row's logo loads, by sampling one pixel against the expected
 * colour. It also checks that tapping a row starts the detail screen with the company id as a
 * long. A city without companies must give a toast and leave the list without an adapter.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.allatec.android.R;
import com.allatec.testing.Ui;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchReasultActivityTest {
	/** The colour of the stand-in's logo.png. */
	private static final int LOGO = 0xFF1565C0;

	/**
	 * Both ids are passed as strings, under city_id and category_id.
	 */
	private static SearchReasultActivity open(String cityId, String categoryId) throws Exception {
		return Ui.open(SearchReasultActivity.class, new Intent().putExtra("city_id", cityId).putExtra("category_id", categoryId));
	}

	@Test
	public void listsTheSubCategorysCompaniesInTheCityAndATapOpensOne() throws Exception {
		SearchReasultActivity screen = open("1", "101");
		final ListView list = (ListView) screen.findViewById(R.id.lst_home_items);
		Ui.waitFor("the companies", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		// Pune Car Hire is of the same sub-category in another city.
		assertEquals(Arrays.asList("Malwa Car Rentals | 9826000111 | Vijay Nagar | Category : Car Hire | 1500",
				"Indore Cabs | 9826000222 | Palasia | Category : Car Hire | 1200"), Ui.texts(list));
		final ImageView logo = (ImageView) list.getAdapter().getView(1, null, list).findViewById(R.id.iv_row_list_image);
		Ui.waitFor("the logo", new Callable<Boolean>() {
			public Boolean call() {
				// The pixel at (1, 1) must equal LOGO, so a drawable of any other colour, such as
				// a placeholder, does not end the wait.
				return logo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) logo.getDrawable()).getBitmap().getPixel(1, 1) == LOGO;
			}
		});

		Ui.clickItem(list, 1);
		Intent next = Ui.nextStarted();
		assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
		// The company id travels as a long under c_id; the default 0 would mean it was missing.
		assertEquals(2L, next.getLongExtra("c_id", 0));
	}

	@Test
	public void aSubCategoryWithNoCompanyInTheCityGetsTheServicesMessage() throws Exception {
		// City id 9 with sub-category 102 is expected to have no company.
		SearchReasultActivity screen = open("9", "102");
		assertEquals("There is no record found in this Category", Ui.toast());
		// No adapter and no started activity show the screen stopped at the toast.
		assertNull(((ListView) screen.findViewById(R.id.lst_home_items)).getAdapter());
		assertNull(shadowOf(Ui.app()).getNextStartedActivity());
	}
}
