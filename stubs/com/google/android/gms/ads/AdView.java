/*
 * Stand-in for the ad service's banner view. The ad service is not rebuilt: loading a request
 * only keeps it, and the view shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
	private AdRequest request = null;
	
	public AdView(Context context)
	{
		super(context);
	}
	
	/** Loads a request, that is, keeps it. */
	public void loadAd(AdRequest request)
	{
		this.request = request;
	}
	
	/** The last request loaded, or null. */
	public AdRequest getLoadedRequest()
	{
		// The library's AdView has no such getter.
		return request;
	}
}
