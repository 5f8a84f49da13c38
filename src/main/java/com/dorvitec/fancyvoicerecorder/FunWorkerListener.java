/*
 * Each click starts a new Thread on this same object, so subclasses put their blocking audio work
 * in run and keep it off the UI thread.
 */
package com.dorvitec.fancyvoicerecorder;

import android.view.View;

/**
 * A Fun mode control whose click runs it on a new thread, off the UI thread.
 */
abstract class FunWorkerListener implements View.OnClickListener, Runnable {

	FunMode mode;

	FunWorkerListener(FunMode funMode) {
		mode = funMode;
	}

	@Override
	public void onClick(View view) {
		new Thread(this).start();
	}
}
