/*
 * Other editor actions return false, so the field keeps its default handling. Done builds a new
 * RenameClickListener and calls it directly, so the keyboard and the button share one path.
 */
package com.dorvitec.fancyvoicerecorder;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's done action in the rename dialog acts as the okay button.
 */
final class NameEditorActionListener implements TextView.OnEditorActionListener {

	private FunMode owner;

	NameEditorActionListener(FunMode funMode) {
		owner = funMode;
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if(actionId != EditorInfo.IME_ACTION_DONE) {
			return false;
		}
		new RenameClickListener(owner).onClick(view);
		return true;
	}
}
