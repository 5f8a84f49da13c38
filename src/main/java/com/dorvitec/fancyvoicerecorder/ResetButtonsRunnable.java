/*
 * Puts a SimpleMode screen into its busy layout: the toggle shows the recording label, and record,
 * play, stop and the volume slider are all disabled; null views are skipped.
 */
package com.dorvitec.fancyvoicerecorder;

final class ResetButtonsRunnable implements Runnable {
	
	private SimpleMode owner;

	ResetButtonsRunnable(SimpleMode simpleMode) {
		owner = simpleMode;
	}

	@Override
	public final void run() {
		if(owner.toggleButton != null) {
	    	owner.toggleButton.setText(owner.getApplicationContext().getString(R.string.recording));
		}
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
