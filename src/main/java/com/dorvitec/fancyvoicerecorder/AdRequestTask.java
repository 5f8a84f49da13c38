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
	 * @param adHost
	 */
    AdRequestTask(AdHost adHost) {
    	
    	owner = adHost;
    }
    
    /**
     * Builds a new ad request and loads it into the ad view.
     */
    @Override
    public final void run() {
		// Set before building and loading, so the flag stays set even if either step throws.
		owner.main.adLoaded = true;
		// The keywords are attached to the request stored on Main.
		owner.main.adRequest = new AdRequest.Builder()
		    .addKeyword("casual games")
		    .addKeyword("mobile games")
		    .addKeyword("puzzle")
		    .addKeyword("games")
		    .addKeyword("music")
		    .build();
		owner.main.adView.loadAd(owner.main.adRequest);
	}

}
