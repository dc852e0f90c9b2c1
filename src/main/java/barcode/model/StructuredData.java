/*
 * Models structured content with summary, body and note strings, four lists (phones, emails, urls,
 * addresses) and an H_2 details value. The constructor sets the strings empty and points all four
 * list fields at the same x0.d object. getDetails substitutes H_2.n() while details_ is null, and
 * the list getters return the stored field directly. m follows the shared dispatch: code 1 reports
 * memoizedIsInitialized, and code 3 builds a y0_2 whose array names the I_2, Address and G_2
 * classes.
 */
package barcode.model;

import builders.MessageBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.I_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class StructuredData extends c0_2 implements r0_2 {
  private String summary_;

  private String body_;

  private i0_2 phones_;

  private i0_2 emails_;

  private i0_2 urls_;

  private i0_2 addresses_;

  private H_2 details_;

  private String note_;

  private int bitField0_;

  private byte memoizedIsInitialized = 2;

  static {
    StructuredData defaultInstance=(StructuredData) new StructuredData();
    DEFAULT_INSTANCE=defaultInstance;
    c0_2.h(StructuredData.class, defaultInstance);
  }

  private static final StructuredData DEFAULT_INSTANCE;

  public static StructuredData getDefaultInstance() {
    return StructuredData.DEFAULT_INSTANCE;
  }

  // Dispatches the message operation selected by the given code.
  @Override
  public final Object m(int op, c0_2 arg) {
    switch (op - 1) {
      case 0: {
        return memoizedIsInitialized;
      }
      case 2: {
        return new y0_2((StructuredData) DEFAULT_INSTANCE, "", new Object[] {
          "",
          "",
          "",
          "",
          "",
          I_2.class,
          "",
          Address.class,
          "",
          "",
          G_2.class,
          "",
        });
      }
      case 3: {
        return new StructuredData();
      }
      case 4: {
        return new MessageBuilder(DEFAULT_INSTANCE);
      }
      case 5: {
        return (StructuredData) DEFAULT_INSTANCE;
      }
      default: {
        // As in the other classes, an unmatched code stores 0 for a null arg and 1 otherwise, on
        // this instance only.
        memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
        return null;
      }
    }
  }

  public StructuredData() {
    this.summary_ = "";
    this.body_ = "";
    this.phones_= x0.d;
    // The chain copies one reference along, so after these lines phones_, emails_, urls_ and
    // addresses_ all hold the very same x0.d object.
    this.emails_= this.phones_;
    this.urls_= this.emails_;
    this.addresses_= this.urls_;
    this.note_ = "";
  }

  public H_2 getDetails() {
    // details_ is not set in the constructor, so on a new instance this returns H_2.n() rather
    // than null.
    return this.details_ == null ? H_2.n() : this.details_;
  }

  public String getSummary() {
    return this.summary_;
  }

  public String getBody() {
    return this.body_;
  }

  public i0_2 getAddresses() {
    return this.addresses_;
  }

  public i0_2 getEmails() {
    return this.emails_;
  }

  public i0_2 getPhones() {
    return this.phones_;
  }

  public i0_2 getUrls() {
    return this.urls_;
  }
}
