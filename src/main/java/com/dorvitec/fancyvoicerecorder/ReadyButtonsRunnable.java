/*
 * Puts a SimpleMode screen into its idle layout: record, play and the volume slider are enabled
 * and stop is disabled, skipping null views.
 */
package com.dorvitec.fancyvoicerecorder;

final class ReadyButtonsRunnable implements Runnable {
	
	private SimpleMode owner;

	ReadyButtonsRunnable(SimpleMode simpleMode) {
		owner = simpleMode;
	}

	@Override
	public final void run() {
    	// Only the toggle's label changes to rec; its enabled state is left as it was.
    	if(owner.toggleButton != null) {
			owner.toggleButton.setText(owner.getApplicationContext().getString(R.string.rec));
		}
	    if(owner.recordButton != null) {
	    	owner.recordButton.setEnabled(true);
	    }
	    if(owner.playButton != null) {
	    	owner.playButton.setEnabled(true);
	    }
	    if(owner.stopButton != null) {
	    	owner.stopButton.setEnabled(false);
	    }
		if(owner.volumeSeekBar != null){
			owner.volumeSeekBar.setEnabled(true);
		}
	}
	
}
