/*
 * Part of the web-service stand-in (see WebService): classifieds — a user's ads (posted through userjoin, kept as
 * companies with the user's id) and alerts, and the ads that match the alerts.
 */
package com.allatec.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

final class Classifieds {
	private Classifieds() {
	}

	static void register(WebService ws) {
		final Store s = ws.store;
		ws.on("portal", "add_alert", r -> {
			if (r.get("user_id").isEmpty())
				return Store.status(false, "Please sign in first");
			if (Listings.city(s, r.get("city_id")) == null || s.find("sub_categories", "id", r.get("category_id")) == null)
				return Store.status(false, "Please select a sub-category and a city");
			if (!r.get("category_type").equals("offer") && !r.get("category_type").equals("want"))
				return Store.status(false, "Please choose offer or want");
			s.add("alerts", "alert_id", new JSONObject().put("user_id", r.get("user_id")).put("state_id", r.get("state_id"))
					.put("city_id", r.get("city_id")).put("category_id", r.get("category_id")).put("category_type", r.get("category_type"))
					.put("date_created", new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
			return Store.status(true, "Your alert is created");
		});
		// The user's ads; "result" is a boolean here, as MyAds reads it.
		ws.on("portal", "my_ads", r -> {
			JSONArray out = new JSONArray();
			for (JSONObject c : of(s, "companies", r.get("user_id")))
				out.put(new JSONObject().put("company_id", c.getString("company_id")).put("title", c.getString("title"))
						.put("address", c.getString("address")).put("category_name", Listings.categoryName(s, c))
						.put("max_amount", c.getString("max_amount")).put("logo", c.getString("logo")).put("mobile", c.getString("mobile")));
			if (out.length() == 0)
				return new JSONObject().put("result", false).put("message", "You have not posted any ad yet");
			return new JSONObject().put("result", true).put("message", "").put("myAddArr", out);
		});
		ws.on("portal", "delete_ad", r -> {
			JSONObject c = s.find("companies", "company_id", r.get("add_id"));
			if (c == null || c.optString("user_id").isEmpty())
				return Store.status(false, "No such ad");
			s.remove("companies", "company_id", r.get("add_id"));
			return Store.status(true, "Your ad is deleted");
		});
		ws.on("portal", "my_alert", r -> {
			JSONArray out = new JSONArray();
			for (JSONObject a : of(s, "alerts", r.get("user_id")))
				out.put(named(s, new JSONObject(a.toString())).put("category_name", Listings.categoryName(s, a)));
			if (out.length() == 0)
				return Store.status(false, "You have not created any alert yet");
			return Store.status(true, "").put("search_result", out);
		});
		ws.on("portal", "delete_alert", r -> {
			if (!s.remove("alerts", "alert_id", r.get("alert_id")))
				return Store.status(false, "No such alert");
			return Store.status(true, "Your alert is deleted");
		});
		// An ad matches an alert in its sub-category and city when the ad's alert_type is the alert's category_type.
		ws.on("portal", "found_ad", r -> {
			JSONArray out = new JSONArray(), companies = s.list("companies");
			Set<String> seen = new HashSet<>();
			for (JSONObject a : of(s, "alerts", r.get("user_id")))
				for (int i = 0; i < companies.length(); i++) {
					JSONObject c = companies.getJSONObject(i);
					if (c.getString("category_id").equals(a.getString("category_id")) && c.getString("city_id").equals(a.getString("city_id"))
							&& c.optString("alert_type").equals(a.getString("category_type")) && seen.add(c.getString("company_id")))
						out.put(named(s, new JSONObject().put("id", c.getString("company_id")).put("comp_name", c.getString("title"))
								.put("area", c.optString("area", c.getString("address"))).put("status", c.optInt("status"))
								.put("create_date", c.optString("create_date")).put("state_id", c.optString("state_id"))
								.put("city_id", c.getString("city_id")).put("category_id", c.getString("category_id"))
								.put("category_name", Listings.categoryName(s, c)).put("category_type", c.optString("category_type"))));
				}
			if (out.length() == 0)
				return Store.status(false, "No ads match your alerts yet");
			return Store.status(true, "").put("ads", out);
		});
	}

	/** The records of the collection that belong to the user; none for no user. */
	private static List<JSONObject> of(Store s, String name, String userId) throws Exception {
		List<JSONObject> out = new ArrayList<>();
		JSONArray all = s.list(name);
		for (int i = 0; i < all.length() && !userId.isEmpty(); i++)
			if (all.getJSONObject(i).optString("user_id").equals(userId))
				out.add(all.getJSONObject(i));
		return out;
	}

	/** Adds the names of the record's city and state. */
	private static JSONObject named(Store s, JSONObject o) throws Exception {
		JSONObject city = Listings.city(s, o.getString("city_id"));
		return o.put("city_name", city == null ? "" : city.getString("city_name").trim()).put("state_name",
				city == null ? "" : city.getString("state_name"));
	}
}
