/*
 * sampleRate and voiceDuration are read at click time, so the latest picked duration is passed on,
 * under the extras voicehz and voiceduration.
 */
package com.dorvitec.fancyvoicerecorder;

import android.content.Intent;
import android.view.View;

/**
 * Opens SimpleMode with the sample rate and record duration.
 */
final class FirstButtonListener implements View.OnClickListener
{
	private Main main = null;

	FirstButtonListener(Main main)
	{
		this.main = main;
	}

	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent(main, SimpleMode.class);

		intent.putExtra("voicehz", main.sampleRate);
		intent.putExtra("voiceduration", main.voiceDuration);
		main.startActivity(intent);
	}
}
