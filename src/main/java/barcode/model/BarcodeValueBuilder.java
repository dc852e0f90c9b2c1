/*
 * Wraps a c0_2 message instance by passing it to the Y_2 superclass constructor, and adds no state
 * or methods of its own.
 */
package barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Y_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r0_2;

public final class BarcodeValueBuilder extends Y_2 implements r0_2 {
  public BarcodeValueBuilder(c0_2 instance) {
    super(instance);
  }
}
