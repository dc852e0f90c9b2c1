/*
 * Each Boolean switches output to source1 (true) or source2 (false), cancelling the previous
 * source's collection.
 */
package com.sap.ariba.ibx.data.demo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

fun <T> Flow<Boolean>.switchSourceFlatMapLatest(
    source1: Flow<T?>,
    source2: Flow<T?>
): Flow<T?> {
    return flatMapLatest { switch ->
        if (switch) source1 else source2
    }
}
