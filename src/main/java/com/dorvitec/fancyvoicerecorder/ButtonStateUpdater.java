/*
 * Applies the busy-state button layout on the UI thread. SimpleMode.setState posts it for states 4
 * and 5 when called from a worker thread, and it leaves only the stop button enabled.
 */
package com.dorvitec.fancyvoicerecorder;

final class ButtonStateUpdater implements Runnable
	{
		private SimpleMode mode = null;

		ButtonStateUpdater(SimpleMode simpleMode)
		{
			this.mode = simpleMode;
		}

		@Override
		public final void run()
		{
			if (mode.toggleButton != null)
			{
				mode.toggleButton.setEnabled(false);
			}

			if (mode.recordButton != null)
			{
				mode.recordButton.setEnabled(false);
			}

			if (mode.playButton != null)
			{
				mode.playButton.setEnabled(false);
			}

			if (mode.stopButton != null)
			{
				mode.stopButton.setEnabled(true);
			}

			if (mode.volumeSeekBar != null)
			{
				mode.volumeSeekBar.setEnabled(false);
			}
		}
	}
