/*
 * Part of the web-service stand-in (see WebService): users — auto_login, and the other account acts.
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
	}
}
