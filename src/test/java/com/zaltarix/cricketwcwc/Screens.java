package com.zaltarix.cricketwcwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.CricketBackend;

/** Drives the app as a user would: start, tap, follow the screen each tap starts, wait for loads. */
final class Screens {
	private Screens() {
	}

	static void backendUp() throws Exception {
		CricketBackend.start();
	}

	static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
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
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			idle();
			Thread.sleep(50);
		}
		idle();
		assertTrue("timed out", condition.getAsBoolean());
	}

	static void offline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** A failed load hides the progress bar, toasts its error and shows the offline dialog, which OK closes. */
	static void assertLoadError(Activity activity, String toast) throws InterruptedException {
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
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
