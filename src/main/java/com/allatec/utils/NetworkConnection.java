/*
 * Exposes CommonUtility.isNetworkAvailable as an instance method, passing the context through.
 */
package com.allatec.utils;

import android.content.Context;

import com.allatec.adapter.CommonUtility;

public class NetworkConnection {

	public boolean isOnline(Context context) {
		return CommonUtility.isNetworkAvailable(context);
	}
}
