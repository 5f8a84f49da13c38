package com.dorvitec.fancyvoicerecorder;

import android.view.View;

final class PlayClickListener implements View.OnClickListener
	{
		SimpleMode mode = null;

		PlayClickListener(SimpleMode main)
		{
			this.mode = main;
		}

		@Override
		public final void onClick(View view)
		{
			// Each click starts its own playback thread. If the start fails, only a toast appears.
			Thread wakeUpThread = new Thread(new PlayRunnable(this));

			try
			{
				wakeUpThread.start();
			}
			catch (IllegalThreadStateException se)
			{
				mode.showToast(mode.getApplicationContext().getString(
						R.string.app_error));
			}
		}
	}
