/*
 * Robolectric tests of the first screens. They check the splash timer handing over to the main
 * screen, the saved-photos option that depends on the output folder, and each screen's banner
 * after a pause and resume. Async tasks run in line so that background loads finish during setup.
 * Static fields on the activities outlive each test, so the banner test clears them before
 * building screens.
 */
package com.belvoza.vanlentineframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Before
	public void loadAppListInLine() {
		// Running AsyncTask work on the calling thread makes the main screen's background loads
		// complete inside setup(), so the assertions see their results.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@Test
	public void splashOpensMainActivityAfterTwoSecondsAndFinishes() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

		// Idling 1900 ms and then 100 ms pins the hand-off to two seconds: nothing has started
		// before that point, and the main screen has started at 2000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		assertFalse(splash.isFinishing());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void savedPhotosOptionShowsOnlyWhenOutputFolderExists() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.GONE, main.findViewById(R.id.relativeLayout4).getVisibility());
		assertTrue(MainActivity.screenWidth > 0 && MainActivity.screenHeight > 0);

		// mkdirs returns true only if it created the folder, so the first build ran without it and
		// the second build sees it.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Punjabi Turban Photo Suit").mkdirs());
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.relativeLayout4).getVisibility());
	}

	@Test
	public void resumingAgainKeepsOneBanner() {
		// These static fields persist across tests in the same JVM, so they are cleared before the
		// screens are built.
		MainActivity.cameraState = null;
		PreviewActivity.imageReady = 0;
		PhotoFrameActivity.imageReady = 0;
		for (Class<? extends Activity> type : Arrays.asList(MainActivity.class, ViewPhoto.class, PreviewActivity.class)) {
			Activity screen = Robolectric.buildActivity(type).setup().pause().resume().get();
			// Exactly one child after a pause and resume shows that resuming does not add a second
			// banner view.
			assertEquals(type.getSimpleName(), 1, ((ViewGroup) screen.findViewById(R.id.banner)).getChildCount());
		}
	}
}
