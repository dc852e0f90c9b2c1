/*
 * Feeds the actions list in the bottom sheet: each row shows an AttachmentAction's name and icon,
 * tinted with the cell's actionIconTint. When the cell's separatorPosition lies from 0 to the
 * action count, one extra row is counted. That position returns the cell's separator view, and
 * later rows shift back by one.
 */
package com.sap.cloud.mobile.fiori.attachment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sap.cloud.mobile.fiori.R;

import java.util.ArrayList;

/**
 * Adapter supplying the list of possible attachment actions, optionally with a separator row.
 */
public final class AttachmentTypeAdapter extends ArrayAdapter {

	public final AttachmentFormCell cell;
	public final ArrayList items;
	public final LayoutInflater inflater;

	public AttachmentTypeAdapter(AttachmentFormCell cell, Context context, ArrayList items) {
		super(context, R.layout.fiori_attachment_action_row, items);
		this.cell = cell;
		this.items = items;
		this.inflater = LayoutInflater.from(getContext());
	}

	/** Adds one to the count when a separator is inserted. */
	@Override
	public final int getCount() {
		int separatorPosition = this.cell.separatorPosition;
		// Example: with 3 actions, separatorPosition 3 gives 4 rows, while -1 or 4 gives 3.
		if (separatorPosition < 0 || separatorPosition > this.items.size()) {
			return super.getCount();
		}
		return super.getCount() + 1;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		int index;
		AttachmentFormCell cell = this.cell;
		int separatorPosition = cell.separatorPosition;
		// Example with separator 1 and actions A, B: position 0 is A, position 1 is the separator,
		// and position 2 is B at index 1.
		if (separatorPosition < 0 || position <= separatorPosition) {
			index = position;
		} else {
			index = position - 1;
		}
		if (position == separatorPosition) {
			return AttachmentFormCell.separatorOf(cell);
		}
		// A recycled view is reused only if it holds the row text view, so a separator view passed
		// back is never filled as an action row.
		if (view == null || view.findViewById(R.id.flxd_const_item_textview) == null) {
			view = this.inflater.inflate(R.layout.fiori_attachment_action_row, null);
		}

		TextView textView = (TextView) view.findViewById(R.id.flxd_const_item_textview);
		ImageView imageView = (ImageView) view.findViewById(R.id.flxd_const_item_icon);
		textView.setText(((AttachmentAction) items.get(index)).name);
		imageView.setImageDrawable(((AttachmentAction) items.get(index)).getIcon());
		imageView.setImageTintList(cell.actionIconTint);
		return view;
	}
}
