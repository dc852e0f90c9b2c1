/*
 * Shows metadata.label through l2_2.b, with u_2.m_3 set and every other argument before composer
 * null, zero or false. When (changed and 0xb) is 2 and composer.B() is true, it calls composer.P()
 * instead.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.material3.l2_2
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import androidx.compose.ui.text.font.u_2
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata

// title composable showing the field metadata label
internal class TopBarTitle(
    private val metadata: FieldMetadata,
) : (i, Int) -> Unit {
    override fun invoke(composer: i, changed: Int) {
        if ((changed and 0xb) == 2 && (composer as m_2).B()) {
            composer.P()
        } else {
            l2_2.b(metadata.label, null, 0L, 0L, null, u_2.m_3, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                196608, 0, 131038)
        }
    }
}
