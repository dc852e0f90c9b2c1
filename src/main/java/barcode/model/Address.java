/*
 * Models a postal address as street, city and zip code strings plus an integer kind, with each
 * string starting empty. The static initializer builds one shared instance, which
 * getDefaultInstance returns. m hands out that same object for code 6, a fresh Address for code 4,
 * a MessageBuilder around the shared one for code 5, and a new y0_2 for code 3 that names
 * EnumVerifiers.addressKind. getKindNumber turns the raw kind into a number from 1 to 3.
 */
package barcode.model;

import builders.MessageBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class Address extends c0_2 implements r0_2 {
  static {
    Address defaultInstance=(Address) new Address();
    DEFAULT_INSTANCE=defaultInstance;
    c0_2.h(Address.class, defaultInstance);
  }

  private static final Address DEFAULT_INSTANCE;

  public static Address getDefaultInstance() {
    return Address.DEFAULT_INSTANCE;
  }

  // Dispatches the message operation selected by the given code.
  @Override
  public final Object m(int op, c0_2 arg) {
    // The code is shifted down by one before matching, so op 1 lands on case 0. Op 2 has no case,
    // so it falls through to default and yields null.
    switch (op - 1) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
        return new y0_2((Address) DEFAULT_INSTANCE, "", new Object[] {
          "",
          "",
          EnumVerifiers.addressKind,
          "",
          "",
          "",
        });
      }
      case 3: {
        return new Address();
      }
      case 4: {
        return new MessageBuilder(DEFAULT_INSTANCE);
      }
      case 5: {
        return (Address) DEFAULT_INSTANCE;
      }
      default: {
        return null;
      }
    }
  }

  /**
   * Setting each string to empty here means a new address, and the shared default built from it,
   * returns "" rather than null from all three string getters.
   */
  public Address() {
    this.street_ = "";
    this.city_ = "";
    this.zipCode_ = "";
  }

  public String getStreet() {
    return this.street_;
  }

  public String getZipCode() {
    return this.zipCode_;
  }

  public String getCity() {
    return this.city_;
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
      default:
      result=0;
      break;
    }
    // For kind_ = 7 the default branch gives 0, which this line turns into 1, so an unknown kind
    // reads the same as kind_ = 0.
    return  result==0?1:result;
  }

  private String street_;

  private String city_;

  private String zipCode_;

  private int kind_;

  private int bitField0_;
}
