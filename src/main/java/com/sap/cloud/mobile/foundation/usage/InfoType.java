/*
 * Kinds of detail that a usage event can carry, each with its lowercase key string. The static
 * block fills typesByKey from values(), so a key such as "cases" maps back to CASE, and each key
 * is distinct, so no entry is overwritten.
 */
package com.sap.cloud.mobile.foundation.usage;

import java.util.HashMap;

enum InfoType {
    TYPE("type"),
    KEY("key"),
    TIME("time"),
    DURATION("duration"),
    SCREEN("screen"),
    VIEW("view"),
    ELEMENT("element"),
    ACTION("action"),
    BEHAVIOUR("behavior"),
    CASE("cases"),
    CATEGORY("category"),
    RESULT("result"),
    UNIT("unit"),
    MEASUREMENT("measurement"),
    VALUE("value"),
    OTHERS("others");

    // Types by their key
    public static final HashMap<String, InfoType> typesByKey = new HashMap<>();
    public final String value;

    static {
        for (InfoType type : values()) {
            typesByKey.put(type.value, type);
        }
    }

    InfoType(String value) {
        this.value = value;
    }
}
