/*
 * Offset callback that ignores its argument, passes each holder's f reading through xc.b_2.b,
 * combines the two with G2_2.a and returns the result wrapped in v0.h_2.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.X_2
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.G2_2
import kotlin.jvm.internal.Lambda

/**
 * Offset lambda for drag movement applied via Modifier.offset.
 */
internal class FabDragOffsetLambda(
    val offsetXState: X_2,
    val offsetYState: X_2,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Both holders are read on every call, so the result follows their latest values rather
        // than anything fixed when the lambda was built.
        val offset = G2_2.a(xc.b_2.b(offsetXState.f()), xc.b_2.b(offsetYState.f()))
        return v0.h_2(offset)
    }
}
