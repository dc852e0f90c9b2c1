/*
 * Groups the LabelerFactory, the d_2 passed in as modelManager, and an F3_2 logger that H3_2.a()
 * provides at construction.
 */
package app.labeler;

import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.F3_2;
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.H3_2;

public final class LabelerComponents {

  public final LabelerFactory factory;
  public final com.google.mlkit.common.sdkinternal.d_2 modelManager;
  public final F3_2 logger;


  public LabelerComponents(LabelerFactory factory, com.google.mlkit.common.sdkinternal.d_2 modelManager) {
    logger = H3_2.a();
    this.factory = factory;
    this.modelManager = modelManager;
  }
}
