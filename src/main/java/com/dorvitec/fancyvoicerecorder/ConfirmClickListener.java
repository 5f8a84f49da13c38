/*
 * Dialog button listener that, whichever button was clicked, sets overwrite to false on the
 * SimpleMode screen given to its constructor.
 */
package com.dorvitec.fancyvoicerecorder;

import android.content.DialogInterface;

/**
 * Confirm click listener; turns off overwriting.
 * 
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {

	private SimpleMode owner;
	
	ConfirmClickListener(SimpleMode simpleMode) {
		owner = simpleMode;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.overwrite = false;
	}

}
