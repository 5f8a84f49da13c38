/*
 * overwrite is set before saveRecording runs, so the save that follows already sees overwriting
 * turned on.
 */
package com.dorvitec.fancyvoicerecorder;

import android.content.DialogInterface;

/**
 * Confirm yes listener; turns on overwriting and saves.
 */
final class ConfirmYesListener implements DialogInterface.OnClickListener
{
	private SimpleMode owner = null;

	ConfirmYesListener(SimpleMode simpleMode)
	{
		owner = simpleMode;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		owner.overwrite = true;
		owner.saveRecording();
	}
}
