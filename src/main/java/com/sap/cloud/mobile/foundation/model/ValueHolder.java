/*
 * Abstract base that stores only the value argument; propName is not kept.
 */
package com.sap.cloud.mobile.foundation.model;

public abstract class ValueHolder {
    public final Object value;

    public ValueHolder(String propName, Object value) {
        this.value = value;
    }
}
