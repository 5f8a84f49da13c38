/*
 * savedFileExists picks the branch. When it is true, the replace question is shown and its buttons
 * decide whether the file is written. Otherwise saveRecording runs at once. The file name dialog
 * is closed first in both cases.
 */
package com.dorvitec.fancyvoicerecorder;

import android.view.View;

/**
 * Closes the file name dialog and saves; a file of the same name is replaced only after the
 * confirm dialog.
 */
final class SaveButtonListener implements View.OnClickListener
{
	private SimpleMode mode = null;

	SaveButtonListener(SimpleMode simpleMode)
	{
		this.mode = simpleMode;
	}

	@Override
	public final void onClick(View view)
	{
		if (mode.fileNameDialog != null)
		{
			mode.fileNameDialog.dismiss();
			mode.fileNameDialog = null;
		}

		if (mode.savedFileExists())
		{
			SimpleMode.showConfirmDialog(mode, mode.getApplicationContext().getString(
					R.string.replace_question));
		}
		else
		{
			mode.saveRecording();
		}
	}
}
