/*
 * Sends a click on a privacy-notice dialog button to the fragment's static positive or negative
 * handler. The action fixed at construction picks the handler.
 */
package privacynotice;

import android.content.DialogInterface;

import com.sap.cloud.mobile.privacy.PrivacyNoticeDialogFragment;

/** The button listener of the privacy notice dialog: action 0 is the positive button, 1 the negative. */
public final class PrivacyNoticeClickListener implements DialogInterface.OnClickListener {
    private final PrivacyNoticeDialogFragment fragment;
    private final int action;

    public PrivacyNoticeClickListener(PrivacyNoticeDialogFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only 0 takes the positive path; every other value, not just 1, reaches the negative
        // handler.
        if (action == 0) {
            PrivacyNoticeDialogFragment.onPositiveClick(fragment, dialog, which);
        } else {
            PrivacyNoticeDialogFragment.onNegativeClick(fragment, dialog, which);
        }
    }
}
