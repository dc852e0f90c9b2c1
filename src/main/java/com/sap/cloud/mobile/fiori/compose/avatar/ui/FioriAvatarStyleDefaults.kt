package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import colors.AvatarColors

/** The avatar colours with the given text, background and border colours (the rest as [defaultAvatarColors]). */
@Composable
fun fioriAvatarColors(textColor: Color, backgroundColor: Color, borderColor: Color): AvatarColors =
    defaultAvatarColors(backgroundColor = backgroundColor, borderColor = borderColor, textColor = textColor)

/** The avatar styles with the given corner radius of a rounded avatar. */
@Composable
fun fioriAvatarStyles(cornerRadius: Dp): AvatarGroupStyle = defaultAvatarStyles(cornerRadius = cornerRadius)

/** The avatar text styles with [textStyle] for the initials. */
@Composable
fun fioriAvatarTextStyles(textStyle: TextStyle): AvatarTextStyles = defaultTextStyles(primaryTextStyle = textStyle)
