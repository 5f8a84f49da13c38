/*
 * Handles a tap in the saved-files list. It stores the tapped name as the selected file, shows a
 * toast, loads that file into SimpleMode's sample buffer, then dismisses and clears the list
 * dialog.
 */
package com.dorvitec.fancyvoicerecorder;

import android.view.View;
import android.widget.AdapterView;

final class FileSelectListener implements AdapterView.OnItemClickListener
	{
		private SimpleMode mode = null;

		FileSelectListener(SimpleMode simpleMode)
		{
			this.mode = simpleMode;
		}

		@Override
		public final void onItemClick(AdapterView<?> parent, View view,
				int position, long id)
		{
			mode.selectedFile = (String) mode.fileListView
					.getItemAtPosition(position);
			mode.showToast(mode.getApplicationContext().getString(
					R.string.file_selected));
			mode.loadRecording(mode.selectedFile);

			if (mode.fileListDialog != null)
			{
				mode.fileListDialog.dismiss();
				mode.fileListDialog = null;
			}
		}
	}
