/*
 * Turns an items-selected broadcast into attachment rows. With a source action, it gathers URIs
 * from the clip data or the single data URI, the "uris" extra and the action's extra URIs. Without
 * an action, it uses only the clip data. It then queries each URI for its display name, gives the
 * new AttachmentItem2 list to the cell and appends it to the cell's adapter. After that it
 * unregisters, and the base onReceive also unregisters through the manager from its context.
 */
package com.sap.cloud.mobile.fiori.attachment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * When attachments are selected, the configured {@link AttachmentAction} will communicate with
 * AttachmentFormCell through this receiver to pass back the selected attachments.
 */
public final class ItemsSelectedReceiver extends AttachmentReceiver {

    public final AttachmentFormCell cell;
    /**
     * Used to unregister this receiver once the result has been handled.
     */
    public final LocalBroadcastManager broadcastManager;

    public ItemsSelectedReceiver(AttachmentFormCell cell, AttachmentAction action, LocalBroadcastManager broadcastManager) {
        super(action);
        this.cell = cell;
        this.broadcastManager = broadcastManager;
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Broadcasts with any other action are ignored here; the base onReceive still unregisters
        // afterwards.
        if (!"fiori.attachments.items_selected".equals(intent.getAction())) return;
        // A missing extra counts as cancelled, so items are added only when RESULT_OK is sent
        // explicitly.
        int resultCode = intent.getIntExtra("RESULT_CODE", Activity.RESULT_CANCELED);
        if (resultCode == Activity.RESULT_OK) {
            AttachmentFormCell cell = this.cell;
            ArrayList<Uri> uris = new ArrayList<>();
            AttachmentAction action = this.source;
            // These sources are combined with no check for duplicates, so a URI named both in clip
            // data and in the "uris" extra becomes two rows.
            if (action != null) {
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    for (int index = 0; index < clipData.getItemCount(); index++) {
                        ClipData.Item item = clipData.getItemAt(index);
                        String message = new StringBuilder("Item [").append(index).append("]: ")
                                .append(item.getUri().toString()).toString();
                        AttachmentAction.LOGGER.debug(message);
                        uris.add(item.getUri());
                    }
                } else if (intent.getDataString() != null) {
                    uris.add(intent.getData());
                }
                if (intent.hasExtra("uris")) {
                    uris.addAll(intent.getParcelableArrayListExtra("uris"));
                }
                uris.addAll(action.getExtraUris());
            } else {
                ClipData clipData = intent.getClipData();
                // Without an action, a result with no clip data adds nothing and leaves early
                // after unregistering.
                if (clipData == null) {
                    broadcastManager.unregisterReceiver(ItemsSelectedReceiver.this);
                    return;
                }
                for (int index = 0; index < clipData.getItemCount(); index++) {
                    uris.add(clipData.getItemAt(index).getUri());
                }
            }
            AttachmentFormCell.LOGGER.info("Received attachments:" + uris);

            // look up the display name of every selected document
            ContentResolver contentResolver = cell.activity.getContentResolver();
            ArrayList<AttachmentItem2> items = new ArrayList<>();
            for (Uri uri : uris) {
                AttachmentItem2 item = new AttachmentItem2(uri);
                Cursor cursor = contentResolver.query(uri, new String[]{"_display_name", "_size"}, null, null, null);
                // moveToFirst is false for an empty cursor; in that case, or when the query
                // returns null, the headline becomes an empty string.
                if (cursor != null && cursor.moveToFirst()) {
                    item.headline = cursor.getString(cursor.getColumnIndex("_display_name"));
                } else {
                    item.headline = "";
                }
                // Closes each cursor inside the loop, so one cursor stays open at a time.
                if (cursor != null) {
                    cursor.close();
                }
                items.add(item);
            }
            // The cell is told about the new items before they are appended to the adapter's list.
            cell.onAttachmentsAdded(items);
            AttachmentListAdapter adapter = cell.adapter;
            ArrayList adapterItems = adapter.items;
            adapterItems.addAll(items);
            if (!items.isEmpty()) {
                // The inserted range starts at the old list size. For example, 3 existing rows
                // plus 2 new ones gives size 5 and an insertion at position 3 with count 2.
                adapter.notifyItemRangeInserted(adapterItems.size() - items.size(), items.size());
            }
        }
        // Reached after OK and after every other result code alike.
        broadcastManager.unregisterReceiver(ItemsSelectedReceiver.this);
    }
}
