/*
 * sampleRate and voiceDuration are read at click time, so FunMode gets the latest picked duration
 * under voicehz and voiceduration.
 */
package com.dorvitec.fancyvoicerecorder;

import android.content.Intent;
import android.view.View;

/**
 * Opens FunMode with the sample rate and record duration.
 */
final class SecondButtonListener implements View.OnClickListener
{
	private Main main = null;

	SecondButtonListener(Main main)
	{
		this.main = main;
	}

	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent(main, FunMode.class);

		intent.putExtra("voicehz", main.sampleRate);
		intent.putExtra("voiceduration", main.voiceDuration);
		main.startActivity(intent);
	}
}
