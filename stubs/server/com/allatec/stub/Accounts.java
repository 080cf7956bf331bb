/*
 * Part of the web-service stand-in (see WebService): users — auto_login, login, sign-up, the forgotten password,
 * and the install number (save_download). One user store, "users", for all of them.
 */
package com.allatec.stub;

import org.json.JSONObject;

final class Accounts {
	private Accounts() {
	}

	static void register(WebService ws) {
		final Store s = ws.store;
		// A guest for the posted e-mail: registered on first sight, found again after that.
		ws.on("portal", "auto_login", r -> {
			JSONObject user = s.find("users", "email", r.get("email"));
			String message = "Welcome back";
			if (user == null) {
				user = s.add("users", "user_id", new JSONObject().put("name", r.get("name")).put("email", r.get("email"))
						.put("mobile", r.get("mobile")).put("password", r.get("password")));
				message = "Registered as guest";
			}
			return Store.status(true, message).put("user_id", user.getString("user_id"));
		});
		ws.on("portal", "loginuser", r -> {
			JSONObject user = s.find("users", "email", r.get("email"));
			if (user == null || r.get("password").isEmpty() || !user.optString("password").equals(r.get("password")))
				return Store.status(false, "Wrong e-mail or password");
			return Store.status(true, "Welcome " + user.optString("name")).put("userData",
					new JSONObject().put("user_id", user.getString("user_id")).put("name", user.optString("name")));
		});
		ws.on("portal", "user_signup", r -> {
			if (r.get("name").isEmpty() || r.get("email").isEmpty() || r.get("mobile").isEmpty() || r.get("password").isEmpty())
				return Store.status(false, "Please give your name, e-mail, mobile and password");
			if (s.find("users", "email", r.get("email")) != null)
				return Store.status(false, "This e-mail is already registered");
			JSONObject user = s.add("users", "user_id", new JSONObject().put("name", r.get("name")).put("email", r.get("email"))
					.put("mobile", r.get("mobile")).put("password", r.get("password")).put("device_id", r.get("device_id")));
			return Store.status(true, "Registered successfully").put("user_id", user.getString("user_id"));
		});
		// The forgotten password (act ""): login_id is a registered user's e-mail or mobile.
		ws.on("portal", "", r -> {
			String id = r.get("login_id");
			JSONObject user = id.isEmpty() ? null : s.find("users", "email", id);
			if (user == null && !id.isEmpty())
				user = s.find("users", "mobile", id);
			if (user == null)
				return Store.status(false, "No user found for " + id);
			return Store.status(true, "Your password has been sent to " + user.optString("email"));
		});
		ws.on("portal", "save_download", r -> {
			String mobile = r.get("user_mobile");
			if (!mobile.matches("\\d{10}"))
				return Store.status(false, "Please give a 10-digit mobile number");
			if (s.find("downloads", "user_mobile", mobile) != null)
				return Store.status(true, "This number is already with us");
			s.add("downloads", "id", new JSONObject().put("user_mobile", mobile));
			return Store.status(true, "Thank you for downloading");
		});
	}
}
