package com.belvoza.vanlentineframes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The app's start: Robolectric is the host, so this resolves the launcher activity from the
 * manifest, lets the splash hand over to the main screen and writes a picture of each under
 * target/. Run it with: mvn -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		// The app-list download runs in line, so its result is there once the main screen is up.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The launcher intent comes from the manifest, so a different launcher activity is picked
		// up without editing the test.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = start(launcher);
		snapshot(splash, "splash.png");

		// Two seconds covers the splash delay, so the splash's next activity is queued by now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity main = start(next);
		snapshot(main, "main.png");

		System.out.println("splash finished: " + splash.isFinishing());
		System.out.println("apps loaded from " + MainActivity.appListUrl + ": "
				+ (MainActivity.appList == null ? 0 : MainActivity.appList.size()));
		if (MainActivity.appList != null) {
			for (AppInfo app : MainActivity.appList) {
				System.out.println("  " + app.getAppName() + " " + app.getAppUrl()
						+ (app.getImage() == null ? " (no image)" : " (image " + app.getImage().getWidth() + "x" + app.getImage().getHeight() + ")"));
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static Activity start(Intent intent) throws ClassNotFoundException {
		// The target class is loaded by name from the intent, which is why the cast is unchecked.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		System.out.println("started " + type.getSimpleName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void snapshot(Activity activity, String name) throws Exception {
		// Pending main-looper work runs first so that layout and posted updates appear in the
		// picture.
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		// The decor view must be laid out by now, because a zero width or height makes
		// createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// The path is relative to the working directory, so target/ must already exist, as it does
		// under Maven.
		File file = new File("target", name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + file.getAbsolutePath());
	}
}
