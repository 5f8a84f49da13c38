/*
 * A second click in state 7 clears the shared playing flag. That ends the loop in run after the
 * current chunk even though capture is still wanted. hasSecondaryTrack is still set afterwards,
 * even for a short take, as FunModeTest checks.
 */
package com.dorvitec.fancyvoicerecorder;

import android.view.View;

/**
 * The stop button records the result over the source: the source plays while the microphone
 * fills the result track, on a new thread (state 7, then 9). Pressed again during state 7, it
 * stops early.
 */
final class StopClickListener extends FunWorkerListener {

	StopClickListener(FunMode funMode) {
		super(funMode);
	}

	@Override
	public final void onClick(View view) {
		if(mode.getState() == 7) {
			VoiceEngine.setPlaying(false);
		}
		else {
			super.onClick(view);
		}
	}

	@Override
	public final void run() {
		mode.updateButtons(7, false);
		mode.recorder.recordOver(mode.primarySamples, mode.secondarySamples, mode.primaryLength);
		mode.hasSecondaryTrack = true;
		mode.updateButtons(9, false);
	}
}
