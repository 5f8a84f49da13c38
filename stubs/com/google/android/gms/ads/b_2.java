/*
 * Stand-in for the ad service's banner view (obfuscated name). The ad service is not rebuilt:
 * loading a request only keeps it, and the view shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class b_2 extends View
{
	private c request = null;
	
	public b_2(Context context)
	{
		super(context);
	}
	
	/** Loads a request, that is, keeps it. */
	public void a(c request)
	{
		this.request = request;
	}
	
	/** The last request loaded, or null. */
	public c a()
	{
		return request;
	}
}
