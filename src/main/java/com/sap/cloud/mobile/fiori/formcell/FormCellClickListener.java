/*
 * Routes clicks from many unrelated screens through one listener. The action code given at
 * construction picks which handler runs and what type the stored target is cast to. Some branches
 * pass the target and view to a static helper. Others call an instance method between a k(view)
 * call and an l() call, with l in a finally block so it still runs when the handler throws.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.view.View;

import com.sap.cloud.mobile.fiori.qrcode.QRCodeReaderDialogFragment;
import com.sap.cloud.mobile.fiori.qrcode.QRCodeReaderScreen;
import com.sap.cloud.mobile.flowv2.steps.EulaFragment;
import com.sap.cloud.mobile.flowv2.steps.SetPasscodeFragment;
import com.sap.cloud.mobile.flowv2.steps.VerifyPasscodeFragment;
import com.sap.cloud.mobile.privacy.PrivacyNoticeActivity;

import options.ActionPanel;
import options.OptionViewHolder;
import options.OptionsDialog;

public final class FormCellClickListener implements View.OnClickListener {

    /**
     * Values 0 to 9 each pick a specific handler, and any other value falls to the default
     * secondary-action branch.
     */
    public final int action;
    /**
     * The target's runtime type must match the type the chosen action casts to, or onClick throws
     * ClassCastException.
     */
    public final Object target;

    public FormCellClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (action) {
            case 0: {
                SignatureFormCell cell = (SignatureFormCell) target;
                com.dynatrace.android.callback.a_2.k(view);
                try {
                    SignatureFormCell.handleClick(cell);
                } finally {
                    com.dynatrace.android.callback.a_2.l();
                }
                return;
            }
            case 1:
                // Unlike the wrapped branches, this branch and actions 4 to 7 hand the view
                // straight to a static handler with no k/l pairing around it.
                QRCodeReaderDialogFragment.onCloseClick((QRCodeReaderDialogFragment) target, view);
                return;
            case 2: {
                QRCodeReaderScreen.InvisibleFragment fragment = (QRCodeReaderScreen.InvisibleFragment) target;
                com.dynatrace.android.callback.a_2.k(view);
                try {
                    fragment.startGallery();
                } finally {
                    com.dynatrace.android.callback.a_2.l();
                }
                return;
            }
            case 3: {
                Context context = (Context) target;
                com.dynatrace.android.callback.a_2.k(view);
                try {
                    QRCodeReaderScreen.toggleFlash(context);
                } finally {
                    com.dynatrace.android.callback.a_2.l();
                }
                return;
            }
            case 4:
                EulaFragment.onAgreeClicked((EulaFragment) target, view);
                return;
            case 5:
                SetPasscodeFragment.onBackClick((SetPasscodeFragment) target, view);
                return;
            case 6:
                VerifyPasscodeFragment.onBackClick((VerifyPasscodeFragment) target, view);
                return;
            case 7:
                PrivacyNoticeActivity.onButtonClick((PrivacyNoticeActivity) target, view);
                return;
            case 8: {
                ActionPanel panel = (ActionPanel) target;
                com.dynatrace.android.callback.a_2.k(view);
                try {
                    panel.onPrimaryAction();
                } finally {
                    com.dynatrace.android.callback.a_2.l();
                }
                return;
            }
            case 9: {
                OptionViewHolder holder = (OptionViewHolder) target;
                com.dynatrace.android.callback.a_2.k(view);
                try {
                    // RecyclerView returns NO_POSITION (-1) when the holder is not bound to an
                    // adapter, so such a click takes the dismiss branch below.
                    int bindingAdapterPosition = holder.getBindingAdapterPosition();
                    OptionsDialog owner = holder.owner;
                    View anchorView = owner.anchorView;
                    // The first two rows pick an option; any other row closes the dialog.
                    if (bindingAdapterPosition == 0) {
                        owner.selectOption(owner.firstOption, anchorView);
                    } else if (bindingAdapterPosition == 1) {
                        owner.selectOption(owner.secondOption, anchorView);
                    } else {
                        owner.dialog.dismiss();
                    }
                } finally {
                    com.dynatrace.android.callback.a_2.l();
                }
                return;
            }
            // Reached for any action outside 0 to 9, for example 10 or -1, and always treats the
            // target as an ActionPanel.
            default: {
                ActionPanel panel = (ActionPanel) target;
                com.dynatrace.android.callback.a_2.k(view);
                try {
                    panel.onSecondaryAction();
                } finally {
                    com.dynatrace.android.callback.a_2.l();
                }
                return;
            }
        }
    }
}
