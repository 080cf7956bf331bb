/*
 * Posts form fields to a URL with a fresh client on each call, using 30-second connect and read
 * timeouts. Both the form and the reply are encoded as UTF-8, and the body is returned only for a
 * 2xx status. Any exception, timeouts included, gives null, and the client's connections are shut
 * down either way.
 */
package com.allatec.utils;

import android.content.Context;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Blocking form POST for the background tasks. The URL is used as given.
 */
public class CustomHttpClient {

	private static final int TIMEOUT = 30 * 1000;

	/**
	 * Returns the response body, or null when the request fails in any way.
	 */
	public static String executeHttpPost(Context context, String url, ArrayList<NameValuePair> params) {
		DefaultHttpClient client = new DefaultHttpClient();
		HttpParams httpParams = client.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT);
		try {
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = client.execute(post);
			String body = EntityUtils.toString(response.getEntity(), "UTF-8");
			int status = response.getStatusLine().getStatusCode();
			// A 404 with a body still returns null, so callers cannot tell an error page from a
			// failed connection.
			return status >= 200 && status < 300 ? body : null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
