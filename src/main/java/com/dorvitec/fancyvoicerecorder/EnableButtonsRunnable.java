/*
 * Sets the enabled state of a SimpleMode screen's toggle, record, play and stop buttons and volume
 * slider from its hasRecording flag, skipping any view that is null.
 */
package com.dorvitec.fancyvoicerecorder;

/**
 * Enables the buttons according to whether a recording exists.
 * 
 */
final class EnableButtonsRunnable implements Runnable {

	private SimpleMode owner;

	EnableButtonsRunnable(SimpleMode simpleMode) {
		owner = simpleMode;
	}

	@Override
	public final void run() {
    	// The toggle button is enabled in both branches; only the other controls depend on
    	// hasRecording.
    	if(owner.toggleButton != null) {
			owner.toggleButton.setEnabled(true);
		}
    	if(owner.hasRecording){
		    if(owner.recordButton != null) {
		    	owner.recordButton.setEnabled(true);
		    }
		    if(owner.playButton != null) {
		    	owner.playButton.setEnabled(true);
		    }
		    if(owner.stopButton != null) {
		    	// Stop stays disabled even when a recording exists.
		    	owner.stopButton.setEnabled(false);
		    }
    		if(owner.volumeSeekBar != null){
    			owner.volumeSeekBar.setEnabled(true);
    		}
    	}
    	else{
		    if(owner.recordButton != null) {
		    	owner.recordButton.setEnabled(false);
		    }
		    if(owner.playButton != null) {
		    	owner.playButton.setEnabled(false);
		    }
		    if(owner.stopButton != null) {
		    	owner.stopButton.setEnabled(false);
		    }
    		if(owner.volumeSeekBar != null){
    			owner.volumeSeekBar.setEnabled(false);
    		}
    	}
	}
	
}
