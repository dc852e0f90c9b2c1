package com.sap.cloud.mobile.fiori.compose.profileheader.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriComposeCommon
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.profileheader.model.FioriProfileContent
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/** The colours of a profile header: its title, subtitle, description and contact action icons. */
@Immutable
class FioriProfileHeaderColors(
    private val title: Color,
    private val subtitle: Color,
    private val description: Color,
    private val actionIcon: Color,
) {
    @Composable
    fun titleColor(): State<Color> = rememberUpdatedState(title)

    @Composable
    fun subtitleColor(): State<Color> = rememberUpdatedState(subtitle)

    @Composable
    fun descriptionColor(): State<Color> = rememberUpdatedState(description)

    @Composable
    fun actionIconColor(): State<Color> = rememberUpdatedState(actionIcon)
}

/** The defaults of [FioriProfileHeader], from the enclosing Fiori theme. */
object FioriProfileHeaderDefaults {
    /** The header's shadow elevation; a screen that shows the header flat provides 0 dp. */
    val LocalShadowElevation: ProvidableCompositionLocal<Dp> =
        compositionLocalOf { FioriProfileHeaderDefaultsLocalShadowElevation1() }

    @Composable
    fun colors(
        titleColor: Color = FioriTheme.horizonAttributes.primaryLabel,
        subtitleColor: Color = FioriTheme.horizonAttributes.secondaryLabel,
        descriptionColor: Color = FioriTheme.horizonAttributes.secondaryLabel,
        actionIconColor: Color = FioriTheme.horizonAttributes.tintColor,
    ): FioriProfileHeaderColors =
        FioriProfileHeaderColors(titleColor, subtitleColor, descriptionColor, actionIconColor)

    @Composable
    fun textStyles(): FioriProfileHeaderTypography {
        val attributes = FioriTheme.horizonAttributes
        return FioriProfileHeaderTypography(
            messageFont = attributes.bodyTextStyle.copy(lineHeight = 24.sp),
            helperTextFont = attributes.bodyTextStyle.copy(lineHeight = 24.sp),
            labelFont = attributes.titleTextStyle.copy(fontWeight = FontWeight.Bold),
        )
    }

    /** The picture a header shows when it is given none: a person silhouette in the theme's icon colour. */
    @Composable
    fun defaultImage(): FioriComposeCommon =
        FioriIcon(R.drawable.ic_profile_header_default, tint = FioriTheme.horizonAttributes.icon, contentDescription = "")
}

/** The profile header with the default colours and text styles, as the app's profile screen shows it. */
@Composable
fun FioriProfileHeaderWithDefaults(
    modifier: Modifier = Modifier,
    profileImage: FioriComposeCommon = FioriProfileHeaderDefaults.defaultImage(),
    profileContent: FioriProfileContent,
) = FioriProfileHeader(modifier = modifier, image = profileImage, model = profileContent)
