/*
 * Models a scanned value as raw and display strings, an enabled flag and an integer kind, with the
 * same m dispatch shape as the other message classes here. Code 1 reports the per-instance
 * memoizedIsInitialized byte, which starts at 2 and is changed only by m's default branch.
 * getKindNumber maps kinds 0 to 4 onto 1 to 5. The static initializer sits after the methods, but
 * it still runs at class load and fills DEFAULT_INSTANCE before getDefaultInstance can be called.
 */
package barcode.model;

import builders.MessageBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class BarcodeValue extends c0_2 implements r0_2 {
  private static final BarcodeValue DEFAULT_INSTANCE;

  // Dispatches the message operation selected by the given code.
  @Override
  public final Object m(int op, c0_2 arg) {
    switch (op - 1) {
      case 0: {
        return memoizedIsInitialized;
      }
      case 2: {
        return new y0_2((BarcodeValue) DEFAULT_INSTANCE, "", new Object[] {
          "",
          "",
          "",
          EnumVerifiers.barcodeValueKind,
          "",
          "",
        });
      }
      case 3: {
        return new BarcodeValue();
      }
      case 4: {
        return new MessageBuilder(DEFAULT_INSTANCE);
      }
      case 5: {
        return (BarcodeValue) DEFAULT_INSTANCE;
      }
      default: {
        // Codes with no case, such as op 2 or op 7, store 0 here when arg is null and 1 otherwise.
        // A later op 1 on the same object then returns that value instead of 2.
        memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
        return null;
      }
    }
  }

  public BarcodeValue() {
    this.rawValue_ = "";
    this.displayValue_ = "";
  }

  public String getDisplayValue() {
    return this.displayValue_;
  }

  public String getRawValue() {
    return this.rawValue_;
  }

  // Maps the stored kind to its 1-based number; unknown values give 1.
  public int getKindNumber() {
    int value=this.kind_;
    int result;
    switch (value) {
      case 0:
      result=1;
      break;
      case 1:
      result=2;
      break;
      case 2:
      result=3;
      break;
      case 3:
      result=4;
      break;
      case 4:
      result=5;
      break;
      default:
      result=0;
      break;
    }
    // Example: kind_ = 4 gives 5, while kind_ = 9 hits default, becomes 0 and is reported as 1.
    return  result==0?1:result;
  }

  static {
    BarcodeValue defaultInstance=(BarcodeValue) new BarcodeValue();
    DEFAULT_INSTANCE=defaultInstance;
    c0_2.h(BarcodeValue.class, defaultInstance);
  }

  public static BarcodeValue getDefaultInstance() {
    return BarcodeValue.DEFAULT_INSTANCE;
  }

  private String rawValue_;

  private String displayValue_;

  private boolean enabled_;

  private int kind_;

  private int bitField0_;

  /**
   * Holds 2 until m's default branch overwrites it with 0 or 1. Each instance, the shared default
   * included, keeps its own copy.
   */
  private byte memoizedIsInitialized = 2;
}
