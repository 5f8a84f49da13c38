/*
 * Each broadcast checks Main's connectivity and its adLoaded flag. The request itself is handed to
 * the UI thread through runOnUiThread, because the receiver does not create it directly.
 */
package com.dorvitec.fancyvoicerecorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the Wi-Fi state changes that Main registers for, and requests the banner once the
 * device is online, once per Main.
 */
final class AdHost extends BroadcastReceiver
{
	Main main = null;

	AdHost(Main main)
	{
		this.main = main;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		if (main.isOnline() && !main.adLoaded)
		{
			main.runOnUiThread(new AdRequestTask(this));
		}
	}
}
