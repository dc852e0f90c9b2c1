/*
 * Builds a class-keyed map of ComponentEntry values from a set of holders, with a side map of
 * priorities used to decide which entry keeps a key.
 */
package app.vision;

import common.BooleanValue;

import java.util.HashMap;
import java.util.Set;

public final class ComponentMap {
    public final HashMap<Class<?>, registry.ComponentEntry> componentsByType = new HashMap<>();

    public ComponentMap(Set<ComponentHolder> set) {
        HashMap priorities = new HashMap();
        for (ComponentHolder componentHolder : set) {
            componentHolder.getClass();
            // Every holder is stored under ComponentKey.class with priority 100, so the check
            // below is never true; the entry left is from the last holder the iterator yields, and
            // an empty set leaves the map empty.
            if (this.componentsByType.containsKey(keys.ComponentKey.class)) {
                Integer priority = (Integer) priorities.get(keys.ComponentKey.class);
                BooleanValue.checkNotNull(priority);
                if (100 < priority.intValue()) {
                    continue;
                }
            }
            this.componentsByType.put(keys.ComponentKey.class, componentHolder.component);
            priorities.put(keys.ComponentKey.class, 100);
        }
    }
}
