/*
 * Tests MainActivity's promoted-app loading against a real HTTP server on a free loopback port.
 * Before each test the static appList is cleared and appListUrl is pointed at that server.
 * serveApps publishes an XML list, plus PNG icons whose widths depend on the app's index, so the
 * tests can tell the icons apart. AsyncTask work runs inline, so the list and icons are loaded by
 * the time setup() returns. The back key then opens the exit dialog, and its icons, names, cancel
 * and exit buttons are checked.
 */
package com.belvoza.vanlentineframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The promoted-apps list, loaded from a local server that each test fills, and its exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class PromotedAppsTest {
	private HttpServer server;
	/**
	 * Counts requests answered by every served path, so the offline test can show that nothing
	 * reached the server.
	 */
	private final AtomicInteger requests = new AtomicInteger();
	private String base;

	@Before
	public void startServer() throws Exception {
		// appList is static, so it is cleared here; otherwise a list from an earlier test could
		// satisfy the assertions.
		MainActivity.appList = null;
		// Runs AsyncTask work on the calling thread, so the fetches finish inside setup() and the
		// assertions see their results.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Port 0 lets the OS choose a free port; the real port is read back from getAddress() to
		// build base.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		MainActivity.appListUrl = base + "/apps.xml";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * HttpServer rejects a second context on a path it already serves, so each path may be served
	 * once per test. The length is sent up front, so the response has a fixed length.
	 */
	private void serve(String path, byte[] body) {
		server.createContext(path, exchange -> {
			requests.incrementAndGet();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
	}

	/**
	 * The XML always lists all count apps. With secondImageMissing, app 2's icon path is never
	 * served, so fetching it gets the server's 404. Icon i is 8*i pixels wide and 8 high, so app
	 * 3's icon is 24x8.
	 */
	private void serveApps(int count, boolean secondImageMissing) {
		StringBuilder xml = new StringBuilder("<apps>");
		for (int i = 1; i <= count; i++) {
			xml.append("<app><name>App number ").append(i).append("</name><url>market://details?id=test.app").append(i)
					.append("</url><image>").append(base).append("/icon").append(i).append(".png</image></app>");
			// Skips only the icon; app 2's entry is already in the XML.
			if (i == 2 && secondImageMissing) {
				continue;
			}
			Bitmap icon = Bitmap.createBitmap(8 * i, 8, Bitmap.Config.ARGB_8888);
			icon.eraseColor(Color.RED);
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			icon.compress(Bitmap.CompressFormat.PNG, 100, png);
			serve("/icon" + i + ".png", png.toByteArray());
		}
		serve("/apps.xml", xml.append("</apps>").toString().getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Each call takes the next started intent, so calls must match clicks one for one. The intent
	 * must be a VIEW, and its data URI is returned.
	 */
	private static String viewedUrl(MainActivity main) {
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void fourAppsLoadAndTheExitDialogShowsAndOpensThem() {
		serveApps(4, false);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals(4, MainActivity.appList.size());
		AppInfo third = MainActivity.appList.get(2);
		assertEquals("App number 3", third.getAppName());
		assertEquals("market://details?id=test.app3", third.getAppUrl());
		// 24 = 8 * 3, which shows the third entry got the third icon and not a neighbour's.
		assertEquals(24, third.getImage().getWidth());

		main.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		int[] icons = {R.id.app1, R.id.app2, R.id.app3, R.id.app4};
		int[] names = {R.id.app1name, R.id.app2name, R.id.app3name, R.id.app4name};
		for (int i = 0; i < 4; i++) {
			assertEquals("App number " + (i + 1), ((TextView) dialog.findViewById(names[i])).getText().toString());
			ImageView icon = dialog.findViewById(icons[i]);
			// assertSame requires the dialog to show the very bitmap stored in appList.
			assertSame(MainActivity.appList.get(i).getImage(), ((BitmapDrawable) icon.getDrawable()).getBitmap());
			icon.performClick();
			assertEquals("market://details?id=test.app" + (i + 1), viewedUrl(main));
		}

		// Cancel must dismiss the dialog without finishing the activity. A second back press opens
		// a new dialog, whose exit button does finish it.
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		main.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void fewerThanFourAppsLeaveTheDialogAsLaidOut() {
		serveApps(3, false);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(3, MainActivity.appList.size());

		main.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// With three apps, slot 1 keeps its layout text and has no click listener, so the slots
		// are filled only when the list has four entries.
		assertEquals("App 1", ((TextView) dialog.findViewById(R.id.app1name)).getText().toString());
		assertFalse(dialog.findViewById(R.id.app1).hasOnClickListeners());
		assertFalse(dialog.findViewById(R.id.app3).hasOnClickListeners());
	}

	@Test
	public void offlineNothingIsFetched() {
		serveApps(4, false);
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Every network is marked disconnected before the activity is built, so the connectivity
		// check runs while offline.
		for (NetworkInfo info : connectivity.getAllNetworkInfo()) {
			shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}

		Robolectric.buildActivity(MainActivity.class).setup();
		// No request and a null list together show that the app checks connectivity before it
		// fetches the list.
		assertEquals(0, requests.get());
		assertNull(MainActivity.appList);
	}

	@Test
	public void anAppWhoseImageFailsStillLoadsAndSoDoTheOnesAfterIt() {
		serveApps(4, true);
		Robolectric.buildActivity(MainActivity.class).setup();

		assertEquals(4, MainActivity.appList.size());
		assertEquals("App number 2", MainActivity.appList.get(1).getAppName());
		// App 2's icon got a 404, so its image is null, yet app 4 still has its URL and image. One
		// failed icon does not stop the entries after it.
		assertNull(MainActivity.appList.get(1).getImage());
		assertEquals("market://details?id=test.app4", MainActivity.appList.get(3).getAppUrl());
		assertNotNull(MainActivity.appList.get(3).getImage());
	}

	@Test
	public void appsOptionOpensTheMoreAppsAddress() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// relativeLayout3 is the apps option; a click must start a VIEW of moreAppsUrl.
		main.findViewById(R.id.relativeLayout3).performClick();
		assertEquals(MainActivity.moreAppsUrl, viewedUrl(main));
	}
}
