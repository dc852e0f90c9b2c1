/*
 * Immutable wrapper for one ComponentEntry; ComponentMap collects these.
 */
package app.vision;

public final class ComponentHolder {
    public final registry.ComponentEntry component;

    public ComponentHolder(registry.ComponentEntry component) {
        this.component = component;
    }
}
