package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import avatar2.FioriAvatarConstruct
import avatarmodel.AvatarGroupData
import colors.AvatarColors

/** The avatars of [construct] as a group: its background, and its border flag. */
private fun groupOf(construct: FioriAvatarConstruct) =
    AvatarGroupData(construct.avatars, backgroundColor = construct.backgroundColor, showBorder = construct.hasBorder)

/** [FioriAvatarSystem] of the avatars that [construct] holds (the form the avatar system's pieces call). */
@Composable
fun FioriAvatarSystem(
    construct: FioriAvatarConstruct,
    modifier: Modifier,
    avatarModifier: Modifier,
    avatarGroupColors: AvatarColors,
    avatarGroupDimens: AvatarTextStyles,
    avatarGroupStyle: AvatarGroupStyle,
) = FioriAvatarSystem(groupOf(construct), modifier, avatarModifier, avatarGroupColors, avatarGroupDimens, avatarGroupStyle)

/** [AvatarTypeGroup] of the avatars that [construct] holds. */
@Composable
fun AvatarTypeGroup(construct: FioriAvatarConstruct, colors: AvatarColors, textStyles: AvatarTextStyles, styles: AvatarGroupStyle) =
    AvatarTypeGroup(groupOf(construct), colors, textStyles, styles)

/** [AvatarGroupLabel] of [construct]'s group. */
@Composable
fun AvatarGroupLabel(construct: FioriAvatarConstruct, style: AvatarGroupStyle, modifier: Modifier = Modifier) =
    AvatarGroupLabel(groupOf(construct), style, modifier)
