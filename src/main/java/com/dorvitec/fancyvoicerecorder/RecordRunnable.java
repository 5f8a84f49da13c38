/*
 * Worker-thread body of one recording. It saves the current state, switches to state 4, records
 * into SimpleMode's samples buffer, then restores the earlier state.
 */
package com.dorvitec.fancyvoicerecorder;

final class RecordRunnable implements Runnable
	{
		private RecordClickListener owner = null;

		RecordRunnable(RecordClickListener recordClickListener)
		{
			this.owner = recordClickListener;
		}

		@Override
		public final void run()
		{
			int oldState = owner.mode.getState();

			// false means this runs off the UI thread, so setState posts the button update instead
			// of touching views.
			owner.mode.setState(4, false);

			if (owner.mode.recorder != null)
			{
				owner.mode.recorder.record(owner.mode.samples,
						owner.mode.bufferSize, false, owner.mode.playbackRate);
			}

			owner.mode.setState(oldState, false);
		}
	}
