package com.dorvitec.fancyvoicerecorder;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.c_2;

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
		main.adView = new b_2(main);
		main.interstitialAd.a(new c_2().a());
	}
}
