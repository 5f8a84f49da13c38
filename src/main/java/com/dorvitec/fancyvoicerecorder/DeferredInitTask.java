/*
 * When run, it gives Main a fresh banner view in adView and starts loading Main.interstitialAd
 * with a default, empty request.
 */
package com.dorvitec.fancyvoicerecorder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Creates the banner view and asks the interstitial to load.
 */
final class DeferredInitTask implements Runnable
{
	private Main main = null;

	DeferredInitTask(Main main)
	{
		this.main = main;
	}

	@Override
	public final void run()
	{
		main.adView = new AdView(main);
		main.interstitialAd.loadAd(new AdRequest.Builder().build());
	}
}
