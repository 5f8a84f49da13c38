/*
 * Stand-in for the ad service's listener (obfuscated name). The ad service is not rebuilt.
 */
package com.google.android.gms.ads;

public abstract class a
{
	/** Called once an ad has loaded. */
	public void a()
	{
	}
}
