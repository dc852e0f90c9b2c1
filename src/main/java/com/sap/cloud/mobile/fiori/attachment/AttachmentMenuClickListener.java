/*
 * Click handler that opens a small action menu dialog for an AttachmentFormCell, placed beside the
 * cell's add button. It inflates the menu layout and fills its list from the cell's action
 * adapter. It wires list taps to a type 0 SwitchItemClickListener that holds this listener and the
 * dialog, and stores the dialog in the cell's bottomSheet field. The dialog is shown first, and
 * its window position, size and dimming are then changed. The k and l calls bracket the work, and
 * the finally block makes l run even if building the dialog throws.
 */
package com.sap.cloud.mobile.fiori.attachment;

import com.sap.cloud.mobile.fiori.R;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;

import androidx.appcompat.app.AlertDialog;

public final class AttachmentMenuClickListener implements View.OnClickListener {
    public final AttachmentFormCell cell;
    /**
     * Starts at -1, meaning not yet measured; any positive value is kept and reused on later
     * clicks.
     */
    public int popupWidth;

    public AttachmentMenuClickListener(AttachmentFormCell attachmentFormCell) {
        this.cell = attachmentFormCell;
        popupWidth = -1;
    }

    @Override
    public final void onClick(View view) {
        AttachmentFormCell cell = this.cell;
        View anchor = cell.addButton;
        com.dynatrace.android.callback.a_2.k(view);
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(cell.getContext(), 0);

            View dialogBody = LayoutInflater
                    .from(cell.getContext())
                    .inflate(R.layout.attachment_menu, null);

            dialogBody.setBackgroundColor(ScreenQueries.elevatedSurfaceColor(dialogBody.getContext(), 8.0f));

            builder.setView(dialogBody);

            AlertDialog bottomSheetDialog = builder.create();
            cell.bottomSheet = bottomSheetDialog;

            ListView list = dialogBody.findViewById(R.id.attachment_menu_list);
            list.setAdapter(AttachmentFormCell.attachmentActionAdapterOf(cell));
            list.setOnItemClickListener(new SwitchItemClickListener(0, this, bottomSheetDialog));

            int popupWidth = this.popupWidth;
            // Measures the menu width only on the first click; later clicks keep the cached
            // positive width.
            this.popupWidth = popupWidth > 0 ? popupWidth : AttachmentFormCell.measureActionMenuWidth(cell);

            // position the menu next to the anchor
            int[] anchorPos = new int[2];
            anchor.getLocationOnScreen(anchorPos);
            // Moves the y offset up by half the anchor's height, so the menu's top sits level with
            // the anchor's vertical middle.
            anchorPos[1] -= anchor.getHeight() / 2;
            bottomSheetDialog.show();
            Window bottomSheetDialogWindow = bottomSheetDialog.getWindow();
            if (bottomSheetDialogWindow != null) {
                WindowManager.LayoutParams params = bottomSheetDialogWindow.getAttributes();

                int popupWidthPx = AttachmentFormCell.measureActionMenuWidth(cell);
                // Aligns the menu's right edge with the anchor's right edge. For example, an
                // anchor at x=900 that is 100 wide, with a 400 wide menu, gives x=600, so the menu
                // spans 600 to 1000.
                int x = anchorPos[0] - popupWidthPx + anchor.getWidth();
                anchorPos[0] = x;

                // TOP|START gravity makes x and y act as offsets from the screen's top-left
                // corner, matching the getLocationOnScreen coordinates.
                params.gravity = Gravity.TOP | Gravity.START;
                params.x = anchorPos[0];
                params.y = anchorPos[1];

                bottomSheetDialogWindow.setAttributes(params);
                // Removes the dimmed backdrop, so the rest of the screen stays visible behind the
                // menu.
                bottomSheetDialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // Width becomes the measured menu width, and the height stays as the window
                // already had it.
                bottomSheetDialogWindow.setLayout(popupWidthPx, params.height);
            }
        } finally {
            com.dynatrace.android.callback.a_2.l();
        }
    }

}
