/*
 * Part of the web-service stand-in (see WebService).
 */
package com.allatec.stub;

final class MapServices {
	private MapServices() {
	}

	static void register(WebService ws) {
	}
}
