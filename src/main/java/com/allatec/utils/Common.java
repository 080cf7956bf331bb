package com.allatec.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-user values (user_id, the enquirer's name, e-mail and mobile) kept across launches.
 */
public class Common {

	private static final String PREFS = "user_values";

	public static String getValue(Context context, String key) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void setValue(Context context, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}
}
