/*
 * Stand-in for the ad service's interstitial (obfuscated name). The ad service is not rebuilt:
 * a load completes at once and tells the listener, and showing shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class f
{
	private a listener = null;
	
	public f(Context context)
	{
	}
	
	/** Sets the ad unit. */
	public void a(String adUnitId)
	{
	}
	
	/** Sets the listener told about loads. */
	public void a(a listener)
	{
		this.listener = listener;
	}
	
	/** Loads an ad for the request. */
	public void a(c request)
	{
		if (listener != null)
		{
			listener.a();
		}
	}
	
	/** Shows the loaded ad. */
	public void b()
	{
	}
}
