/*
 * Arranges an avatar group and its label beside or above each other, choosing the arrangement from
 * the ordinal of avatar.labelType. Rows and columns both space their two children 4.dp apart. Rows
 * align vertically by the label layout type, and columns align to the start. Both children receive
 * the same avatar and style, but only AvatarTypeGroup receives colors and text styles.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import avatar2.FioriAvatarConstruct
import colors.AvatarColors
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarLabelLayoutType
import com.sap.cloud.mobile.fiori.compose.common.MaxWidthLayoutModifier

/**
 * Holds no state of its own; each invocation rebuilds the layout from the construct's current
 * values.
 */
private class AvatarLayoutContent(
    private val avatar: FioriAvatarConstruct,
    private val style: AvatarGroupStyle,
    private val contentColors: AvatarColors,
    private val labelSlot: AvatarTextStyles,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Truncated labels center vertically against the group, and any other layout type aligns
        // both to the top. Only the two Row branches use this value.
        val alignment = if (avatar.labelOptionLayoutType == FioriAvatarLabelLayoutType.TRUNCATE)
            Alignment.CenterVertically else Alignment.Top
        // The first two label positions lay out in a row, the next two in a column
        when (avatar.labelType.ordinal) {
            // The branches key on the enum's ordinal, so reordering labelType's constants changes
            // which layout each value gets. An ordinal above 3 matches no branch and nothing is
            // drawn. Ordinal 0 puts the label first, capped with MaxWidthLayoutModifier(0.5f);
            // this is the only branch that gives the label a modifier.
            0 ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = alignment,
                    content = {
                        AvatarGroupLabel(
                            avatar = avatar,
                            style = style,
                            modifier = MaxWidthLayoutModifier(0.5f)
                        )
                        AvatarTypeGroup(
                            avatar = avatar,
                            contentColors = contentColors,
                            labelSlot = labelSlot,
                            style = style
                        )
                    }
                )
            // Ordinal 1: the group comes first, then the label, in a row.
            1 ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = alignment,
                    content = {
                        AvatarTypeGroup(
                            avatar = avatar,
                            contentColors = contentColors,
                            labelSlot = labelSlot,
                            style = style
                        )
                        AvatarGroupLabel(
                            avatar = avatar,
                            style = style
                        )
                    }
                )
            // Ordinal 2: the group is stacked above the label, both start-aligned.
            2 ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                    content = {
                        AvatarTypeGroup(
                            avatar = avatar,
                            contentColors = contentColors,
                            labelSlot = labelSlot,
                            style = style
                        )
                        AvatarGroupLabel(
                            avatar = avatar,
                            style = style
                        )
                    }
                )
            // Ordinal 3: the label is stacked above the group.
            3 ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                    content = {
                        AvatarGroupLabel(
                            avatar = avatar,
                            style = style
                        )
                        AvatarTypeGroup(
                            avatar = avatar,
                            contentColors = contentColors,
                            labelSlot = labelSlot,
                            style = style
                        )
                    }
                )
        }
    }
}
