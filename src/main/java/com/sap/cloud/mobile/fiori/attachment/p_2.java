package com.sap.cloud.mobile.fiori.attachment;

import android.view.View;

/**
 * An {@link AttachmentItemListener} under the short names the app's listeners implement:
 * {@code a} an item was removed, {@code b} a click, {@code c} a long click, {@code d} whether
 * the tapped item is kept from opening.
 */
public interface p_2 extends AttachmentItemListener {
    void a(AttachmentItem2 item);

    void b(View itemView, int position);

    void c(View itemView, int position);

    boolean d(AttachmentItem2 item);

    @Override
    default void onItemClick(View itemView, int position) {
        b(itemView, position);
    }

    @Override
    default void onItemLongClick(View itemView, int position) {
        c(itemView, position);
    }

    @Override
    default void onItemRemoved(AttachmentItem2 item) {
        a(item);
    }

    @Override
    default boolean shouldRemove(AttachmentItem2 item) {
        return d(item);
    }
}
