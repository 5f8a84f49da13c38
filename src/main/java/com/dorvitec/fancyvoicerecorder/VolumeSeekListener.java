/*
 * Maps the seek bar position onto SimpleMode.playbackRate as a fraction of 100, raising any
 * position under 25 to 0.25.
 */
package com.dorvitec.fancyvoicerecorder;

import android.widget.SeekBar;

/**
 * Listener for the playback rate slider; the rate never drops below 0.25.
 * 
 */
final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	private SimpleMode owner;
	
	VolumeSeekListener(SimpleMode simpleMode) {
		owner = simpleMode;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The position is read from the bar itself rather than the progress argument; e.g. 80
		// gives 0.8 and 10 gives 0.25.
		double dprogress = seekBar.getProgress();
		if(!(dprogress < 25)){
			owner.playbackRate = dprogress/100D;
		}
		else{
			owner.playbackRate = 25D/100D;
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {}
	
}
