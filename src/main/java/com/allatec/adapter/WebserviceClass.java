package com.allatec.adapter;

import android.content.Context;

import com.allatec.utils.CustomHttpClient;
import com.allatec.utils.ServerUrl;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls an act of the portal's web service and parses its JSON reply.
 */
public class WebserviceClass {

	/**
	 * Returns the reply, or null when the call fails or the reply is not a JSON object.
	 */
	public JSONObject callWebservice(Context context, String act, List<NameValuePair> params) {
		String reply = CustomHttpClient.executeHttpPost(context, ServerUrl.BASE + "?act=" + act,
				new ArrayList<NameValuePair>(params));
		if (reply == null)
			return null;
		try {
			return new JSONObject(reply);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
