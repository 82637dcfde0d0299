package com.zaltarix.cricketwcwc;

import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The start screen: the header menu leads to every other screen.
 */
public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the content view is already in place while
		// the base class's onCreate runs.
		setContentView(R.layout.activity_main);
		super.onCreate(savedInstanceState);
		setAd(AdSize.SMART_BANNER);
		// The other screens take ImageLoader.getInstance() as it is, so it is set up once here.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
	}
}
