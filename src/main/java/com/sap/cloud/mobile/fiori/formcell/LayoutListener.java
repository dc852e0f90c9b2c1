/*
 * Runs a setup step for a CheckableListCell, a SignatureCaptureFormCell or a ConsentScreenHolder
 * after layout, with kind selecting the target type; any other kind does nothing. Kinds 0 and 2
 * unregister on the first layout pass, while kind 1 unregisters only when it finds the cell not
 * yet enabled.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.sap.cloud.mobile.fiori.R;


/**
 * Global layout listener shared by several views; {@code kind} selects how the target is handled.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * 0: CheckableListCell, 1: SignatureCaptureFormCell, 2: ConsentScreenHolder. A target of the
     * wrong type throws ClassCastException. (The merged listener's other kinds were AppCompat's
     * menu popups keeping their anchor, which AppCompat brings itself.)
     */
    public final int kind;
    public final Object target;

    public LayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            case 0:
                CheckableListCell cell = (CheckableListCell)target;
                // Removed first, so later layout passes do not rerun the width adjustment.
                cell.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                cell.width = cell.dragLayout.getWidth();

                // Children are matched to value options by index, and a missing child is skipped.
                // Running after layout means dragLayout already has its real width, which is
                // stored before adjustValueWidth is called.
                for(int valueIndex = 0; valueIndex < cell.valueOptions.size(); ++valueIndex) {
                    View childView = cell.dragLayout.getChildAt(valueIndex);
                    if (childView != null) {
                        TextView subtitleView = childView.findViewById(R.id.option_value);
                        TextView titleView = childView.findViewById(R.id.option_label);
                        cell.adjustValueWidth(titleView, subtitleView);
                    }
                }
                break;
            case 1:
                SignatureCaptureFormCell cell0 = (SignatureCaptureFormCell)target;
                // Sets enabled before restoring the signature; while enabled is already true, the
                // listener stays registered but does nothing.
                if (!cell0.enabled) {
                    cell0.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    cell0.enabled = true;
                    cell0.restoreSignatureState();
                }
                break;
            case 2:
                com.sap.cloud.mobile.onboarding.consent.ConsentScreenHolder ms = (com.sap.cloud.mobile.onboarding.consent.ConsentScreenHolder)target;
                // Unregistered from the scroll view's observer, so it has to have been added to
                // that observer.
                ms.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (com.sap.cloud.mobile.onboarding.consent.ConsentScreenHolder.hasUnreadContent(ms)) {
                    ms.setLabelVisible(false);
                }
                break;
        }

    }
}
