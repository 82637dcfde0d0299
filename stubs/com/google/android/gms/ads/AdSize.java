/*
 * Stand-in for Google Mobile Ads' AdSize (no ad network is reachable here): the banner sizes the
 * app asks for, in dp; -1 is the full width of the screen.
 */
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	/**
	 * Fixed at 50 dp high, unlike Google Mobile Ads, whose smart banner height depends on the
	 * screen.
	 */
	public static final AdSize SMART_BANNER = new AdSize(-1, 50);
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

	private final int width;
	private final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
