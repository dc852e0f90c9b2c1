/*
 * Creates a new CustomImageLabeler for each LabelerOptions value given to createValue, all sharing
 * the g_2 context from construction.
 */
package app.labeler;

import app.options.LabelerOptions;
import app.player.base.BasePlayer;

import com.google.mlkit.common.sdkinternal.g_2;

public final class LabelerFactory extends BasePlayer {

  public LabelerFactory(g_2 context) {
    super(11);
    mlKitContext = context;
  }

  @Override
  public final Object createValue(Object value) {
    // A value that is not a LabelerOptions fails this cast.
    LabelerOptions options = (LabelerOptions) value;
    return new CustomImageLabeler(mlKitContext, options);
  }

  public final g_2 mlKitContext;
}
