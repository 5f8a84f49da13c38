/*
 * Each pick changes only the value held in memory; storing it is left to DurationConfirmListener.
 * For example, which 2 gives (2 + 1) * 5 = 15 seconds.
 */
package com.dorvitec.fancyvoicerecorder;

import android.content.DialogInterface;

/**
 * Takes the picked entry of R.array.record_duration into Main.voiceDuration: 0, 1, 2 give 5, 10,
 * 15 seconds.
 */
final class DurationChoiceListener implements DialogInterface.OnClickListener
{
	private Main main = null;

	DurationChoiceListener(Main main)
	{
		this.main = main;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		main.voiceDuration = (which + 1) * 5;
	}
}
