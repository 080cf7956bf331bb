package com.allatec.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * App-wide helpers: stored global strings, the network check, alert dialogs and JSON reading.
 */
public class CommonUtility {

	private static final String PREFS = "global_strings";

	public static String getGlobalString(Context context, String key) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void setGlobalString(Context context, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * An information dialog whose OK only dismisses it. A null activity (getParent() outside an
	 * activity group) has no window to show it in, so nothing is shown.
	 */
	public static void showAlert(Activity activity, String title, String message) {
		show(activity, title, message, false);
	}

	/**
	 * The same dialog; OK also finishes the activity.
	 */
	public static void showAlertAndGoBack(Activity activity, String title, String message) {
		show(activity, title, message, true);
	}

	private static void show(final Activity activity, final String title, final String message,
			final boolean goBack) {
		if (activity == null)
			return;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity).setTitle(title)
						.setMessage(message)
						.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (goBack)
									activity.finish();
							}
						}).show();
			}
		});
	}

	/**
	 * The key's value of each element, in order. With blankForMissing, a missing or JSON-null
	 * value gives "" instead of what optString returns.
	 */
	public static String[] getStringArray(JSONArray array, String key, boolean blankForMissing)
			throws JSONException {
		String[] values = new String[array.length()];
		for (int i = 0; i < values.length; i++) {
			JSONObject object = array.getJSONObject(i);
			values[i] = blankForMissing && object.isNull(key) ? "" : object.optString(key);
		}
		return values;
	}

	public static String getCurrentDateTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}

	/**
	 * A JSON string value as stored in the database: JSON null, read back as "null", becomes "".
	 */
	public static String getStringValue(String value) {
		if (value == null || value.equals("null"))
			return "";
		return value;
	}
}
