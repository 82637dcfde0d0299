package com.zaltarix.cricketwcwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.CricketBackend;

/**
 * Drives the app as a user would: start, tap, follow the screen each tap starts, wait for loads.
 * Each test has the backend up at its start and end. All share one graphics mode and Conscrypt
 * mode, so one sandbox holds the backend for the whole run; NATIVE renders the start's screenshot.
 * Conscrypt is off: the app's HTTP client (AndroidAsync 1.2.4) stalls in its TLS handshake on
 * Conscrypt's engine here, and completes it on the JDK's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class Screens {

	@Before
	public void backendUpBefore() throws Exception {
		backendUp();
	}

	/** The loads that the test started end in it, so that none reaches the next test's screens. */
	@After
	public void loadsEndedAndBackendUp() throws Exception {
		// Running the queued callbacks and waiting for zero pending requests makes this test's
		// loads end here and not in the next test.
		idle();
		waitFor(() -> loading() == 0);
		backendUp();
	}

	/** Requests that the app has started and whose callback has not run yet. */
	static int loading() {
		Application app = RuntimeEnvironment.getApplication();
		return Ion.getDefault(app).getPendingRequestCount(app);
	}

	/**
	 * down is non-null only while backendDown is in effect. downSecure is always set together with
	 * it.
	 */
	private static HttpServer down, downSecure;

	static void backendUp() throws Exception {
		// The 503 servers hold ports 80 and 443, so they are stopped before the backend starts
		// again. Checking down also covers downSecure.
		if (down != null) {
			down.stop(0);
			downSecure.stop(0);
			down = null;
		}
		CricketBackend.start();
	}

	/**
	 * Stops the backend and answers every call on its hosts, over HTTP and TLS, with 503 and a
	 * plain-text body. (A port with no server behind it would do too, but the HTTP client notices
	 * that only after its 30 s timeout.)
	 */
	static void backendDown() throws Exception {
		CricketBackend.stop();
		down = unavailable(HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0));
		HttpsServer secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		// The backend's TLS setup is used, so the client's handshake completes and the 503
		// actually reaches it.
		secure.setHttpsConfigurator(CricketBackend.tlsConfigurator());
		downSecure = unavailable(secure);
	}

	private static HttpServer unavailable(HttpServer server) {
		server.createContext("/", exchange -> {
			byte[] body = "Service Unavailable".getBytes(StandardCharsets.UTF_8);
			// Each answer closes its connection, so no kept-alive connection outlives this server
			// once backendUp stops it.
			exchange.getResponseHeaders().set("Connection", "close");
			exchange.sendResponseHeaders(503, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling runs the work the click posted to the main looper, such as starting the next
		// screen.
		idle();
	}

	/** Starts MainActivity, taps a menu button and returns the screen it starts. */
	static <T extends Activity> T open(int button) throws Exception {
		MainActivity main = launch();
		menu(main, button);
		return next(main);
	}

	/** Opens the header menu and taps one of its buttons. */
	static void menu(Activity activity, int id) {
		tap(activity, R.id.menu);
		tap(activity, id);
	}

	/** The screen that the activity started last, built from the intent it sent. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The intent must name its component. An implicit intent has none, and a null intent means
		// nothing was started.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// This polls at most 200 times, 50 ms apart, which is about 10 s plus the time spent
		// idling.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			idle();
			Thread.sleep(50);
		}
		// The condition is checked once more after a last idle, so a state reached on the final
		// pass still counts.
		idle();
		assertTrue("timed out", condition.getAsBoolean());
	}

	static void offline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes ConnectionDetector report offline.
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** A failed load hides the progress bar, toasts its error and shows the offline dialog, which OK closes. */
	static void assertLoadError(Activity activity, String toast) throws InterruptedException {
		waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertOfflineDialog();
	}

	static void assertOfflineDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("No Internet Connection", ((TextView) dialog.findViewById(R.id.alert_message)).getText().toString());
		dialog.findViewById(R.id.ok_dailog).performClick();
		assertTrue(!dialog.isShowing());
	}

	/** Back starts the given screen and finishes this one. */
	static void assertBack(Activity activity, Class<?> to) {
		activity.onBackPressed();
		assertEquals(to.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
