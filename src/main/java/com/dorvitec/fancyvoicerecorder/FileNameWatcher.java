/*
 * Only afterTextChanged does any work, copying the whole text after every edit. The save code can
 * then read fileName without touching the view. The other two methods stay empty because the
 * interface requires them.
 */
package com.dorvitec.fancyvoicerecorder;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps SimpleMode.fileName equal to the file name field.
 */
final class FileNameWatcher implements TextWatcher
{
	private SimpleMode mode = null;

	FileNameWatcher(SimpleMode simpleMode)
	{
		this.mode = simpleMode;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public final void afterTextChanged(Editable s)
	{
		mode.fileName = s.toString();
	}
}
