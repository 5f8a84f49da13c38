/*
 * hasSavedVoice picks the branch. When it is true, the replace question is shown and its buttons
 * decide whether anything is written. Otherwise saveRecording runs at once. The rename dialog is
 * closed in both cases.
 */
package com.dorvitec.fancyvoicerecorder;

import android.view.View;

/**
 * Closes the rename dialog and saves both tracks; saved files of the same name are replaced only
 * after the confirm dialog.
 */
final class RenameClickListener implements View.OnClickListener {

	private FunMode owner;

	RenameClickListener(FunMode funMode) {
		owner = funMode;
	}

	@Override
	public final void onClick(View view) {
		if(owner.renameDialog != null) {
			owner.renameDialog.dismiss();
			owner.renameDialog = null;
		}
		if(owner.hasSavedVoice()) {
			FunMode.showConfirmDialog(owner, owner.getApplicationContext().getString(R.string.replace_question));
		}
		else {
			owner.saveRecording();
		}
	}
}
