/*
 * Stand-in for the ad service's interstitial. The ad service is not rebuilt: a load completes at
 * once and tells the listener, and showing shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	private AdListener listener = null;
	
	public InterstitialAd(Context context)
	{
	}
	
	/**
	 * Ignored here; the library needs an ad unit id set before a load.
	 */
	public void setAdUnitId(String adUnitId)
	{
	}
	
	/** Sets the listener told about loads. */
	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}
	
	public void loadAd(AdRequest request)
	{
		if (listener != null)
		{
			listener.onAdLoaded();
		}
	}
	
	public void show()
	{
	}
}
