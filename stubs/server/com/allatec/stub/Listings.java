/*
 * Part of the web-service stand-in (see WebService): the listings portal — categories, states and cities,
 * companies and their search, detail, enquiries, and listing a business or an ad (userjoin).
 */
package com.allatec.stub;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

final class Listings {
	static final String NO_RECORD = "There is no record found in this Category";

	private Listings() {
	}

	static void register(WebService ws) {
		final Store s = ws.store;
		ws.on("portal", "category", r -> {
			JSONArray out = new JSONArray();
			JSONArray all = s.list("categories");
			for (int i = 0; i < all.length(); i++)
				out.put(new JSONObject().put("id", all.getJSONObject(i).getString("id")).put("category_name",
						all.getJSONObject(i).getString("category_name")));
			return Store.status(true, "").put("categories", out);
		});
		ws.on("portal", "state_city", r -> Store.status(true, "").put("data", s.list("states")));
		ws.on("portal", "sub_category", r -> {
			JSONArray subs = subCategories(s, r.get("category_id"));
			if (subs.length() == 0)
				return Store.status(false, "No sub category found");
			return Store.status(true, "").put("search_result", subs);
		});
		// With a category: its sub-categories as icons; without: every category with its listing amount.
		ws.on("portal", "tab", r -> {
			JSONArray out = new JSONArray();
			if (r.get("category_id").isEmpty()) {
				JSONArray all = s.list("categories");
				for (int i = 0; i < all.length(); i++) {
					JSONObject c = all.getJSONObject(i);
					out.put(new JSONObject().put("category_id", c.getString("id")).put("category_name", c.getString("category_name"))
							.put("category_amount", c.getString("category_amount")));
				}
			} else {
				JSONArray subs = subCategories(s, r.get("category_id"));
				for (int i = 0; i < subs.length(); i++)
					out.put(new JSONObject(subs.getJSONObject(i).toString()).put("category_id", subs.getJSONObject(i).getString("id")));
			}
			return new JSONObject().put("result", out.length() > 0 ? 1 : 0).put("search_result", out);
		});
		ws.on("portal", "search", r -> {
			JSONArray out = new JSONArray();
			JSONArray all = s.list("companies");
			String what = r.get("search_comp").toLowerCase(Locale.ROOT), where = r.get("search_area").toLowerCase(Locale.ROOT);
			for (int i = 0; i < all.length(); i++) {
				JSONObject c = all.getJSONObject(i);
				if (!r.get("city_id").isEmpty() && !c.getString("city_id").equals(r.get("city_id")))
					continue;
				if (!r.get("category_id").isEmpty() && !c.getString("category_id").equals(r.get("category_id")))
					continue;
				if (!(c.getString("title") + " " + categoryName(s, c)).toLowerCase(Locale.ROOT).contains(what))
					continue;
				if (!c.getString("address").toLowerCase(Locale.ROOT).contains(where))
					continue;
				out.put(new JSONObject().put("company_id", c.getString("company_id")).put("id", c.getString("company_id"))
						.put("title", c.getString("title")).put("comp_name", c.getString("title")).put("address", c.getString("address"))
						.put("company_address", c.getString("address")).put("mobile", c.getString("mobile"))
						.put("mobile_no1", c.getString("mobile")).put("phone_code1", c.getString("phone_code1"))
						.put("phone1", c.getString("phone1")).put("logo", c.getString("logo")).put("category_name", categoryName(s, c))
						.put("max_amount", c.getString("max_amount")));
			}
			if (out.length() == 0)
				return new JSONObject().put("result", 0).put("record_found", 0).put("message", NO_RECORD);
			return new JSONObject().put("result", 1).put("record_found", out.length()).put("message", "").put("search_result", out);
		});
		ws.on("portal", "companydetail", r -> {
			JSONObject c = s.find("companies", "company_id", r.get("cid"));
			if (c == null)
				return new JSONObject().put("result", 0).put("message", "No data found");
			JSONObject city = city(s, c.getString("city_id"));
			JSONObject data = new JSONObject();
			for (String k : new String[] { "title", "full_name", "cont_per1", "mobile", "max_amount", "phone_code1", "phone1", "website",
					"email", "address", "about_information", "year_openning", "logo" })
				data.put(k, c.getString(k));
			data.put("category_name", categoryName(s, c)).put("city_name", city == null ? "" : city.getString("city_name").trim())
					.put("state_name", city == null ? "" : city.getString("state_name")).put("message", "");
			JSONArray photos = new JSONArray();
			for (int i = 0; i < c.getJSONArray("photos").length(); i++)
				photos.put(new JSONObject().put("photo_name", c.getJSONArray("photos").getString(i)));
			return new JSONObject().put("result", 1).put("message", "").put("resultData", data).put("photoData", photos);
		});
		// An enquiry is kept against a known company.
		ws.on("portal", "sendCompany", r -> {
			if (s.find("companies", "company_id", r.get("companyid")) == null)
				return new JSONObject().put("result", 0).put("message", "Unknown company");
			s.add("enquiries", "id", new JSONObject(r.params));
			return new JSONObject().put("result", 1).put("message", "Enquiry sent");
		});
		// Lists a business (form) or posts an ad with its photos (multipart); both show in search afterwards.
		ws.on("portal", "userjoin", r -> {
			if (r.get("company_name").isEmpty())
				return Store.status(false, "Please enter a title").put("result", 0);
			JSONArray photos = new JSONArray();
			for (String field : r.files.keySet()) {
				String name = "ad" + System.nanoTime() + "_" + r.fileNames.get(field).replaceAll("[^A-Za-z0-9._]", "");
				s.putImage(name, r.files.get(field));
				photos.put(name);
			}
			JSONObject c = new JSONObject().put("category_id", r.get("category_id")).put("city_id", r.get("city_id"))
					.put("state_id", r.get("state_id")).put("title", r.get("company_name")).put("full_name", r.get("contact_per"))
					.put("cont_per1", r.get("contact_per")).put("address", r.get("area")).put("area", r.get("area"))
					.put("mobile", r.get("mobileno")).put("phone_code1", r.get("phone_code")).put("phone1", r.get("phone"))
					.put("website", "").put("email", r.get("email")).put("about_information", r.get("about_information"))
					.put("year_openning", "").put("max_amount", r.get("max_amount")).put("photos", photos)
					.put("logo", photos.length() > 0 ? photos.getString(0) : "logo.png").put("user_id", r.get("user_id")).put("status", 1)
					.put("create_date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()))
					.put("alert_type", r.get("alert_type")).put("category_type", r.get("category_type"));
			s.add("companies", "company_id", c);
			return Store.status(true, "Your listing is posted").put("result", 1);
		});
		// The amount converted at the seed's rate for the pair.
		ws.on("portal", "currencyconverter", r -> {
			JSONArray rates = s.list("currency");
			for (int i = 0; i < rates.length(); i++) {
				JSONObject rate = rates.getJSONObject(i);
				if (rate.getString("from").equals(r.get("from_Currency")) && rate.getString("to").equals(r.get("to_Currency"))) {
					if (!r.get("amount").matches("\\d+(\\.\\d+)?"))
						return new JSONObject().put("result", 0).put("message", "Please give an amount");
					return new JSONObject().put("result", 1).put("amount", new java.math.BigDecimal(r.get("amount"))
							.multiply(new java.math.BigDecimal(rate.getString("rate"))).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
				}
			}
			return new JSONObject().put("result", 0).put("message", "Unknown currency");
		});
		// A request for a category's services in a city, kept to be mailed on.
		ws.on("portal", "sendmail", r -> {
			for (String k : new String[] { "name", "phone", "email", "city_id", "description" })
				if (r.get(k).isEmpty())
					return new JSONObject().put("result", 0).put("message", "Please fill " + k);
			if (s.find("categories", "id", r.get("category_id")) == null)
				return new JSONObject().put("result", 0).put("message", "Unknown category");
			s.add("requests", "id", new JSONObject(r.params));
			return new JSONObject().put("result", 1).put("message", "Your request is sent");
		});
		signUp(ws, "addpioneer", "pioneers", "Pioneer", "name", "father_name", "dob", "email", "mobile", "collage", "course", "semester");
		signUp(ws, "addfonocom", "fonocom", "Fonocom", "name", "email", "mobile", "occupation");
	}

	/** A sign-up kept under its e-mail: every field is required, and an e-mail signs up once. */
	private static void signUp(WebService ws, String act, final String list, final String programme, final String... fields) {
		final Store s = ws.store;
		ws.on("portal", act, r -> {
			for (String k : fields)
				if (r.get(k).isEmpty())
					return new JSONObject().put("status", false).put("msg", "Please fill " + k);
			if (s.find(list, "email", r.get("email")) != null)
				return new JSONObject().put("status", false).put("msg", r.get("email") + " is already registered");
			JSONObject entry = s.add(list, "id", new JSONObject(r.params));
			return new JSONObject().put("status", true)
					.put("msg", "Welcome to " + programme + ", " + r.get("name") + ". Your registration number is " + entry.getString("id") + ".");
		});
	}

	static JSONArray subCategories(Store s, String categoryId) throws Exception {
		JSONArray out = new JSONArray();
		JSONArray all = s.list("sub_categories");
		for (int i = 0; i < all.length(); i++)
			if (all.getJSONObject(i).getString("parent_id").equals(categoryId))
				out.put(all.getJSONObject(i));
		return out;
	}

	/** The name of the company's (sub-)category. */
	static String categoryName(Store s, JSONObject company) throws Exception {
		JSONObject c = s.find("sub_categories", "id", company.getString("category_id"));
		if (c == null)
			c = s.find("categories", "id", company.getString("category_id"));
		return c == null ? "" : c.getString("category_name");
	}

	/** The city with the given id, with its state's name under "state_name", or null. */
	static JSONObject city(Store s, String cityId) throws Exception {
		JSONArray states = s.list("states");
		for (int i = 0; i < states.length(); i++) {
			JSONArray cities = states.getJSONObject(i).getJSONArray("cities");
			for (int j = 0; j < cities.length(); j++)
				if (cities.getJSONObject(j).getString("city_id").equals(cityId))
					return new JSONObject(cities.getJSONObject(j).toString()).put("state_name",
							states.getJSONObject(i).getString("state_name"));
		}
		return null;
	}
}
