/*
 * Holds a latitude and longitude pair as doubles, readable through two getters. m has the same
 * codes as the other message classes here. Code 1 returns memoizedIsInitialized, which stays 2
 * until a code with no case writes 0 or 1, depending on whether arg is null. The shared default
 * instance from the static initializer reads as (0.0, 0.0).
 */
package barcode.model;

import builders.MessageBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class GeoPoint extends c0_2 implements r0_2 {
  static {
    GeoPoint defaultInstance=(GeoPoint) new GeoPoint();
    DEFAULT_INSTANCE=defaultInstance;
    c0_2.h(GeoPoint.class, defaultInstance);
  }

  private static final GeoPoint DEFAULT_INSTANCE;

  public static GeoPoint getDefaultInstance() {
    return GeoPoint.DEFAULT_INSTANCE;
  }

  // Dispatches the message operation selected by the given code.
  @Override
  public final Object m(int op, c0_2 arg) {
    switch (op - 1) {
      case 0: {
        return memoizedIsInitialized;
      }
      case 2: {
        return new y0_2((GeoPoint) DEFAULT_INSTANCE, "", new Object[] {
          "",
          "",
          "",
        });
      }
      case 3: {
        return new GeoPoint();
      }
      case 4: {
        return new MessageBuilder(DEFAULT_INSTANCE);
      }
      case 5: {
        return (GeoPoint) DEFAULT_INSTANCE;
      }
      default: {
        // For example, op 2 with a non-null arg sets this instance's flag to 1, so the next op 1
        // returns 1.
        memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
        return null;
      }
    }
  }

  /**
   * Nothing to set: both coordinates keep Java's default of 0.0.
   */
  public GeoPoint() {

  }

  public double getLatitude() {
    return this.latitude_;
  }

  public double getLongitude() {
    return this.longitude_;
  }

  private double latitude_,  longitude_;

  private int bitField0_;

  private byte memoizedIsInitialized = 2;
}
