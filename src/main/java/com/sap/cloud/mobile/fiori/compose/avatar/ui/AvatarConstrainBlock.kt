/*
 * Positions a constrained element relative to an avatar. For a circular avatar it sits on the
 * circle's lower-right edge; for any other shape it sits at the parent's bottom-end corner. Both
 * positions are shifted by the margin.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import avatar2.FioriAvatarConstruct
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarShape
import kotlin.math.sqrt

private class AvatarConstrainBlock(
    private val avatar: FioriAvatarConstruct,
    private val margin: Float,
    private val diameter: Double,
    private val constraintRefs: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(refs: ConstrainScope) = with(refs) {
        when (avatar.shape) {
            FioriAvatarShape.CIRCLE -> {
                // Offset of the circle's edge along the diagonal, less half the margin
                val t = (sqrt(diameter * diameter * 2) - diameter) / 2
                val l = sqrt((t * t) / 2)
                // d minus l equals d/2 + d/(2√2), which is the x and y of the circle's point at
                // 45° toward the bottom-right of its box. For example, diameter 40 and margin 4
                // give t ≈ 8.28, l ≈ 5.86 and posi ≈ 32.14.
                val posi = (diameter - l - margin / 2.0).toFloat()
                start.linkTo(constraintRefs.start, posi.dp)
                top.linkTo(constraintRefs.top, posi.dp)
            }
            else -> {
                // Non-circular shapes anchor to the parent's bottom-end corner instead of
                // constraintRefs, with the margin passed negated.
                top.linkTo(parent.bottom, (-margin).dp)
                start.linkTo(parent.end, (-margin).dp)
            }
        }
    }
}
