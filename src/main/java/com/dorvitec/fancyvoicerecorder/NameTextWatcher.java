/*
 * Only afterTextChanged does any work, copying the whole text after each edit. The save code can
 * then read baseFileName without touching the dialog's view.
 */
package com.dorvitec.fancyvoicerecorder;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps FunMode.baseFileName equal to the rename dialog's field.
 */
final class NameTextWatcher implements TextWatcher {

	private FunMode owner;

	NameTextWatcher(FunMode funMode) {
		owner = funMode;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		owner.baseFileName = s.toString();
	}
}
