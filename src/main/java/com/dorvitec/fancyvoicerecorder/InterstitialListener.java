/*
 * show is called inside the load callback, so the interstitial appears as soon as loading
 * finishes, with no further action.
 */
package com.dorvitec.fancyvoicerecorder;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the interstitial once it has loaded.
 */
final class InterstitialListener extends AdListener
{
	private Main main = null;

	InterstitialListener(Main main)
	{
		this.main = main;
	}

	@Override
	public final void onAdLoaded()
	{
		main.interstitialAd.show();
	}
}
