/*
 * onClick checks the state on the UI thread. In state 6 it clears the shared recording flag, which
 * the capture loop reads between chunks. The worker then finishes its current chunk, marks the
 * source track present and moves to state 8. FunModeTest sees exactly one 4410-sample chunk
 * captured.
 */
package com.dorvitec.fancyvoicerecorder;

import android.view.View;

/**
 * Record: captures the microphone into the source track on a new thread (state 6, then 8).
 * Pressed again while it records, it ends the capture early.
 */
final class FunRecordClickListener extends FunWorkerListener {

	FunRecordClickListener(FunMode funMode) {
		super(funMode);
	}

	@Override
	public final void onClick(View view) {
		if(mode.getState() == 6) {
			VoiceEngine.setRecording(false);
		}
		else {
			super.onClick(view);
		}
	}

	@Override
	public final void run() {
		mode.updateButtons(6, false);
		mode.recorder.record(mode.primarySamples, mode.primaryLength, false, 1.0);
		mode.hasPrimaryTrack = true;
		mode.updateButtons(8, false);
	}
}
