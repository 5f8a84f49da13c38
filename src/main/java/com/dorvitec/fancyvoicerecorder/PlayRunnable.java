/*
 * Runs off the UI thread. It reads the clip, bufferSize and playbackRate through the
 * PlayClickListener's mode. With no recorder it only moves to state 5 and back.
 */
package com.dorvitec.fancyvoicerecorder;

final class PlayRunnable implements Runnable
{
	private PlayClickListener owner = null;

	PlayRunnable(PlayClickListener playClickListener)
	{
		this.owner = playClickListener;
	}

	@Override
	public final void run()
	{
		// State 5 holds during playback. The earlier state is restored afterwards, with false
		// because this runs off the UI thread.
		int oldState = owner.mode.getState();

		owner.mode.setState(5, false);

		if (owner.mode.recorder != null)
		{
			owner.mode.recorder.record(owner.mode.samples,
					owner.mode.bufferSize, true, owner.mode.playbackRate);
		}

		owner.mode.setState(oldState, false);
	}
}
