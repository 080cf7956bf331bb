package com.allatec.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.allatec.android.R;
import com.allatec.utils.Common;
import com.allatec.utils.CustomHttpClient;
import com.androidquery.callback.AjaxCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Drives the app as a user and a phone would: the device, the main looper and the background work. */
public final class Ui {
	public static final double LATITUDE = 22.7196, LONGITUDE = 75.8577;

	private Ui() {
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** What a phone has: a device id and, when asked, a location fix. */
	public static void device(boolean fix) {
		shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
		if (fix) {
			LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
			Location l = new Location(LocationManager.GPS_PROVIDER);
			l.setLatitude(LATITUDE);
			l.setLongitude(LONGITUDE);
			l.setTime(System.currentTimeMillis());
			shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
			shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
		}
	}

	/**
	 * Builds, starts and shows the activity from the intent it was started with. AQuery keeps its image loads in
	 * static state; one an earlier test left in flight (its callback lost with that test's main looper) would hold
	 * a new load of the same image, so they are dropped first, as a new process starts without them.
	 */
	public static Activity open(Intent intent) throws Exception {
		AjaxCallback.cancel();
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return a;
	}

	public static <T extends Activity> T open(Class<T> cls, Intent extras) throws Exception {
		Intent i = extras == null ? new Intent() : extras;
		i.setClass(app(), cls);
		return cls.cast(open(i));
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper, letting background work finish, until the condition holds (15 s at most). */
	public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (condition.call())
				return;
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			Thread.sleep(20);
		}
	}

	/** The next activity the app starts, waiting for it. */
	public static Intent nextStarted() throws Exception {
		final Intent[] next = new Intent[1];
		waitFor("an activity to start", new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(app()).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	/** The text of the last toast, waiting for one to show. */
	public static String toast() throws Exception {
		waitFor("a toast", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getLatestToast() != null;
			}
		});
		return ShadowToast.getTextOfLatestToast();
	}

	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** Taps the list's item at the position, as a user does. */
	public static void clickItem(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
		idle();
	}

	/** The dialog showing last, waiting for one. */
	public static AlertDialog dialog() throws Exception {
		waitFor("a dialog", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
			}
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Asks the web-service stand-in directly, as the app does: a form post; fields are name, value pairs. */
	public static JSONObject post(String url, String... fields) throws Exception {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		for (int i = 0; i < fields.length; i += 2)
			params.add(new BasicNameValuePair(fields[i], fields[i + 1]));
		return new JSONObject(CustomHttpClient.executeHttpPost(app(), url, params));
	}

	/** Signs a new guest in through the stand-in, as the splash screen does, and returns the user id. */
	public static String signIn(String name) throws Exception {
		String id = post("http://hireline.example/webservice/", "act", "auto_login", "name", name, "email",
				name + System.nanoTime() + "@mail.example").getString("user_id");
		Common.setValue(app(), "user_id", id);
		return id;
	}

	/** Once the screen's loading dialogs are gone, opens the picker and chooses the named entry. */
	public static void pick(Activity a, int picker, String name) throws Exception {
		waitFor("the lists to load", new Callable<Boolean>() {
			public Boolean call() {
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
		click(a, picker);
		ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_row_simple_name)).getText().toString().trim().equals(name)) {
				clickItem(list, i);
				assertEquals(name, text(a, picker).trim());
				return;
			}
		throw new AssertionError(name + " not offered");
	}

	/** The maps stand-in's marker views on the screen's map. */
	public static ViewGroup map(FragmentActivity a) {
		return (ViewGroup) ((ViewGroup) a.getSupportFragmentManager().findFragmentById(R.id.map).getView()).getChildAt(0);
	}

	/** The error the field shows, or null. */
	public static String error(Activity a, int id) {
		CharSequence e = ((EditText) a.findViewById(id)).getError();
		return e == null ? null : e.toString();
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The visible text of a view tree; an adapter view contributes one line per item. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		collect(v, out, true);
		return out;
	}

	private static void collect(View v, List<String> out, boolean attached) {
		if (v.getVisibility() != View.VISIBLE || (attached && !v.isShown()))
			return;
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.toString().trim().length() > 0)
				out.add(t.toString().trim());
		} else if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) v;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				List<String> item = new ArrayList<String>();
				collect(list.getAdapter().getView(i, null, list), item, false);
				out.add(String.join(" | ", item));
			}
		} else if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++)
				collect(g.getChildAt(i), out, attached);
		}
	}

	public static List<String> screen(Activity a) {
		return texts(a.getWindow().getDecorView());
	}
}
