/*
 * Stand-in for the ad service's listener. The ad service is not rebuilt.
 */
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded()
	{
	}
}
