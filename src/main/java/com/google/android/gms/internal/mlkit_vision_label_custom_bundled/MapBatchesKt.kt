package com.google.android.gms.internal.mlkit_vision_label_custom_bundled

import java.util.HashMap

// Passes the entries of the map to the action in batches of at most 999 entries
inline fun forEachBatch(map: HashMap<Any, Any?>, action: (HashMap<Any, Any?>) -> Unit) {
    // The same map instance is passed on each call and cleared afterwards, so action must not keep
    // it. An empty map never calls action.
    val batch: HashMap<Any, Any?> = HashMap(999)
    var i = 0

    for (key in map.keys) {
        batch[key] = map.get(key)
        i++

        if (i == 999) {
            action(batch)
            batch.clear()
            i = 0
        }
    }

    if (i > 0) {
        action(batch)
    }
}
