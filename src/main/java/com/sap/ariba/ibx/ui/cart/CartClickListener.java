/*
 * Routes a view click to one of two static CartFragment handlers, chosen by the index fixed at
 * construction, so one listener class serves two buttons.
 */
package com.sap.ariba.ibx.ui.cart;

import android.view.View;

public final class CartClickListener implements View.OnClickListener {
    public final int index;
    public final CartFragment fragment;

    public CartClickListener(CartFragment cartFragment, int index) {
        this.index = index;
        this.fragment = cartFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 selects the primary handler; 1, -1 or any other value falls through to the
        // secondary one.
        switch (this.index) {
            case 0:
                CartFragment.onPrimaryClick(this.fragment, view);
                break;
            default:
                CartFragment.onSecondaryClick(this.fragment, view);
                break;
        }
    }
}
