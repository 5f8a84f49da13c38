/*
 * hasRecording is set before switching to state 3, so that state sees a clip present. Clicks
 * arrive on the UI thread, so setState is called with true.
 */
package com.dorvitec.fancyvoicerecorder;

import android.view.View;

/**
 * The toggle: from state 3 it shows state 2; from any other state it makes the clip present and
 * shows state 3.
 */
final class LoadButtonListener implements View.OnClickListener
{
	private SimpleMode mode = null;

	LoadButtonListener(SimpleMode simpleMode)
	{
		this.mode = simpleMode;
	}

	@Override
	public final void onClick(View view)
	{
		if (mode.getState() == 3)
		{
			mode.setState(2, true);
		}
		else
		{
			mode.hasRecording = true;
			mode.setState(3, true);
		}
	}
}
