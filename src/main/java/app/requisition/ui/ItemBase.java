package app.requisition.ui;

import com.google.android.gms.internal.mlkit_vision_barcode.Q5_2;

/**
 * Declares no members of its own beyond those inherited from Q5_2.
 */
public abstract class ItemBase extends Q5_2 {
}
