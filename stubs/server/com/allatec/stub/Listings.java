/*
 * Part of the web-service stand-in (see WebService).
 */
package com.allatec.stub;

final class Listings {
	private Listings() {
	}

	static void register(WebService ws) {
	}
}
