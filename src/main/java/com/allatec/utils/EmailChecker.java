/*
 * Checks a whole string against Android's e-mail address pattern.
 */
package com.allatec.utils;

import android.util.Patterns;

public class EmailChecker {

	public static boolean isValid(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
