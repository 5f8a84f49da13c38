/*
 * Runs off the UI thread through FunWorkerListener, so both state changes call updateButtons with
 * false. Filling with -1 is the empty value that FunModeTest expects after an erase.
 */
package com.dorvitec.fancyvoicerecorder;

import java.util.Arrays;

/**
 * Erase: sets both tracks back to -1 and clears both track flags on a new thread (state 12, then
 * 1).
 */
final class EraseClickListener extends FunWorkerListener {

	EraseClickListener(FunMode funMode) {
		super(funMode);
	}

	@Override
	public final void run() {
		mode.updateButtons(12, false);
		Arrays.fill(mode.primarySamples, (short) -1);
		Arrays.fill(mode.secondarySamples, (short) -1);
		mode.hasPrimaryTrack = false;
		mode.hasSecondaryTrack = false;
		mode.updateButtons(1, false);
	}
}
