package com.sap.cloud.mobile.fiori.compose.avatar.ui

import R.g_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.v0_2
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import avatar2.FioriAvatarConstruct
import avatar2.FioriAvatarData
import theme.AvatarColors

/**
 * Draws a shaped background and the avatar centered on it
 *
 * @param scope [ConstraintLayoutScope]
 * @param actionCallback not used by this content
 * @param avatarConfig [FioriAvatarData]
 * @param avatarType [AvatarGroupStyle]
 * @param changed not used by this content
 * @param shape [g_2]
 * @param color [Color]
 * @param state [FioriAvatarConstruct]
 * @param source [AvatarColors]
 * @param placeholder [AvatarTextStyles]
 */
internal class ConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    actionCallback: () -> Unit,
    private val avatarConfig: FioriAvatarData,
    private val avatarType: AvatarGroupStyle,
    changed: Int,
    private val shape: g_2,
    private val color: Color,
    private val state: FioriAvatarConstruct,
    private val source: AvatarColors,
    private val placeholder: AvatarTextStyles
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        scope.apply {

                // Clears references made on earlier runs so createRefs below starts fresh on each
                // recomposition.
                reset()

                val (line, imageAvatar) = createRefs()

                    // Only EmptyConstrainBlock is applied, so the surface sits at the layout's
                    // origin. Its size falls back to avatarType.endPadding when avatarConfig.size
                    // is null; the avatar uses the same rule, so both match.
                    Surface(modifier = v0_2.q(Modifier, avatarConfig.size ?: avatarType.endPadding)
                        .clip(shape)
                        .background(color = color, shape = shape)
                        .constrainAs(line, EmptyConstrainBlock)){}

                // Centered on the surface; remember(line) keeps the same block while the ref is
                // unchanged. The empty clearAndSetSemantics block removes the avatar's own
                // semantics.
                FioriAvatar(
                    constructor = avatarConfig,
                    modifier = Modifier
                        .constrainAs(imageAvatar, remember(line) { CenterAroundAnchor(line) })
                        .clearAndSetSemantics(EmptyClearAndSetBlock2),
                    size = avatarConfig.size ?: avatarType.endPadding,
                    hasBorder = state.hasBorder,
                    source = source,
                    placeholder = placeholder,
                    style = avatarType
                )
            }
        }
    }
