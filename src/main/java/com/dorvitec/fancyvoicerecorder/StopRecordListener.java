/*
 * Stop button handler: when SimpleMode has a recorder, it clears the playing flag through
 * AudioRecorder's static setter.
 */
package com.dorvitec.fancyvoicerecorder;

import android.view.View;

final class StopRecordListener implements View.OnClickListener
	{
		private SimpleMode mode = null;

		StopRecordListener(SimpleMode simpleMode)
		{
			this.mode = simpleMode;
		}

		@Override
		public final void onClick(View view)
		{
			if (mode.recorder != null)
			{
				AudioRecorder.setPlaying(false);
			}
		}
	}
