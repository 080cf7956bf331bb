/*
 * Tests ad posting end to end. The form is filled through pickers and typed fields, and slot one
 * gets a gallery image while slot two gets a camera picture, both through MediaStoreProvider
 * registered under the media store authority. The post is then checked through my_ads,
 * companydetail, the uploaded bytes, and a found_ad match for another user's want alert. A second
 * test posts an empty form and counts the toasts and field errors.
 */
package com.allatec.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.allatec.android.R;
import com.allatec.testing.Ui;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PostNewAdActivityTest {

	@Test
	public void postsAnOfferWithAGalleryAndACameraPhotoThatAWantAlertThenFinds() throws Exception {
		Ui.device(false);
		// The returned user id is used later to read the ad back with my_ads.
		String user = Ui.signIn("poster");
		PostNewAdActivity a = Ui.open(PostNewAdActivity.class, null);
		Ui.pick(a, R.id.tv_post_new_ad_category, "Buy & Sell");
		Ui.pick(a, R.id.tv_post_new_ad_sub_category, "Used Furniture");
		Ui.pick(a, R.id.tv_post_new_ad_state, "Maharashtra");
		Ui.pick(a, R.id.tv_post_new_ad_city, "Nagpur");
		Ui.type(a, R.id.et_post_new_ad_title, "Teak sofa set");
		Ui.type(a, R.id.et_post_new_ad_location, "Dharampeth");
		Ui.type(a, R.id.et_post_new_ad_contact_person, "Asha Rao");
		Ui.type(a, R.id.et_post_new_ad_mobile, "9822000333");
		Ui.type(a, R.id.et_post_new_ad_email, "asha@mail.example");
		Ui.type(a, R.id.et_post_new_ad_about, "Five seater, two years old");
		Ui.type(a, R.id.et_post_new_ad_price, "12000");

		// Slot one from the gallery: the phone's media store answers for the picked image with its file. A second
		// pick for the slot replaces the first, which is then not posted; the preview is decoded at an eighth.
		ShadowActivity sa = shadowOf(a);
		// 40 by 30 pixels of one colour; decoded at an eighth its preview is 5 wide, which tells
		// it apart from the 48-wide chair at 6.
		File sofa = png(new File(a.getFilesDir(), "sofa.png"), 40, 30, 0xff8b4513);
		// Registered before any pick, so the app's content queries and calls for media uris reach
		// this provider.
		MediaStoreProvider media = MediaStoreProvider.install();
		Uri chair = media.add(png(new File(a.getFilesDir(), "chair.png"), 48, 48, 0xff654321).getPath());
		// The chair is picked first, then the sofa; the second pick replaces the first in slot
		// one.
		for (Uri picked : new Uri[] { chair, media.add(sofa.getPath()) }) {
			Ui.click(a, R.id.iv_post_new_ad_pic_one);
			// Item 0 of the source dialog is the gallery, item 1 the camera.
			shadowOf(Ui.dialog()).clickOnItem(0);
			IntentForResult gallery = sa.getNextStartedActivityForResult();
			// The started intent wraps the pick intent in its EXTRA_INTENT.
			assertEquals(Intent.ACTION_PICK, ((Intent) gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
			// Hands back a result for the started intent as the system would, with the picked
			// content uri as data.
			sa.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
		}
		// The sofa is 40 wide, and 40 / 8 = 5.
		assertEquals(5, shown(a, R.id.iv_post_new_ad_pic_one).getWidth());

		// Slot two from the camera, which writes its picture where the app asked.
		Ui.click(a, R.id.iv_post_new_ad_pic_two);
		shadowOf(Ui.dialog()).clickOnItem(1);
		// The camera is started for a result with ACTION_IMAGE_CAPTURE.
		IntentForResult camera = sa.getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// EXTRA_OUTPUT is the uri the app got back from scan_file, so media.files maps it to the
		// file path; the picture is written there before the result returns.
		File shot = png(new File(media.files.get(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))), 80, 64, 0xff2e8b57);
		// The result carries no data, so the app has to use the output uri it chose itself.
		sa.receiveResult(camera.intent, Activity.RESULT_OK, null);
		// The shot is 80 wide, and 80 / 8 = 10.
		assertEquals(10, shown(a, R.id.iv_post_new_ad_pic_two).getWidth());

		Ui.click(a, R.id.ll_post_new_ad_post);
		assertEquals("Your listing is posted", Ui.toast());
		assertEquals(NewDeshBoard.class.getName(), Ui.nextStarted().getComponent().getClassName());

		// The stand-in kept the ad for the user, with both photos in the order picked.
		JSONObject mine = Ui.post("http://hireline.example/webservice/?act=my_ads", "user_id", user).getJSONArray("myAddArr").getJSONObject(0);
		assertEquals("Teak sofa set", mine.getString("title"));
		assertEquals("Used Furniture", mine.getString("category_name"));
		JSONArray photos = Ui.post("http://portal.example/webservice/?act=companydetail", "cid", mine.getString("company_id"))
				.getJSONArray("photoData");
		assertEquals(2, photos.length());
		// The ad's logo is the first photo, the one picked from the gallery.
		assertEquals(mine.getString("logo"), photos.getJSONObject(0).getString("photo_name"));
		// The bytes must match the written files exactly, in pick order: the sofa first, then the
		// camera shot.
		assertArrayEquals(Files.readAllBytes(sofa.toPath()), fetch(photos.getJSONObject(0).getString("photo_name")));
		assertArrayEquals(Files.readAllBytes(shot.toPath()), fetch(photos.getJSONObject(1).getString("photo_name")));

		// Posted as an offer in Nagpur: another user's "want" alert for used furniture there finds it.
		String buyer = Ui.signIn("buyer");
		// A want alert from a second user; found_ad must then return the posted offer with its
		// city, state and type.
		Ui.post("http://service.example/webservice/?act=add_alert", "user_id", buyer, "state_id", "2", "city_id", "14", "category_id", "1502",
				"category_type", "want");
		JSONObject found = Ui.post("http://api.example/webservice/", "act", "found_ad", "user_id", buyer).getJSONArray("ads").getJSONObject(0);
		assertEquals(mine.getString("company_id"), found.getString("id"));
		assertEquals("Nagpur | Maharashtra | offer", found.getString("city_name") + " | " + found.getString("state_name") + " | "
				+ found.getString("category_type"));
	}

	@Test
	public void withNothingPickedOrTypedItSaysWhatIsMissingAndPostsNothing() throws Exception {
		PostNewAdActivity a = Ui.open(PostNewAdActivity.class, null);
		// Waits for the loading dialogs to close so the taps below hit a ready screen.
		loaded();
		Ui.click(a, R.id.tv_post_new_ad_city);
		// A city can only be picked after a state.
		assertEquals("Please Select State", Ui.toast());

		Ui.click(a, R.id.ll_post_new_ad_post);
		for (String missing : new String[] { "Category", "Sub-Category", "State", "City" })
			assertTrue(missing, ShadowToast.showedToast("Please Select " + missing));
		// One toast from the city tap plus four from posting gives 5.
		assertEquals(5, ShadowToast.shownToastCount());
		// Title and about are reported as field errors, not toasts.
		assertEquals("Please Enter Title", ((TextView) a.findViewById(R.id.et_post_new_ad_title)).getError().toString());
		assertEquals("Please Enter About Information", ((TextView) a.findViewById(R.id.et_post_new_ad_about)).getError().toString());
		assertNull(shadowOf(Ui.app()).getNextStartedActivity());
	}

	/** Waits until the screen's loading dialogs are gone. */
	private static void loaded() throws Exception {
		// getLatestDialog must not be null here, so the screen has to have shown a dialog before
		// this is called.
		Ui.waitFor("the lists to load", new Callable<Boolean>() {
			public Boolean call() {
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
	}

	/**
	 * The phone's media store, as far as the app and the system reach it: images by content uri with their files
	 * (the _data column), and a file handed to the camera is scanned into a content uri.
	 */
	private static final class MediaStoreProvider extends ContentProvider {
		/**
		 * Maps each content uri to a file path, for gallery images and camera outputs alike; its
		 * size also numbers the next uri.
		 */
		final Map<Uri, String> files = new HashMap<Uri, String>();

		/**
		 * attachInfo with the media store authority, plus registration with the shadow resolver,
		 * sends the app's queries and calls for that authority here.
		 */
		static MediaStoreProvider install() {
			MediaStoreProvider p = new MediaStoreProvider();
			ProviderInfo info = new ProviderInfo();
			info.authority = MediaStore.AUTHORITY;
			p.attachInfo(Ui.app(), info);
			ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, p);
			return p;
		}

		Uri add(String path) {
			// Uris are numbered from 1 in order of adding, so the chair gets 1 and the sofa 2.
			Uri uri = Uri.parse("content://media/external/images/media/" + (files.size() + 1));
			files.put(uri, path);
			return uri;
		}

		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			// scan_file registers the path given in arg and returns its new uri under
			// EXTRA_STREAM; any other method gets an empty Bundle.
			if (method.equals("scan_file"))
				out.putParcelable(Intent.EXTRA_STREAM, add(arg));
			return out;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Only the _data column is served, whatever the projection; an unknown uri gives an
			// empty cursor, not null.
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			if (files.containsKey(uri))
				c.addRow(new Object[] { files.get(uri) });
			return c;
		}

		public boolean onCreate() {
			return true;
		}

		public String getType(Uri uri) {
			// Every uri reports image/png.
			return "image/png";
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private static Bitmap shown(Activity a, int slot) {
		// Checked before the cast, so a missing picture fails as an assertion rather than a
		// ClassCastException.
		assertTrue(((ImageView) a.findViewById(slot)).getDrawable() instanceof BitmapDrawable);
		return ((BitmapDrawable) ((ImageView) a.findViewById(slot)).getDrawable()).getBitmap();
	}

	private static File png(File f, int w, int h, int rgb) throws Exception {
		// TYPE_INT_RGB has no alpha, so the top byte of rgb is dropped.
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < w; x++)
			for (int y = 0; y < h; y++)
				img.setRGB(x, y, rgb);
		// The parent directory may not exist yet, and ImageIO.write does not create directories.
		f.getParentFile().mkdirs();
		ImageIO.write(img, "png", f);
		return f;
	}

	private static byte[] fetch(String name) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reads an uploaded company photo back by name; try-with-resources closes the stream.
		try (InputStream in = new URL("http://portal.example/upload/company/" + name).openStream()) {
			in.transferTo(out);
		}
		return out.toByteArray();
	}
}
