/*
 * Builds the labeler's parts from a dependency container, one shared instance per kind: kind 0
 * makes a LabelerFactory from the container's g_2, kind 1 makes LabelerComponents from that
 * factory and a d_2, and any other kind wraps what container.f returns for LabelerComponents in a
 * ComponentHolder.
 */
package app.labeler;

import com.google.mlkit.common.sdkinternal.g_2;

import app.components.InstanceFactory;
import app.vision.ComponentHolder;

public final class ComponentRegistrar2 implements InstanceFactory {
  public final int kind;

  public ComponentRegistrar2(int i) {
    this.kind = i;
  }

  public static final ComponentRegistrar2 labelerFactory = new ComponentRegistrar2(0);
  public static final ComponentRegistrar2 holderFactory = new ComponentRegistrar2(1);
  public static final ComponentRegistrar2 taskFactory = new ComponentRegistrar2(2);

  @Override
  public final Object create(com.dynatrace.agent.storage.db.d_2 container) {
    // Kinds other than 0 and 1, such as 2 for taskFactory, take the default branch.
    switch (this.kind) {
      case 0:
        return new LabelerFactory((g_2) container.a(g_2.class));
      case 1:
        return new LabelerComponents(
            (LabelerFactory) container.a(LabelerFactory.class),
            (com.google.mlkit.common.sdkinternal.d_2) container.a(com.google.mlkit.common.sdkinternal.d_2.class)
        );
      default:
        return new ComponentHolder(container.f(LabelerComponents.class));
    }
  }
}
