/*
 * Base for form input types that carry a clickable flag and an optional action-button text
 * resource, both fixed at construction. Subclasses may override the getters to report other
 * values.
 */
package app.requisition.ui;

import com.google.android.gms.internal.mlkit_vision_barcode.FormInputType;

public abstract class ClickableItem extends FormInputType {
    public final boolean clickable;
    public final Integer actionButtonTextStringRes;

    public ClickableItem(boolean clickable, Integer actionButtonTextStringRes) {
        this.clickable = clickable;
        this.actionButtonTextStringRes = actionButtonTextStringRes;
    }

    public Integer getActionButtonTextStringRes() {
        return this.actionButtonTextStringRes;
    }

    public boolean isClickable() {
        return this.clickable;
    }
}
