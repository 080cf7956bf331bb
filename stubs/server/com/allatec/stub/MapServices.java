/*
 * Part of the web-service stand-in (see WebService): the map services — taxi and loading vehicles, cars,
 * restaurants, and property to buy or rent: their search by type, bookings and leads (kept per item).
 * The search answers the items near the posted lat and lng (within 0.1 degree); "null" is near nothing.
 */
package com.allatec.stub;

import org.json.JSONArray;
import org.json.JSONObject;

final class MapServices {
	private static final String[] TAXI = { "user_id", "user_first_name", "vehical_image", "user_sub_type", "latitude", "longitude" };
	private static final String[] CAR = { "user_id", "user_email", "user_first_name", "user_last_name", "user_mobile",
			"about_information", "user_city", "user_state", "vehical_no", "lic_no", "user_address", "vehical_name", "vehical_image",
			"vehical_image1", "latitude", "longitude", "location", "user_sub_type", "website" };
	private static final String[] PLACE = { "id", "comp_name", "cont_per1", "email_id1", "logo", "city", "state", "mobile_no1",
			"location", "latitude", "longitude", "main_category_id", "sub_categories", "website", "about_information", "main_category",
			"banner" };
	private static final String[] PROPERTY = { "prop_price", "prop_sqft", "available_finance", "banner_1", "banner_2", "banner_3",
			"banner_4", "banner_5" };

	private MapServices() {
	}

	static void register(WebService ws) {
		final Store s = ws.store;
		search(ws, "taxi", "taxis", "user_type", "user_type", "vehicle", TAXI);
		search(ws, "car", "cars", "vehical_type", "vehical_type", "car", CAR);
		search(ws, "restaurant", "restaurants", "type", "sub_categories", "restaurant", PLACE);
		String[] property = new String[PLACE.length + PROPERTY.length];
		System.arraycopy(PLACE, 0, property, 0, PLACE.length);
		System.arraycopy(PROPERTY, 0, property, PLACE.length, PROPERTY.length);
		search(ws, "buy", "buy_properties", "sub_categories", "sub_categories", "property", property);
		search(ws, "rent", "rent_properties", "sub_categories", "sub_categories", "property", property);

		// Bookings: the taxi service answers "msg", the car service "message".
		ws.on("taxi", "sentsms", r -> booking(s, r, "taxi", s.find("taxis", "user_id", r.get("user_id")), "driver", "msg"));
		ws.on("car", "sentsms", r -> booking(s, r, "car", s.find("cars", "user_id", r.get("user_id")), "car", "message"));

		// Leads: the enquirer's details, sent to the owner of a car, restaurant or property.
		ws.on("car", "sendsms", r -> lead(s, r, "car", s.find("cars", "user_id", r.get("user_id"))));
		ws.on("restaurant", "sentsms", r -> lead(s, r, "restaurant", s.find("restaurants", "id", r.get("user_id"))));
		ws.on("buy", "sentsms", r -> lead(s, r, "buy", s.find("buy_properties", "id", r.get("user_id"))));
		ws.on("rent", "sentsms", r -> lead(s, r, "rent", s.find("rent_properties", "id", r.get("user_id"))));
	}

	/** act=search: the items whose type (field) is the posted one, with the given keys. */
	private static void search(WebService ws, String service, final String collection, final String field, final String posted,
			final String noun, final String[] keys) {
		final Store s = ws.store;
		ws.on(service, "search", r -> {
			JSONArray out = new JSONArray();
			JSONArray all = s.list(collection);
			for (int i = 0; i < all.length(); i++) {
				JSONObject item = all.getJSONObject(i);
				if (!item.optString(field).equalsIgnoreCase(r.get(posted)) || !near(item, r))
					continue;
				JSONObject row = new JSONObject();
				for (String k : keys)
					row.put(k, item.opt(k));
				out.put(row);
			}
			if (out.length() == 0)
				return Store.status(false, "No " + noun + " of type " + r.get(posted) + " found");
			return Store.status(true, "").put("data", out);
		});
	}

	private static boolean near(JSONObject item, WebService.Request r) {
		try {
			return Math.abs(item.optDouble("latitude") - Double.parseDouble(r.get("lat"))) < 0.1
					&& Math.abs(item.optDouble("longitude") - Double.parseDouble(r.get("lng"))) < 0.1;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private static JSONObject booking(Store s, WebService.Request r, String service, JSONObject item, String noun, String key)
			throws Exception {
		if (item == null)
			return new JSONObject().put("status", false).put(key, "Unknown " + noun);
		if (r.get("sender_name").isEmpty() || r.get("mobile").isEmpty())
			return new JSONObject().put("status", false).put(key, "Please give your name and mobile");
		s.add("bookings", "id", new JSONObject().put("service", service).put("item_id", r.get("user_id"))
				.put("sender_name", r.get("sender_name")).put("mobile", r.get("mobile")).put("email", r.get("email"))
				.put("pic_up", r.get("pic_up")).put("drop_off", r.get("drop_off")));
		return new JSONObject().put("status", true).put(key, "Booking sent to " + name(item) + " (booking "
				+ count(s, "bookings", service, r.get("user_id")) + " for this " + noun + ")");
	}

	private static JSONObject lead(Store s, WebService.Request r, String service, JSONObject item) throws Exception {
		if (item == null)
			return Store.status(false, "Unknown listing");
		if (r.get("sender_name").isEmpty() || r.get("sender_mobile").isEmpty())
			return Store.status(false, "Please give your name and mobile");
		s.add("leads", "id", new JSONObject().put("service", service).put("item_id", r.get("user_id"))
				.put("sender_name", r.get("sender_name")).put("sender_email", r.get("sender_email"))
				.put("sender_mobile", r.get("sender_mobile")));
		return Store.status(true, "Your details are sent to " + name(item) + " (enquiry " + count(s, "leads", service, r.get("user_id"))
				+ " for this listing)");
	}

	private static String name(JSONObject item) {
		if (item.has("comp_name"))
			return item.optString("comp_name");
		return (item.optString("user_first_name") + " " + item.optString("user_last_name")).trim();
	}

	/** How many records of the collection the service keeps for the item. */
	private static int count(Store s, String collection, String service, String itemId) {
		JSONArray all = s.list(collection);
		int n = 0;
		for (int i = 0; i < all.length(); i++)
			if (all.optJSONObject(i).optString("service").equals(service) && all.optJSONObject(i).optString("item_id").equals(itemId))
				n++;
		return n;
	}
}
