/*
 * Passes two callbacks to static handlers on the ShoppingFragment it was built with. P forwards an
 * image-labeling failure's exception, and onActivityResult unboxes the result as a Boolean for the
 * take-image handler.
 */
package com.sap.ariba.ibx.ui.shopping;

import androidx.activity.result.ActivityResultCallback;

public final class ShoppingFragmentCallback implements Z5.d_2, ActivityResultCallback {
    public final ShoppingFragment fragment;

    public ShoppingFragmentCallback(ShoppingFragment shoppingFragment) {
        this.fragment = shoppingFragment;
    }

    @Override
    public final void P(Exception exception) {
        ShoppingFragment.onImageLabelingFailure(this.fragment, exception);
    }

    @Override
    public final void onActivityResult(Object obj) {
        Boolean boolValue = (Boolean) obj;
        ShoppingFragment.onTakeImageResult(this.fragment, boolValue.booleanValue());
    }
}
