/*
 * The state is read in the constructor, not in run. A state change made before the posted run
 * executes therefore cannot change which branch updateButtons applies with true.
 */
package com.dorvitec.fancyvoicerecorder;

/**
 * Posted by FunMode.updateButtons when the caller is off the UI thread: makes on the UI thread the
 * same control changes as the direct branch for the state it was posted in.
 */
class FunStateRunnable implements Runnable {

	private FunMode mode;
	private int state;

	FunStateRunnable(FunMode funMode) {
		mode = funMode;
		state = funMode.getState();
	}

	@Override
	public final void run() {
		mode.updateButtons(state, true);
	}
}
