/*
 * Rate 1.0 makes the resample copy the samples unchanged. The worker thread blocks until playback
 * ends or playing is cleared.
 */
package com.dorvitec.fancyvoicerecorder;

/**
 * Play: plays the result track on a new thread (state 10, then 1).
 */
final class FunPlayClickListener extends FunWorkerListener {

	FunPlayClickListener(FunMode funMode) {
		super(funMode);
	}

	@Override
	public final void run() {
		mode.updateButtons(10, false);
		mode.recorder.record(mode.secondarySamples, mode.secondaryLength, true, 1.0);
		mode.updateButtons(1, false);
	}
}
