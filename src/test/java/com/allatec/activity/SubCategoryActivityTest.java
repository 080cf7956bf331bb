/*
 * Checks the sub-category screen for category 1. The screen takes the city from default shared
 * preferences and lists the sub-categories three to a row, each with a picture. A tap on one cell
 * starts the company results with the city id and that sub-category's id.
 */
package com.allatec.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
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
public class SubCategoryActivityTest {
	/** The colour of the stand-in's icon.png. */
	private static final int ICON = 0xFF6A1B9A;

	/** Waits until the image view shows the picture of the given colour. */
	private static void waitForPicture(final ImageView view, final int colour) throws Exception {
		// The wait ends only once the drawable is a bitmap whose pixel at (24, 24) has the given
		// colour, so an image of another colour does not count.
		Ui.waitFor("the picture", new Callable<Boolean>() {
			public Boolean call() {
				return view.getDrawable() instanceof BitmapDrawable
						&& ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(24, 24) == colour;
			}
		});
	}

	@Test
	public void listsTheSubCategoriesWithImagesAndATapOpensTheirCompaniesInTheCity() throws Exception {
		// The stored city name ends with a space, which is why the shown city is trimmed before
		// comparing.
		PreferenceManager.getDefaultSharedPreferences(Ui.app()).edit().putString("default_city", "Pune ")
				.putString("default_city_id", "9").commit();
		// category_id is passed as a long here, unlike the string ids the results screen receives.
		SubCategoryActivity screen = Ui.open(SubCategoryActivity.class, new Intent().putExtra("category_id", 1L));
		final ListView list = (ListView) screen.findViewById(R.id.lst_home_items);
		Ui.waitFor("the sub-categories", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		assertEquals("Pune", Ui.text(screen, R.id.tvcity).trim());
		// One row holding three cells, joined by Ui.texts.
		assertEquals(Arrays.asList("Car Hire | Bus Hire | Tempo Hire"), Ui.texts(list));

		View row = list.getAdapter().getView(0, null, list);
		waitForPicture((ImageView) row.findViewById(R.id.iv_row_category_img_one), ICON);
		waitForPicture((ImageView) row.findViewById(R.id.iv_row_category_img_two), ICON);
		waitForPicture((ImageView) row.findViewById(R.id.iv_row_category_img_three), ICON);
		// Tapping the second cell must give the second sub-category's id, 102, and the city id
		// from preferences, both as strings.
		row.findViewById(R.id.ll_row_category_two).performClick();
		Intent next = Ui.nextStarted();
		assertEquals(SearchReasultActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("9", next.getStringExtra("city_id"));
		assertEquals("102", next.getStringExtra("category_id"));
	}
}
