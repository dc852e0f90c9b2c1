/*
 * Maps a tap on an action menu row to the cell's action list and starts that action. Both branches
 * do the same work and differ only in which listener type is cast from holder and which dialog
 * type is dismissed. The separator row is ignored, rows after it shift down by one, and the
 * matching AttachmentAction is looked up. The dialog is dismissed, the cell's intent receiver is
 * registered for that action, and the action is asked to request permissions with the cell's
 * shared request code.
 */
package com.sap.cloud.mobile.fiori.attachment;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * One listener for two item lists, chosen by type. 0 is the popup menu (holder
 * AttachmentMenuClickListener, target AlertDialog). 1 is the bottom sheet (holder
 * AttachmentClickListener, target BottomSheetDialog). Mismatched objects fail the casts.
 */
public final class SwitchItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Selects the branch in onItemClick; values other than 0 and 1 make a tap do nothing.
     */
    public final int type;
    public final Object holder;
    public final Object target;

    public SwitchItemClickListener(int type, Object holder, Object target) {
        this.type = type;
        this.holder = holder;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Each branch's finally block makes the closing o call run even if the action lookup or
        // start throws.
        switch (type) {
            case 0 -> {
                AttachmentMenuClickListener attachmentMenuClickListener = (AttachmentMenuClickListener) holder;
                com.dynatrace.android.callback.a_2.n(view);
                AttachmentFormCell cell = attachmentMenuClickListener.cell;
                try {
                    int separatorPosition = cell.separatorPosition;
                    // Tapping the separator row does nothing, and the dialog stays open.
                    if (position == separatorPosition) {
                        // do nothing, this is a separator
                    } else {
                        // calculate the correct index, skipping the separator
                        int actionIndex = separatorPosition > 0 && position > separatorPosition ? position - 1 : position;
                        AttachmentAction action = (AttachmentAction) cell.attachmentActions.get(actionIndex);
                        AlertDialog alertDialog = (AlertDialog) target;
                        alertDialog.dismiss();
                        // The receiver is registered before the action's permission request
                        // begins, so it is in place when the action broadcasts its result.
                        cell.registerIntentReceiver(action);
                        action.requestPermissions(AttachmentFormCell.requestCode);
                    }
                } finally {
                    com.dynatrace.android.callback.a_2.o();
                }
            }
            case 1 -> {
                AttachmentClickListener attachmentClickListener = (AttachmentClickListener) holder;
                com.dynatrace.android.callback.a_2.n(view);
                AttachmentFormCell cell = attachmentClickListener.cell;
                try {
                    int separatorPosition = cell.separatorPosition;
                    if (position == separatorPosition) {
                        // do nothing, this is a separator
                    } else {
                        // calculate the correct index, skipping the separator
                        int actionIndex = separatorPosition > 0 && position > separatorPosition ? position - 1 : position;
                        AttachmentAction action = (AttachmentAction) cell.attachmentActions.get(actionIndex);
                        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) target;
                        bottomSheetDialog.dismiss();
                        cell.registerIntentReceiver(action);
                        action.requestPermissions(AttachmentFormCell.requestCode);
                    }
                } finally {
                    com.dynatrace.android.callback.a_2.o();
                }
            }
        }
    }
}
