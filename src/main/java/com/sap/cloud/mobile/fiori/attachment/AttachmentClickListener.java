/*
 * Chooses one of two paths from the action value fixed at construction. The layout path compares
 * the RecyclerView's current layout manager with the cell's listLayoutManager. The dialog path
 * inflates the actions sheet and fills its ListView from the cell's action adapter. It then wraps
 * the sheet in a BottomSheetDialog, stores that dialog on the cell and shows it. Each path calls
 * a_2.k before its work and a_2.l after it, whether the work returns or throws.
 */
package com.sap.cloud.mobile.fiori.attachment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.core.view.ViewCompat;

import callbacks.ActionListCallback;
import com.sap.cloud.mobile.fiori.R;

/** Handles clicks that either switch the layout of the {@link AttachmentFormCell} (action 0)
 * or show the list of possible attachment actions in a dialog (any other action).
 */
public final class AttachmentClickListener implements View.OnClickListener {

	public final int action;
	public final AttachmentFormCell cell;

	public AttachmentClickListener(AttachmentFormCell attachmentFormCell, int action) {
		this.action = action;
		this.cell = attachmentFormCell;
    }

	@Override
	public final void onClick(View view) {
        AttachmentFormCell attachmentFormCell;
		switch (this.action) {
			case 0:
                attachmentFormCell = this.cell;
                com.dynatrace.android.callback.a_2.k(view);
			    try {
                    // This is an identity check: the grid is shown only when the list manager
                    // instance is current, and any other manager, or none, leads to the list
                    // layout.
                    if (attachmentFormCell.recyclerView.getLayoutManager() == this.cell.listLayoutManager) {
                        this.cell.showGridLayout();
                    } else {
                        this.cell.showListLayout();
                    }
                    com.dynatrace.android.callback.a_2.l();
                    return;
                } catch (Throwable th) {
			        // a_2.l also runs on a thrown error, and the error is then rethrown unchanged.
			        com.dynatrace.android.callback.a_2.l();
			        throw th;
			    }
            default:
                attachmentFormCell = this.cell;
                com.dynatrace.android.callback.a_2.k(view);
			    try {

                    View inflate = LayoutInflater.from(attachmentFormCell.getContext()).inflate(R.layout.fiori_attachment_actions_sheet, null);
                    ListView listView = (ListView) inflate.findViewById(R.id.fiori_attachment_control_dialog_list);
                    listView.setAdapter(AttachmentFormCell.attachmentActionAdapterOf(this.cell));
                    final com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this.cell.getContext());
                    dialog.setContentView(inflate);
                    // The dialog is stored on the cell before show, and each click on this path
                    // replaces the stored dialog.
                    this.cell.bottomSheet = dialog;
                    // The item click listener receives this listener and the dialog it belongs to.
                    listView.setOnItemClickListener(new SwitchItemClickListener(1, this, dialog));
                    ViewCompat.setAccessibilityDelegate(listView, new ActionListCallback(5, this));
                    dialog.show();
                    com.dynatrace.android.callback.a_2.l();
                    return;

                } catch (Throwable th) {
			        com.dynatrace.android.callback.a_2.l();

                    throw th;
                }
        }
    }
}
