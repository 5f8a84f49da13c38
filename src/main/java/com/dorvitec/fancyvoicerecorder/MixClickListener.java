package com.dorvitec.fancyvoicerecorder;

import android.view.View;

/**
 * Mix: plays the source and result tracks together on a new thread (state 11, then 1).
 */
final class MixClickListener implements View.OnClickListener, Runnable {

	private FunMode mode;

	MixClickListener(FunMode funMode) {
		mode = funMode;
	}

	@Override
	public final void onClick(View view) {
		new Thread(this).start();
	}

	@Override
	public final void run() {
		mode.updateButtons(11, false);
		mode.recorder.mix(mode.primarySamples, mode.secondarySamples, mode.primaryLength);
		mode.updateButtons(1, false);
	}
}
