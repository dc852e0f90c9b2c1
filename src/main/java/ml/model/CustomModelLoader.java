/*
 * Holds a ModelSource per instance and one static HashMap, cache, that all instances share and
 * that is created when the class loads; the context argument is not stored.
 */
package ml.model;

import app.common.ComponentDescriptor;

import com.google.android.gms.internal.mlkit_common.l_2;
import com.google.mlkit.common.sdkinternal.g_2;

import java.util.HashMap;

import ml.source.ModelSource;

public final class CustomModelLoader {
    public static final HashMap cache;
    public final ModelSource modelSource;

    static {
        new ComponentDescriptor("CustomModelLoader", "", 0);
        cache = new HashMap();
    }

    public CustomModelLoader(g_2 context, ModelSource modelSource) {
        this.modelSource = modelSource;
        l_2.c();
    }
}
