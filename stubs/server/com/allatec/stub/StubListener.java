/*
 * Starts the web-service stand-in once, in the test JVM and outside Robolectric's sandbox, before any test runs
 * (registered with surefire as a JUnit listener).
 */
package com.allatec.stub;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StubListener extends RunListener {
	@Override
	public void testRunStarted(Description description) throws Exception {
		WebService.start();
	}
}
