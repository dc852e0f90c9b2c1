/*
 * Builds one shared TaggedHolder when the class loads and fills its first and second slots from
 * Float 0.0 under the O_2.f policy. getDefaultState returns that same instance on every call, so
 * any change made through it is seen by all callers.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.model;

import androidx.compose.runtime.O_2;

import app.core.TaggedHolder;

public abstract class CellDefaults {
    public static final TaggedHolder defaultState;

    static {
        TaggedHolder taggedHolder = new TaggedHolder(22, false);
        Float valueOf = Float.valueOf(0.0f);
        O_2 policy = O_2.f;
        taggedHolder.first = androidx.compose.runtime.c_2.P(valueOf, policy);
        taggedHolder.second = androidx.compose.runtime.c_2.P(valueOf, policy);
        defaultState = taggedHolder;
    }

    public static final TaggedHolder getDefaultState() {
        return defaultState;
    }
}
