/*
 * Stand-in for the ad service's request and its builder: a request only holds its keywords. The
 * ad service is not rebuilt.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdRequest
{
	public static class Builder
	{
		private final List<String> keywords = new ArrayList<String>();
		
		public Builder addKeyword(String keyword)
		{
			keywords.add(keyword);
			return this;
		}
		
		/** Builds a request that holds the keywords added so far. */
		public AdRequest build()
		{
			return new AdRequest(new ArrayList<String>(keywords));
		}
	}
	
	private final List<String> keywords;
	
	AdRequest(List<String> keywords)
	{
		this.keywords = Collections.unmodifiableList(keywords);
	}
	
	/** The keywords, in the order they were added. */
	public List<String> getKeywords()
	{
		// A list here; the ad library's request gives its keywords as a set.
		return keywords;
	}
}
