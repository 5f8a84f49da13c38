/*
 * Stores Main.voiceDuration as the last pick left it, under the key VOICE_DURATION. commit writes
 * synchronously before the click returns.
 */
package com.dorvitec.fancyvoicerecorder;

import android.content.DialogInterface;

/**
 * Stores the chosen duration in the preferences, where Main.onCreate reads it back.
 */
final class DurationConfirmListener implements DialogInterface.OnClickListener
{
	private Main main = null;

	DurationConfirmListener(Main main)
	{
		this.main = main;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		main.prefs.edit().putInt("VOICE_DURATION", main.voiceDuration).commit();
	}
}
