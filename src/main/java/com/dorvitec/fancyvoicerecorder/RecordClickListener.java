package com.dorvitec.fancyvoicerecorder;

import android.view.View;

final class RecordClickListener implements View.OnClickListener
	{
		SimpleMode mode = null;

		RecordClickListener(SimpleMode main)
		{
			this.mode = main;
		}

		@Override
		public final void onClick(View view)
		{
			// A new thread per click keeps the record call and its state changes off the UI
			// thread.
			Thread wakeUpThread = new Thread(new RecordRunnable(this));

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
