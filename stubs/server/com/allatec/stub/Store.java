/*
 * Part of the web-service stand-in (see WebService): its data. The seed (stubs/seed.json) is read once; what the
 * app writes is kept in memory for the life of the server and shows in later reads.
 */
package com.allatec.stub;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Store {
	private final JSONObject data;
	private final Map<String, byte[]> images = new HashMap<>();

	Store(File seed) throws Exception {
		data = new JSONObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
	}

	/** The named collection; an unknown name starts empty. */
	public JSONArray list(String name) {
		JSONArray a = data.optJSONArray(name);
		if (a == null) {
			a = new JSONArray();
			try {
				data.put(name, a);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return a;
	}

	public JSONObject value(String name) {
		return data.optJSONObject(name);
	}

	/** The first record of the collection whose key holds the value (compared as text), or null. */
	public JSONObject find(String name, String key, String value) {
		JSONArray a = list(name);
		for (int i = 0; i < a.length(); i++)
			if (a.optJSONObject(i).optString(key).equals(value))
				return a.optJSONObject(i);
		return null;
	}

	/** Adds the record under a new id, one more than the largest id of the collection. */
	public JSONObject add(String name, String idKey, JSONObject record) throws Exception {
		JSONArray a = list(name);
		long max = 0;
		for (int i = 0; i < a.length(); i++)
			max = Math.max(max, a.optJSONObject(i).optLong(idKey));
		record.put(idKey, String.valueOf(max + 1));
		a.put(record);
		return record;
	}

	public boolean remove(String name, String key, String value) {
		JSONArray a = list(name);
		for (int i = 0; i < a.length(); i++)
			if (a.optJSONObject(i).optString(key).equals(value)) {
				a.remove(i);
				return true;
			}
		return false;
	}

	/** An uploaded image, served under its name. */
	public void putImage(String name, byte[] bytes) {
		images.put(name, bytes);
	}

	byte[] image(String name) {
		return images.get(name);
	}

	/** {"status":true|false,"message":msg}, the answer most acts give. */
	public static JSONObject status(boolean ok, String message) throws Exception {
		return new JSONObject().put("status", ok).put("message", message);
	}
}
