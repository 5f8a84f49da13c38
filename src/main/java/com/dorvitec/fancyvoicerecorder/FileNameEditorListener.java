/*
 * Other editor actions return false, so the field keeps its default handling. Done builds a new
 * SaveButtonListener and calls it directly, so the keyboard and the button share one save path.
 */
package com.dorvitec.fancyvoicerecorder;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's done action in the file name field acts as the save button.
 */
final class FileNameEditorListener implements TextView.OnEditorActionListener
{
	private SimpleMode mode = null;

	FileNameEditorListener(SimpleMode simpleMode)
	{
		this.mode = simpleMode;
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
	{
		if (actionId != EditorInfo.IME_ACTION_DONE)
		{
			return false;
		}

		new SaveButtonListener(mode).onClick(view);
		return true;
	}
}
