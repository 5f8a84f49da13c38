/*
 * Stand-in for the ad service's request (obfuscated name): it only holds its keywords. The ad
 * service is not rebuilt.
 */
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.List;

public class c
{
	private final List<String> keywords;
	
	c(List<String> keywords)
	{
		this.keywords = Collections.unmodifiableList(keywords);
	}
	
	/** The keywords, in the order they were added. */
	public List<String> a()
	{
		return keywords;
	}
}
