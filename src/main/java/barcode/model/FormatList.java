/*
 * Models a labelled list whose entry type is FormatEntry, as named in the descriptor array that m
 * builds for code 3. A new instance starts with an empty label and x0.d as its list. Otherwise m
 * matches the other message classes, answering 1 for code 1 and null for unmatched codes.
 */
package barcode.model;

import builders.MessageBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class FormatList extends c0_2 implements r0_2 {
  private String label_;

  private i0_2 formats_;

  private int bitField0_;

  static {
    FormatList defaultInstance=(FormatList) new FormatList();
    DEFAULT_INSTANCE=defaultInstance;
    c0_2.h(FormatList.class, defaultInstance);
  }

  private static final FormatList DEFAULT_INSTANCE;

  // Dispatches the message operation selected by the given code.
  @Override
  public final Object m(int op, c0_2 arg) {
    switch (op - 1) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
        return new y0_2((FormatList) DEFAULT_INSTANCE, "", new Object[] {
          "",
          "",
          "",
          FormatEntry.class,
        });
      }
      case 3: {
        return new FormatList();
      }
      case 4: {
        return new MessageBuilder(DEFAULT_INSTANCE);
      }
      case 5: {
        return (FormatList) DEFAULT_INSTANCE;
      }
      default: {
        return null;
      }
    }
  }

  public FormatList() {
    this.label_ = "";
    // Every instance built here holds the one static x0.d object as its formats_ value rather than
    // a list of its own.
    this.formats_= x0.d;
  }
}
