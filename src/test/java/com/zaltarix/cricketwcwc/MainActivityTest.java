/*
 * Checks the start screen. One test opens the header menu, draws the window into a 480 by 800 PNG
 * and prints the visible texts; others check that the menu toggles on each tap and that each menu
 * button starts its own screen and finishes this one. The live score button opens a link without
 * finishing, and coming back from it shows a dialog.
 */
package com.zaltarix.cricketwcwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltarix.cricketwcwc.data.Cricket2015Commons;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends Screens {

	/** The start: shows MainActivity with its menu open, prints its texts and writes a screenshot. */
	@Test
	public void start() throws Exception {
		MainActivity main = Screens.launch();
		// The menu is opened first so its button texts are visible for the screenshot and the text
		// check.
		Screens.tap(main, R.id.menu);
		View root = main.getWindow().getDecorView();
		// The decor view is measured and laid out by hand at a fixed 480 by 800 so that drawing it
		// has real sizes; native graphics mode renders the pixels.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory the tests run in.
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		StringBuilder texts = new StringBuilder();
		// The walk is depth-first in child order, so texts come out in layout order, each prefixed
		// by " | ".
		collect(root, texts);
		System.out.println("Screen texts:" + texts + "\nScreenshot: " + png.getAbsolutePath());
		// These four texts must appear next to each other and in this order among the visible
		// ones.
		assertTrue(texts.toString().contains("| Menu | Cricket World Cup 2015 | Teams | Venue |"));
	}

	private static void collect(View view, StringBuilder texts) {
		// A view that is INVISIBLE or GONE is skipped together with all its children, so the
		// hidden menu's texts stay out.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			texts.append(" | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	@Test
	public void menuButtonShowsTheMenuOnOddTapsAndHidesItOnEvenTaps() {
		MainActivity main = Screens.launch();
		View menu = main.findViewById(R.id.scrollableContents);
		assertEquals(View.GONE, menu.getVisibility());
		// Taps 1 and 3 show the menu and taps 2 and 4 hide it again.
		for (int tap = 1; tap <= 4; tap++) {
			Screens.tap(main, R.id.menu);
			assertEquals(tap % 2 == 1 ? View.VISIBLE : View.GONE, menu.getVisibility());
		}
	}

	@Test
	public void eachMenuButtonStartsItsScreenAndFinishesThisOne() {
		// Buttons and screens are matched by index, so both arrays must keep the same order and
		// length.
		int[] buttons = { R.id.btn_teams, R.id.btn_venue, R.id.btn_fixture, R.id.btn_standing, R.id.btn_champions,
				R.id.btn_squad, R.id.btn_result, R.id.btn_gallery, R.id.btn_store };
		Class<?>[] screens = { TeamActivity.class, VenueActivity.class, FixturesActivity.class, StandingActivity.class,
				ChampionsActivity.class, SquadsListActivity.class, ResultsListActivity.class, ImageGalleryActivity.class,
				StoreList.class };
		for (int i = 0; i < buttons.length; i++) {
			// A fresh MainActivity for each button, since each tap finishes the one it is made on.
			MainActivity main = Screens.launch();
			Screens.menu(main, buttons[i]);
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
			assertTrue(main.isFinishing());
		}
	}

	@Test
	public void liveScoreOpensTheLinkAndShowsTheAdDialogOnReturn() {
		MainActivity main = Screens.launch();
		Screens.menu(main, R.id.btn_live_score);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse(Cricket2015Commons.liveScoreLink), intent.getData());
		// Unlike the other menu buttons, live score leaves the start screen running.
		assertTrue(!main.isFinishing());
		// Simulates coming back from the link with RESULT_CANCELED; the dialog is shown on that
		// return.
		shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(dialog.findViewById(R.id.close) != null);
	}
}
