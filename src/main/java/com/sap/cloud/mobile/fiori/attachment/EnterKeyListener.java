package com.sap.cloud.mobile.fiori.attachment;

import android.view.KeyEvent;
import android.view.View;

public final class EnterKeyListener implements View.OnKeyListener {

	public final AttachmentListAdapter adapter;
	public final int position;

	public EnterKeyListener(AttachmentListAdapter attachmentListAdapter, int i) {
		this.adapter = attachmentListAdapter;
		// The position is fixed when the listener is created; the adapter creates a new listener
		// on every bind.
		this.position = i;
	}

	/** Opens the attachment when the Enter or Space key is released.
	 *
	 * @param view The pressed view.
	 * @param keyCode The received key code.
	 * @param keyEvent An event object for the key.
	 */
	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		AttachmentListAdapter attachmentListAdapter = this.adapter;
		// Action 1 is ACTION_UP; 66 and 62 are KEYCODE_ENTER and KEYCODE_SPACE.
		if (keyEvent.getAction() == 1 && (keyEvent.getKeyCode() == 66 || keyEvent.getKeyCode() == 62)) {
			attachmentListAdapter.openAttachment(this.position);
		}
		// Returns false, so the event still reaches other handlers.
		return false;
	}
}
