/*
 * Produces an IntOffset from G2_2.a(0, estimatedHeight). The invoke argument is never read, so the
 * result depends only on the height fixed at construction.
 */
package com.sap.ariba.ibx.ui.profile.settings

import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.G2_2
import density.converter.IntOffset
import vc.ActionListener

internal class FooterOffsetLambda(
    val estimatedHeight: Int,
): ActionListener {
    override fun invoke(p1: Any?): Any? {
        val offset = G2_2.a(0, estimatedHeight)

        return IntOffset(offset)
    }
}
