/*
 * Helpers for string arrays. join puts the separator only between parts, so {"a","b"} with ","
 * gives "a,b". containsInArray compares each item with equals.
 */
package com.allatec.commonutility;

public class StringUtilities {

	public static String join(String[] parts, String separator) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			if (i > 0)
				sb.append(separator);
			sb.append(parts[i]);
		}
		return sb.toString();
	}

	public static boolean containsInArray(String[] array, String value) {
		for (String item : array) {
			if (item.equals(value))
				return true;
		}
		return false;
	}
}
