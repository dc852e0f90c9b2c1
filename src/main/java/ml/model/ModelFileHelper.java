/*
 * Has no members; loading the class only builds a ComponentDescriptor.
 */
package ml.model;

import app.common.ComponentDescriptor;

public final class ModelFileHelper {
    static {
        new ComponentDescriptor("ModelFileHelper", "", 0);
    }
}
