/*
 * Robolectric tests for the game screen. They serve the two promo text files from a local HTTP
 * server and point Constant's promo URLs at it. Each test then starts AppActivity and checks the
 * loaded links, the store intents, the banner and the interstitial. Every test gets a fresh server
 * and cleared static link lists, because Constant's fields outlive a single test. The start helper
 * waits for both downloads and drains the main looper, so the lists are filled before any
 * assertion runs.
 */
package com.solmenix.game.cartrafficrace;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	private HttpServer server;
	private String promo;

	@Before
	public void startPromoServer() throws Exception {
		// Port 0 lets the system pick a free port; the real port is read back after start to build
		// the promo base URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		serve("/s.txt", "http://img/splash.png\nhttp://store/splash\n");
		serve("/e.txt", "http://img/exit.png\nhttp://store/exit\n");
		server.start();
		promo = "http://127.0.0.1:" + server.getAddress().getPort();
		// These are set before the activity is built so that its downloads target the local files.
		Constant.SPLASH_URL = promo + "/s.txt";
		Constant.EXIT_URL = promo + "/e.txt";
		Constant.Splash_link.clear();
		Constant.Exit_link.clear();
	}

	private void serve(String path, String text) {
		server.createContext(path, exchange -> {
			// The length is a character count, which matches the byte count only because these
			// texts are ASCII.
			exchange.sendResponseHeaders(200, text.length());
			exchange.getResponseBody().write(text.getBytes());
			exchange.close();
		});
	}

	@After
	public void stopPromoServer() {
		server.stop(0);
	}

	private AppActivity start() throws Exception {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// Waits on both read tasks, then idles the main looper so their results are delivered and
		// the link lists are filled before the helper returns.
		activity.mReadFile.get();
		activity.mExitReadFile.get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private String opened(AppActivity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	private AdView banner(AppActivity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The banner is taken to be the last child added to the content view.
		return (AdView) content.getChildAt(content.getChildCount() - 1);
	}

	@Test
	public void gameScreenLoadsPromoLinksAndBanner() throws Exception {
		AppActivity activity = start();
		assertEquals("http://img/splash.png", AppActivity.getSplashURL());
		assertEquals("http://img/exit.png", AppActivity.getExitURL());
		AppActivity.getSplashStoreURL();
		assertEquals("http://store/splash", opened(activity));
		AppActivity.getExitStoreURL();
		assertEquals("http://store/exit", opened(activity));
		// A nonzero result means the keep-screen-on flag is set on the window.
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, banner(activity).getLayoutParams().width);
	}

	@Test
	public void unreadablePromoFileLeavesLinksAsTheyWere() throws Exception {
		// No context matches this path, so the server answers 404, the read fails, and the
		// pre-seeded old link must survive.
		Constant.SPLASH_URL = promo + "/missing.txt";
		Constant.Splash_link.add("http://img/old.png");
		AppActivity activity = start();
		assertEquals("http://img/old.png", AppActivity.getSplashURL());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void storeLinksOpenTheStore() throws Exception {
		AppActivity activity = start();
		AppActivity.getStaticSplashStoreURL();
		assertEquals(Constant.STATIC_SPLASH_URL, opened(activity));
		AppActivity.getStaticExitStoreURL();
		assertEquals(Constant.STATIC_EXIT_URL, opened(activity));
		AppActivity.More();
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", opened(activity));
		AppActivity.RateUs();
		assertEquals("market://details?id=com.solmenix.game.cartrafficrace", opened(activity));
	}

	@Test
	public void hideAdAndShowAdToggleBanner() throws Exception {
		AppActivity activity = start();
		AppActivity.hideAd();
		assertFalse(banner(activity).isEnabled());
		assertEquals(View.INVISIBLE, banner(activity).getVisibility());
		AppActivity.showAd();
		assertTrue(banner(activity).isEnabled());
		assertEquals(View.VISIBLE, banner(activity).getVisibility());
	}

	@Test
	public void loadAdInterstitialShowsLoadedInterstitial() throws Exception {
		AppActivity activity = start();
		// The stub interstitial reports loaded once loadAd has run, and show() clears that flag,
		// so a change to false proves the ad was shown.
		assertTrue(activity.mInterstitialAd.isLoaded());
		AppActivity.loadAdInterstitial();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.mInterstitialAd.isLoaded());
	}
}
