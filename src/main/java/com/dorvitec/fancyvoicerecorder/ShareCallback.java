/*
 * onComplete is empty, so a finished share gives no feedback, and only onError reacts. The toast
 * and its string both come from the application context rather than the activity.
 */
package com.dorvitec.fancyvoicerecorder;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.widget.FacebookDialog;

/**
 * Receives the outcome of the share dialog; an error shows a toast.
 */
final class ShareCallback implements FacebookDialog.Callback
{
	private Main main = null;

	ShareCallback(Main main)
	{
		this.main = main;
	}

	@Override
	public final void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data)
	{
	}

	@Override
	public final void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data)
	{
		Toast.makeText(
				main.getApplicationContext(),
				main.getApplicationContext().getResources().getString(R.string.fb_error),
				Toast.LENGTH_LONG).show();
	}
}
