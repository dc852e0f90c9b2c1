package com.sap.cloud.mobile.fiori.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The theme's attributes under the short names the app's screens read them by ([j.c]), each the
 * [ColorAttributes] role that its uses call for.
 */
class ThemeAttributesView(private val a: ColorAttributes) {
    /** Primary text and icon tint. */
    val p: Color get() = a.primaryTextColor
    val q: Color get() = a.groupBackground
    val r: Color get() = a.tintColor
    val s: Color get() = a.groupBackground
    val t: Color get() = a.backgroundColor
    val v: Color get() = a.progressIndicatorColor
    val b: Color get() = a.cardBackgroundColor
    val c: Color get() = Color.Transparent
    val d: Color get() = a.tintColor
    val f: Color get() = a.backgroundColor
    @get:JvmName("getDividerD")
    val D: Color get() = a.dividerColor
    val N: Color get() = a.secondaryTextColor
    val O: Color get() = a.negativeLabel
    val A0: Color get() = a.borderColor
    val S0: Color get() = a.background1
    val i1: TextStyle get() = a.labelTextStyle
    val j1: TextStyle get() = a.inputTextStyle
    val k1: TextStyle get() = a.subtitleTextStyle
    val l1: TextStyle get() = a.bodyTextStyle
    val o1: TextStyle get() = a.captionTextStyle
    @get:JvmName("getBodyK1")
    val K1: TextStyle get() = a.bodyMedium
}

/** Short entry points to the Horizon theme: [c] reads its attributes, [a] applies it. */
object j {
    @Composable
    @ReadOnlyComposable
    fun c(): ThemeAttributesView = ThemeAttributesView(LocalFioriHorizonAttributes.current)

    /** The same, read through a composer handed in by the caller. */
    @OptIn(InternalComposeApi::class)
    fun c(composer: Composer): ThemeAttributesView = ThemeAttributesView(composer.consume(LocalFioriHorizonAttributes))

    @Composable
    fun a(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
        FioriHorizonTheme(darkTheme, content = content)
}
