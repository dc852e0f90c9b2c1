/*
 * Wraps a form cell item view for a RecyclerView, adding no state of its own.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;

public final class FormCellViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public FormCellViewHolder(View itemView) {
        super(itemView);
    }
}
