/*
 * Checks the image gallery's cover flow and the store list against the stub backend. Pictures are
 * matched by the colour of their first pixel against the file the backend serves, since each is
 * one solid colour. A store tap must open the app's link and report the click, and an offline tap
 * must do neither. Failed loads and the back button are checked for both screens.
 */
package com.zaltarix.cricketwcwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.FileInputStream;
import java.io.InputStream;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import org.junit.Test;

import backend.CricketBackend;

public class GalleryAndStoreTest extends Screens {

	private static ListView apps(StoreList store) throws InterruptedException {
		ListView list = store.findViewById(R.id.gift_list);
		// The adapter only appears once the store's list has loaded.
		Screens.waitFor(() -> list.getAdapter() != null);
		return list;
	}

	/** Waits until the view shows the server's picture; each picture there is one solid colour. */
	private static void waitForPicture(ImageView image, String picture) throws Exception {
		int colour;
		// The expected colour is read from the same file the backend serves, decoded at full
		// precision.
		try (InputStream in = new FileInputStream("stubs/backend/images/" + picture)) {
			colour = BitmapFactory.decodeStream(in).getPixel(0, 0);
		}
		// Keeps waiting, up to waitFor's limit, until the view holds a bitmap and its first pixel
		// matches.
		Screens.waitFor(() -> image.getDrawable() instanceof BitmapDrawable
				&& sameColour(((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0), colour));
	}

	/** The views decode pictures as RGB_565, which keeps 5 or 6 bits a channel. */
	private static boolean sameColour(int a, int b) {
		// A 5-bit channel has 32 levels, steps of about 8 on the 0 to 255 scale, so a stored
		// channel can drift by up to about 8; a difference below 9 allows for that.
		return Math.abs(Color.red(a) - Color.red(b)) < 9 && Math.abs(Color.green(a) - Color.green(b)) < 9
				&& Math.abs(Color.blue(a) - Color.blue(b)) < 9;
	}

	@Test
	public void galleryStartsAtTheMiddlePictureAndShowsTheSelectedOneLarge() throws Exception {
		ImageGalleryActivity gallery = Screens.open(R.id.btn_gallery);
		FancyCoverFlow flow = gallery.findViewById(R.id.fancyCoverFlow);
		Screens.waitFor(() -> flow.getAdapter() != null);
		// Five pictures, and the flow starts at index 2, the middle one.
		assertEquals(5, flow.getAdapter().getCount());
		assertEquals(2, flow.getSelectedItemPosition());
		Screens.waitFor(() -> "Virat Kohli's hundred in Adelaide".equals(Screens.text(gallery, R.id.tv_gallery_desc)));
		waitForPicture(gallery.findViewById(R.id.imv_highlight_image), "gallery3.png");

		// A new selection changes both the description and the large picture.
		flow.setSelection(0);
		Screens.waitFor(() -> "Opening ceremony in Christchurch".equals(Screens.text(gallery, R.id.tv_gallery_desc)));
		waitForPicture(gallery.findViewById(R.id.imv_highlight_image), "gallery1.png");

		// An item view handed back for another position shows that position's picture.
		View item = flow.getAdapter().getView(0, null, flow);
		waitForPicture(item.findViewById(R.id.coverflowimage), "gallery1.png");
		// Passing the view back for position 4 reuses it rather than inflating a new one, and its
		// picture must change to the fifth.
		assertEquals(item, flow.getAdapter().getView(4, item, flow));
		waitForPicture(item.findViewById(R.id.coverflowimage), "gallery5.png");
	}

	@Test
	public void storeListsTheAppsAndATapOpensTheLinkAndReportsTheClick() throws Exception {
		StoreList store = Screens.open(R.id.btn_store);
		ListView list = apps(store);
		// Three apps are listed; the first row is the Scorebook app with picture app3.png.
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Scorebook", Screens.text(row, R.id.gift_name));
		assertEquals("Keep ball-by-ball scores of your own matches.", Screens.text(row, R.id.gift_desc));
		waitForPicture(row.findViewById(R.id.gift_image), "app3.png");

		list.performItemClick(row, 0, 0);
		Intent intent = shadowOf(store).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("market://details?id=com.example.scorebook"), intent.getData());
		// The click is reported in the background, so the test waits for the backend to record it
		// as "17:3", matching app_id=17 and click_id=3.
		Screens.waitFor(() -> CricketBackend.clicks.contains("17:3"));
		// The list, whose links the app opens, and the click come over TLS.
		assertTrue(CricketBackend.requests.contains("https /2014/android/controller/app_store.php?{action=getList, app_id=17}"));
		assertTrue(CricketBackend.requests.contains("https /2014/android/controller/app_store.php?{action=connectServer, app_id=17, click_id=3}"));
	}

	@Test
	public void tapOnAnAppWhileOfflineShowsTheDialogAndSendsNothing() throws Exception {
		StoreList store = Screens.open(R.id.btn_store);
		ListView list = apps(store);
		int clicks = CricketBackend.clicks.size();
		Screens.offline();
		// The item handler gets no view here; only the position matters.
		list.performItemClick(null, 1, 0);
		Screens.assertOfflineDialog();
		// There is nothing to wait for when no click is sent, so a fixed pause gives a report, had
		// one gone out, time to be recorded before the count is compared.
		Thread.sleep(200);
		Screens.idle();
		assertNull(shadowOf(store).getNextStartedActivity());
		assertEquals(clicks, CricketBackend.clicks.size());
	}

	@Test
	public void failedLoadsAreReported() throws Exception {
		Screens.backendDown();
		// One backendDown covers both screens: the backend stays down until the test's @After
		// brings it back.
		Screens.assertLoadError(Screens.open(R.id.btn_gallery), "Error loading gallery");
		Screens.assertLoadError(Screens.open(R.id.btn_store), "Error loading store");
	}

	@Test
	public void backStartsMainActivity() throws Exception {
		Screens.assertBack(Screens.open(R.id.btn_gallery), MainActivity.class);
		Screens.assertBack(Screens.open(R.id.btn_store), MainActivity.class);
	}
}
