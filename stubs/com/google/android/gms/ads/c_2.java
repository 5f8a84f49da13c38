/*
 * Stand-in for the ad service's request builder (obfuscated name). The ad service is not rebuilt.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class c_2
{
	private final List<String> keywords = new ArrayList<String>();
	
	/** Adds a keyword. */
	public c_2 a(String keyword)
	{
		keywords.add(keyword);
		return this;
	}
	
	/** Builds a request that holds the keywords added so far. */
	public c a()
	{
		return new c(new ArrayList<String>(keywords));
	}
}
