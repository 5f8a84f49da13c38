/*
 * Both tracks are read for primaryLength samples, so secondarySamples must hold at least that
 * many. run clamps each summed sample.
 */
package com.dorvitec.fancyvoicerecorder;

/**
 * Mix: plays the source and result tracks together on a new thread (state 11, then 1).
 */
final class MixClickListener extends FunWorkerListener {

	MixClickListener(FunMode funMode) {
		super(funMode);
	}

	@Override
	public final void run() {
		mode.updateButtons(11, false);
		mode.recorder.mix(mode.primarySamples, mode.secondarySamples, mode.primaryLength);
		mode.updateButtons(1, false);
	}
}
