/*
 * The clicked entry is a file name such as long.fvn, taken from fileListView. loadRecording runs
 * first. The dialog is then dismissed and its field set to null, so it is never dismissed twice.
 */
package com.dorvitec.fancyvoicerecorder;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picking a recording from the view list loads its two tracks, then closes the list dialog.
 */
final class RecordingItemClickListener implements AdapterView.OnItemClickListener {

	private FunMode owner;

	RecordingItemClickListener(FunMode funMode) {
		owner = funMode;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.loadRecording((String) owner.fileListView.getItemAtPosition(position));
		if(owner.fileListDialog != null) {
			owner.fileListDialog.dismiss();
			owner.fileListDialog = null;
		}
	}
}
