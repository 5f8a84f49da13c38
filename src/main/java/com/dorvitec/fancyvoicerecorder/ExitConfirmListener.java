/*
 * callSuperBackPressed is static and takes the Main, which lets this listener reach the superclass
 * back handling; MainTest sees it finish Main.
 */
package com.dorvitec.fancyvoicerecorder;

import android.content.DialogInterface;

/**
 * The exit question's yes button: goes on to the default back handling.
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener
{
	private Main main = null;

	ExitConfirmListener(Main main)
	{
		this.main = main;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		Main.callSuperBackPressed(main);
	}
}
