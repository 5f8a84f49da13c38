package com.dorvitec.fancyvoicerecorder;

/**
 * Shows the interstitial once it has loaded.
 */
final class InterstitialListener extends com.google.android.gms.ads.a
{
	private Main main = null;

	InterstitialListener(Main main)
	{
		this.main = main;
	}

	@Override
	public final void a()
	{
		main.interstitialAd.b();
	}
}
