/*
 * Records off the UI thread: each click starts a new thread that runs RecordRunnable, which
 * reaches SimpleMode through this listener's package-visible mode field.
 */
package com.dorvitec.fancyvoicerecorder;

import android.view.View;

final class RecordClickListener implements View.OnClickListener
	{
		SimpleMode mode = null;

		RecordClickListener(SimpleMode simpleMode)
		{
			this.mode = simpleMode;
		}

		@Override
		public final void onClick(View view)
		{
			Thread recordThread = new Thread(new RecordRunnable(this));

			try
			{
				recordThread.start();
			}
			catch (IllegalThreadStateException se)
			{
				mode.showToast(mode.getApplicationContext().getString(
						R.string.app_error));
			}
		}
	}
