/*
 * overwrite is set before saveRecording runs, so that save replaces the existing files, as
 * FunModeTest checks.
 */
package com.dorvitec.fancyvoicerecorder;

import android.content.DialogInterface;

/**
 * Confirm dialog's yes button; turns on overwriting and saves.
 */
final class FunConfirmListener implements DialogInterface.OnClickListener {

	private FunMode owner;

	FunConfirmListener(FunMode funMode) {
		owner = funMode;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.overwrite = true;
		owner.saveRecording();
	}
}
