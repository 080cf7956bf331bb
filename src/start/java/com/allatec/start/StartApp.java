package com.allatec.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.allatec.activity.NewDeshBoard;
import com.allatec.testing.Ui;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the app under Robolectric as Android would. It resolves the manifest's launcher activity,
 * gives the device what a phone has, builds each activity the app starts from the intent that started it, prints
 * each screen with its visible text and each toast, and stops when the app rests on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	private int toasts;
	private Intent next;

	@Test
	public void start() throws Exception {
		Ui.device(true);
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(Ui.app().getPackageName());
		ResolveInfo launcher = Ui.app().getPackageManager().queryIntentActivities(launch, 0).get(0);
		launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		Activity screen = show(launch);
		while (!(screen instanceof NewDeshBoard)) {
			Ui.waitFor("the next screen", new Callable<Boolean>() {
				public Boolean call() {
					if (ShadowToast.shownToastCount() > toasts) {
						toasts = ShadowToast.shownToastCount();
						System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
					}
					next = shadowOf(Ui.app()).getNextStartedActivity();
					return next != null;
				}
			});
			screen = show(next);
		}
	}

	private Activity show(Intent intent) throws Exception {
		Activity a = Ui.open(intent);
		System.out.println("\n=== " + a.getClass().getSimpleName() + " ===");
		for (String line : Ui.screen(a))
			System.out.println("  " + line);
		return a;
	}
}
