/*
 * Draws a two-avatar group: the first avatar sits at the top start of a square of the group size,
 * and the second sits at the bottom end on a colored ring. Everything is stored at construction
 * and laid out only when invoked from a composable. The maxSize reference is read during
 * composition, so whatever modifier it holds then is added to the ring.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import colors.AvatarColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayout
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarShape
import kotlin.jvm.internal.Ref
import avatar2.FioriAvatarConstruct
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

internal class AvatarGroupSlot(
        private val avatarGroup: FioriAvatarConstruct,
        private val style: AvatarGroupStyle,
        private val modifier: Modifier,
        private val dimens: AvatarColors,
        private val refs: AvatarTextStyles,
        private val maxSize: Ref.ObjectRef<Modifier>
) {
    @Composable
    operator fun invoke() {
        // Requires at least two entries in avatarList, otherwise indexing throws; any entries
        // after the second are ignored.
        val avatar = avatarGroup.avatarList[0]
        val otherAvatar = avatarGroup.avatarList[1]
        // Rounded corners take style.iconSize as their radius; this when has to cover every
        // FioriAvatarShape value.
        val roundedCornerShapeFirst = when (avatar.shape) {
            FioriAvatarShape.ROUNDEDCORNER -> RoundedCornerShape(style.iconSize)
            FioriAvatarShape.CIRCLE -> CircleShape
        }
        val roundedCornerShapeSecond = when (otherAvatar.shape) {
            FioriAvatarShape.ROUNDEDCORNER -> RoundedCornerShape(style.iconSize)
            FioriAvatarShape.CIRCLE -> CircleShape
        }
        val size = avatarGroup.size ?: style.avatarSize

        ConstraintLayout(modifier = Modifier.size(size)) {
            val (firstAvatar, secondAvatar) = createRefs()
            Surface(
                    modifier = Modifier.padding(start = 0.dp)
                            .background(Color.Transparent, roundedCornerShapeFirst)
                            .clip(roundedCornerShapeFirst)
                            .constrainAs(firstAvatar) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                            }
            ) {
                FioriAvatar(avatar, modifier, avatarGroup.size, avatarGroup.options, dimens, refs, style)
            }
            // The nested layout keeps the ring and the second avatar together, so
            // AvatarLabelConstraint moves both to the bottom end.
            ConstraintLayout(modifier = Modifier.constrainAs(secondAvatar, AvatarLabelConstraint)) {
                val (border, badge) = createRefs()
                // Colored ring drawn behind the second avatar.
                Box(
                        modifier = Modifier.size(otherAvatar.size ?: (avatarGroup.size ?: style.avatarSize) * 0.67f)
                                .clip(roundedCornerShapeSecond)
                                .background(dimens.borderColor, roundedCornerShapeSecond)
                                .constrainAs(border, AvatarEmptyConstraint)
                                .then(maxSize.element)
                )
                // The ring is 0.67 and the avatar 0.63 of the group size, so 40dp gives 26.8dp and
                // 25.2dp, leaving 0.8dp of ring on each side. The elvis binds looser than the
                // multiply, so a set otherAvatar.size is used unscaled for both the ring and the
                // avatar.
                FioriAvatar(
                        otherAvatar,
                        Modifier.constrainAs(badge) { centerTo(border) },
                        otherAvatar.size ?: (avatarGroup.size ?: style.avatarSize) * 0.63f,
                        avatarGroup.options,
                        dimens,
                        refs,
                        style
                )
            }
        }
    }
}
