/*
 * Models a contact as title, first name, last name, organization and phone number strings plus two
 * optional ContactPhone values. The constructor sets every string to empty but leaves both phones
 * null, and the phone getters substitute ContactPhone.getDefaultInstance() for null. m follows the
 * shared pattern: code 1 always answers 1 and code 3 builds a y0_2 from eight empty strings. Codes
 * 4 to 6 give a new instance, a MessageBuilder or the shared default, and any other code gives
 * null.
 */
package barcode.model;

import builders.MessageBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class ContactDetails extends c0_2 implements r0_2 {
  static {
    ContactDetails defaultInstance=(ContactDetails) new ContactDetails();
    DEFAULT_INSTANCE=defaultInstance;
    c0_2.h(ContactDetails.class, defaultInstance);
  }

  private static final ContactDetails DEFAULT_INSTANCE;

  public static ContactDetails getDefaultInstance() {
    return ContactDetails.DEFAULT_INSTANCE;
  }

  // Dispatches the message operation selected by the given code.
  @Override
  public final Object m(int op, c0_2 arg) {
    switch (op - 1) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
        return new y0_2((ContactDetails) DEFAULT_INSTANCE, "", new Object[] {
          "",
          "",
          "",
          "",
          "",
          "",
          "",
          "",
        });
      }
      case 3: {
        return new ContactDetails();
      }
      case 4: {
        return new MessageBuilder(DEFAULT_INSTANCE);
      }
      case 5: {
        return (ContactDetails) DEFAULT_INSTANCE;
      }
      default: {
        return null;
      }
    }
  }

  /**
   * primaryPhone_ and secondaryPhone_ are left null here, which is why their getters need the
   * fallback below.
   */
  public ContactDetails() {
    this.title_ = "";
    this.firstName_ = "";
    this.lastName_ = "";
    this.organization_ = "";
    this.phoneNumber_ = "";
  }

  /**
   * A new contact, whose phone fields start null, returns ContactPhone.getDefaultInstance() here
   * rather than the raw null field.
   */
  public ContactPhone getSecondaryPhone() {
    return this.secondaryPhone_ == null ? ContactPhone.getDefaultInstance() : this.secondaryPhone_;
  }

  public ContactPhone getPrimaryPhone() {
    return this.primaryPhone_ == null ? ContactPhone.getDefaultInstance() : this.primaryPhone_;
  }

  public String getFirstName() {
    return this.firstName_;
  }

  public String getLastName() {
    return this.lastName_;
  }

  public String getOrganization() {
    return this.organization_;
  }

  public String getPhoneNumber() {
    return this.phoneNumber_;
  }

  public String getTitle() {
    return this.title_;
  }

  private String title_;

  private String firstName_;

  private String lastName_;

  private String organization_;

  private String phoneNumber_;

  private ContactPhone primaryPhone_;

  private ContactPhone secondaryPhone_;

  private int bitField0_;
}
