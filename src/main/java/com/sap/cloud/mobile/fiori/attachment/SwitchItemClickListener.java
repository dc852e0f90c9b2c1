package com.sap.cloud.mobile.fiori.attachment;

import android.view.View;
import android.widget.AdapterView;

import dialog.AppDialog;
import dialog.DialogController;
import dialog.DialogParams;
import sheet.SheetDialog;

/**
 * One listener for three item lists, chosen by type. 0 is the popup menu (holder
 * AttachmentMenuClickListener, target AppDialog). 1 is the bottom sheet (holder
 * AttachmentClickListener, target SheetDialog). Anything else is a plain dialog list (holder
 * DialogParams, target DialogController). Mismatched objects fail the casts.
 */
public final class SwitchItemClickListener implements AdapterView.OnItemClickListener {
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
        switch (type) {
            case 0 -> {
                AttachmentMenuClickListener attachmentMenuClickListener = (AttachmentMenuClickListener) holder;
                // This call is paired with the o() call in finally, so the pair closes even if
                // handling throws.
                com.dynatrace.android.callback.a_2.n(view);
                AttachmentFormCell cell = attachmentMenuClickListener.cell;
                try {
                    int separatorPosition = cell.separatorPosition;
                    if (position == separatorPosition) {
                        // do nothing, this is a separator
                    } else {
                        // calculate the correct index, skipping the separator
                        int actionIndex = separatorPosition > 0 && position > separatorPosition ? position - 1 : position;
                        AttachmentAction action = (AttachmentAction) cell.attachmentActions.get(actionIndex);
                        AppDialog alertDialog = (AppDialog) target;
                        alertDialog.dismiss();
                        // The receiver is registered before permissions are requested, so the
                        // selection broadcast has a listener.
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
                        SheetDialog bottomSheetDialog = (SheetDialog) target;
                        bottomSheetDialog.dismiss();
                        cell.registerIntentReceiver(action);
                        action.requestPermissions(AttachmentFormCell.requestCode);
                    }
                } finally {
                    com.dynatrace.android.callback.a_2.o();
                }
            }
            default -> {
                DialogController dialog = (DialogController) target;
                DialogParams params = (DialogParams) holder;
                com.dynatrace.android.callback.a_2.n(view);
                try {
                    params.onClickListener.onClick(dialog.alertDialog, position);
                    // Single-choice dialogs stay open after a click; all others close.
                    if (!params.singleChoice) {
                        dialog.alertDialog.dismiss();
                    }
                } finally {
                    com.dynatrace.android.callback.a_2.o();
                }
            }
        }
    }
}
