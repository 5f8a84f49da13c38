package com.dorvitec.fancyvoicerecorder;

import android.view.View;

/**
 * Play: plays the result track on a new thread (state 10, then 1).
 */
final class FunPlayClickListener implements View.OnClickListener, Runnable {

	private FunMode mode;

	FunPlayClickListener(FunMode funMode) {
		mode = funMode;
	}

	@Override
	public final void onClick(View view) {
		new Thread(this).start();
	}

	@Override
	public final void run() {
		mode.updateButtons(10, false);
		mode.recorder.record(mode.secondarySamples, mode.secondaryLength, true, 1.0);
		mode.updateButtons(1, false);
	}
}
