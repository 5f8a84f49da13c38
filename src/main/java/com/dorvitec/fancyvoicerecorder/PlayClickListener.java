/*
 * Plays the recording off the UI thread: each click starts a new thread that runs PlayRunnable,
 * which is given this listener.
 */
package com.dorvitec.fancyvoicerecorder;

import android.view.View;

final class PlayClickListener implements View.OnClickListener
	{
		SimpleMode mode = null;

		PlayClickListener(SimpleMode simpleMode)
		{
			this.mode = simpleMode;
		}

		@Override
		public final void onClick(View view)
		{
			Thread playThread = new Thread(new PlayRunnable(this));

			try
			{
				playThread.start();
			}
			catch (IllegalThreadStateException se)
			{
				mode.showToast(mode.getApplicationContext().getString(
						R.string.app_error));
			}
		}
	}
