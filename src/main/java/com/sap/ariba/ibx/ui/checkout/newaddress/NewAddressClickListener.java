/*
 * Routes a view click to the fragment's back handler when mode is 0, and to its save handler for
 * any other mode.
 */
package com.sap.ariba.ibx.ui.checkout.newaddress;

import android.view.View;

public final class NewAddressClickListener implements View.OnClickListener {
    public final int mode;
    public final OrderRegistrationNewAddressFragment fragment;
    public NewAddressClickListener(OrderRegistrationNewAddressFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        // Case 0 breaks out of the switch to the back call below; default returns straight after
        // saving.
        switch (this.mode) {
            default: {
                OrderRegistrationNewAddressFragment.onSaveClick(this.fragment, view);
                return;
            }
            case 0:
        }
        OrderRegistrationNewAddressFragment.onBackClick(this.fragment, view);
    }
}
