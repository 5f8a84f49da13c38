package com.dorvitec.fancyvoicerecorder;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds a keyword-tagged ad request and loads it into the
 * ad view of the owning AdHost.
 */

final class AdRequestTask implements Runnable {
	
	private AdHost owner;

	/**
	 * Creates the instance for the given AdHost instance.
	 * 
	 * @param adHostView
	 */
    AdRequestTask(AdHost adHostView) {
    	
    	owner = adHostView;
    }
    
    /**
     * Builds a new ad request and loads it into the ad view.
     */
    @Override
    public final void run() {
		// Set before building and loading, so the flag stays set even if either step throws.
		owner.adHostView.adLoaded = true;
		// The keywords are attached to the request stored on adHostView.
		owner.adHostView.adRequest = new AdRequest.Builder()
		    .addKeyword("casual games")
		    .addKeyword("mobile games")
		    .addKeyword("puzzle")
		    .addKeyword("games")
		    .addKeyword("music")
		    .build();
		owner.adHostView.adView.loadAd(owner.adHostView.adRequest);
	}

}
