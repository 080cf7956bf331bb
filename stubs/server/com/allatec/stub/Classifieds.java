/*
 * Part of the web-service stand-in (see WebService).
 */
package com.allatec.stub;

final class Classifieds {
	private Classifieds() {
	}

	static void register(WebService ws) {
	}
}
