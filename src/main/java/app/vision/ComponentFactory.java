/*
 * Logs failures with a model-preloading message and, as a component creator, turns the
 * ComponentHolder set taken from the container into a ComponentMap.
 */
package app.vision;

import java.util.Set;

import components.QualifiedType;

public final class ComponentFactory implements tasks.FailureListener, components.ComponentCreator {
    public static final ComponentFactory instance = new ComponentFactory();
    public static final ComponentFactory secondInstance = new ComponentFactory();

    @Override
    public void onFailure(Exception exc) {
        // MobileVisionBase attaches instance to the call it makes in its constructor, so failures
        // of that call end up here.
        MobileVisionBase.logger.logError("MobileVisionBase", "Error preloading model resource", exc);
    }

    @Override
    public Object create(com.dynatrace.agent.storage.db.d_2 container) {
        Set componentsByType = container.d(QualifiedType.of(ComponentHolder.class));
        return new ComponentMap(componentsByType);
    }
}
