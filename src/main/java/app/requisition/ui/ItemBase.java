package app.requisition.ui;

import com.google.android.gms.internal.mlkit_vision_barcode.FormInputType;

/**
 * Declares no members of its own beyond those inherited from FormInputType.
 */
public abstract class ItemBase extends FormInputType {
}
