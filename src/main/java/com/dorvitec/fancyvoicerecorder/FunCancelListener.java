/*
 * It only resets the flag and never calls saveRecording, so choosing no writes nothing, as
 * FunModeTest checks with the older source file.
 */
package com.dorvitec.fancyvoicerecorder;

import android.content.DialogInterface;

/**
 * Confirm dialog's no button; turns off overwriting, so the files stay as they were.
 */
final class FunCancelListener implements DialogInterface.OnClickListener {

	private FunMode owner;

	FunCancelListener(FunMode funMode) {
		owner = funMode;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.overwrite = false;
	}
}
