/*
 * Lays out one avatar construct inside a ConstraintLayout scope. It resets the scope, creates two
 * references, builds an optional border modifier, then draws one Surface whose constraints,
 * semantics and content depend on the construct type's ordinal: 0 uses AvatarLabelContent, 1
 * AvatarSingleContent, 2 FioriAvatarSystemGroupContent. Last, it may add a badge icon constrained
 * relative to the primary reference. The border modifier lives in a Ref so the group branch can
 * hand that same holder to its content. A loading skeleton state suppresses both the border and
 * the badge.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.v0_2
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarShape
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarType
import com.sap.cloud.mobile.fiori.compose.common.iconPainter
import com.sap.cloud.mobile.fiori.compose.skeleton.LocalSkeletonState
import com.sap.cloud.mobile.fiori.compose.skeleton.skeletonPlaceholder
import kotlin.jvm.internal.Ref
import avatar2.FioriAvatarConstruct
import theme.AvatarColors

class FioriAvatarSystemContent(private val scope: ConstraintLayoutScope, actionCallback: () -> Unit, private val modifier: Modifier, private val data: FioriAvatarConstruct,
    private val dimens: AvatarGroupStyle, unusedInt: Int, private val colors: AvatarColors, private val contentModifier: Modifier, private val style: AvatarTextStyles) {
    @Composable
    operator fun invoke() {
        // Reset runs before createRefs, so the references come from a freshly reset scope on every
        // composition.
        scope.reset()
        // primaryAvatarTag anchors the main Surface; secondaryAvatarTag is used only by the badge
        // box, which is positioned relative to the primary.
        val (primaryAvatarTag, secondaryAvatarTag) = scope.createRefs()

        // Starts as the bare Modifier and is replaced by a border modifier only when the condition
        // below holds.
        val finalModifier = Ref.ObjectRef<Modifier>()
        finalModifier.element = Modifier
        // Border needs hasBorder, at most one avatar and no skeleton loading; a construct with two
        // avatars gets no border even when hasBorder is true.
        if (data.hasBorder && data.avatars.size <= 1 && !LocalSkeletonState.current.isLoading()) {
            val borderWidth = dimens.borderWidth()
            val borderColor = colors.borderColor()
            // The when is an exhaustive expression over the shape enum, so adding a
            // FioriAvatarShape value requires a new branch here.
            val shapeToRender = when (data.shape) {
                FioriAvatarShape.ROUNDEDCORNER -> RoundedCornerShape(dimens.cornerRadius())
                FioriAvatarShape.CIRCLE -> CircleShape
            }
            finalModifier.element = Modifier
                .border(
                    borderWidth,
                    borderColor,
                    shapeToRender
                )
        }

        // Dispatch uses the enum ordinal, so reordering FioriAvatarType constants changes which
        // branch runs; any ordinal other than 0, 1 or 2 draws no Surface.
        when (data.type.ordinal) {
            0 -> {
                // With at most two avatars the value is data.size when set, else the style's
                // avatarSize; three or more avatars give Dp.Unspecified.
                val heightParam = if (data.avatars.size <= 2) (data.size ?: dimens.avatarSize()) else Dp.Unspecified
                // The border modifier is chained after the v0_2.q result, then the whole chain is
                // constrained to primaryAvatarTag.
                val constrainedModifier = with(scope) {
                    v0_2.q(Modifier, heightParam).then(finalModifier.element)
                        .constrainAs(primaryAvatarTag, AvatarBaseConstrain.instance)
                }
                // The caller's modifier comes first; mergeDescendants makes the Surface and its
                // children one accessibility node.
                val baseModifier = modifier.then(
                    constrainedModifier.semantics(
                        mergeDescendants = true,
                        properties = AvatarBaseSemantics.instance
                    )
                )
                // Background falls back to the theme color when the construct has none; the
                // rounded shape reuses cornerRadius, matching the border's shape.
                Surface(
                    modifier = baseModifier,
                    color = data.backgroundColor ?: colors.backgroundColor(),
                    shape = if (data.shape == FioriAvatarShape.ROUNDEDCORNER) RoundedCornerShape(dimens.cornerRadius()) else CircleShape,
                    content = { AvatarLabelContent(data, dimens, contentModifier, colors, style)() }
                )
            }
            // This branch passes no size value and adds no semantics, and its Surface keeps the
            // default shape rather than the construct's shape.
            1 -> {
                val baseModifier = modifier.then(
                    with(scope) { finalModifier.element.constrainAs(primaryAvatarTag, AvatarSingleConstrain.instance) }
                )
                Surface(
                    modifier = baseModifier,
                    color = data.backgroundColor ?: colors.backgroundColor(),
                    content = { AvatarSingleContent(data, dimens, colors, style)() }
                )
            }
            // Same steps as ordinal 0 with group constraints and semantics; the content also
            // receives the border Ref.
            2 -> {
                val heightParam = if (data.avatars.size <= 2) (data.size ?: dimens.avatarSize()) else Dp.Unspecified
                val constrainedModifier = with(scope) {
                    v0_2.q(Modifier, heightParam).then(finalModifier.element)
                        .constrainAs(primaryAvatarTag, AvatarGroupConstrain.instance)
                }
                val baseModifier = modifier.then(
                    constrainedModifier.semantics(
                        mergeDescendants = true,
                        properties = AvatarGroupSemantics.instance
                    )
                )
                Surface(
                    modifier = baseModifier,
                    color = data.backgroundColor ?: colors.backgroundColor(),
                    shape = if (data.shape == FioriAvatarShape.ROUNDEDCORNER) RoundedCornerShape(dimens.cornerRadius()) else CircleShape,
                    content = { FioriAvatarSystemGroupContent(data, dimens, contentModifier, colors, style, finalModifier)() }
                )
            }
            else -> {}
        }

        // A badge needs hasBadge, the SINGLE type and no skeleton loading; a null badgeIcon skips
        // it.
        if (data.hasBadge && data.type == FioriAvatarType.SINGLE && !LocalSkeletonState.current.isLoading()) {
            data.badgeIcon?.let { icon ->
                val iconPainter = iconPainter(icon)
                val iconContentDescription = ""
                val badgeSize = dimens.badgeSize()
                // Derived as in the branches above; its Dp value goes to AvatarStackConstrain as a
                // Double, e.g. 40.dp gives 40.0, while Dp.Unspecified gives NaN.
                val heightParam = if (data.avatars.size <= 2) (data.size ?: dimens.avatarSize()) else Dp.Unspecified
                // The badge ring reuses the shared border width with the badge border color, and
                // that border modifier is passed to v0_2.q with badgeSize.
                val optionalIconBaseModifier = v0_2.q(
                    Modifier.border(
                        dimens.borderWidth(),
                        colors.badgeBorderColor(),
                        CircleShape
                    ),
                    dimens.badgeSize()
                )
                // The constraint gets the construct, badge size, primary size value and primary
                // reference, tying the badge's position to the main avatar.
                val iconModifier = with(scope) {
                    optionalIconBaseModifier.constrainAs(
                        secondaryAvatarTag,
                        AvatarStackConstrain(data, badgeSize, heightParam.value.toDouble(), primaryAvatarTag)
                    )
                }
                // The icon tint prefers the icon's own tint over the theme badge color, and the
                // icon is clipped to a circle before the skeleton placeholder wraps it.
                Box(modifier = iconModifier, contentAlignment = Alignment.TopStart) {
                    val backgroundModifier = v0_2.q(Modifier, dimens.badgeSize()).clip(CircleShape)
                    dimens.badgeIconSize()
                    Icon(
                        painter = iconPainter,
                        contentDescription = iconContentDescription,
                        modifier = backgroundModifier.skeletonPlaceholder(2131231836),
                        tint = icon.tint ?: colors.badgeIconColor()
                    )
                }
            }
        }
    }
}
