/*
 * Maps each tag colour choice to a TagPalette. The palette picks its content or background colour
 * from isDarkTheme() each time it is read, so a tag recolours when the theme changes. Both readers
 * are composable and must be called during composition.
 */
package com.sap.cloud.mobile.fiori.compose.tag.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.theme.isDarkTheme

/**
 * The content (text and border) and background colours of a tag, per light and dark theme.
 */
class TagPalette(
    private val lightContent: Color,
    private val lightBackground: Color,
    private val darkContent: Color,
    private val darkBackground: Color,
) {
    /**
     * The theme is checked on every call and nothing is cached, so the colour follows any
     * recomposition after a theme switch.
     */
    @Composable
    fun contentColor(): Color = if (isDarkTheme()) darkContent else lightContent

    @Composable
    fun backgroundColor(): Color = if (isDarkTheme()) darkBackground else lightBackground
}

/**
 * GREY and GRAY share this one instance, so both spellings give identical colours.
 */
private val greyPalette = TagPalette(Color(0xFF475E75), Color(0xFFEFF1F2), Color(0xFFD5DADD), Color(0xFF354A5F))

/**
 * The colours a tag can take. OUTLINE has a transparent background, so the tag shows a border.
 */
enum class TagColor(val palette: TagPalette) {
    // Entries differ only in their palette. GREY and GRAY still compare unequal as enum values
    // even though they render the same.
    GREY(greyPalette),
    GRAY(greyPalette),
    BLUE(TagPalette(Color(0xFF0040B0), Color(0xFFD1EFFF), Color(0xFFB8E6FF), Color(0xFF00307E))),
    TEAL(TagPalette(Color(0xFF02535E), Color(0xFFC2FCEE), Color(0xFFC2FCEE), Color(0xFF035A61))),
    GREEN(TagPalette(Color(0xFF1B5C2C), Color(0xFFEBF5CB), Color(0xFFD0F0D5), Color(0xFF1E592F))),
    EMERALD(TagPalette(Color(0xFF0F5F3A), Color(0xFFCDF5E1), Color(0xFFCDF5E1), Color(0xFF0F5F3A))),
    YELLOW(TagPalette(Color(0xFF6A4A00), Color(0xFFFFF3B8), Color(0xFFFFF3B8), Color(0xFF6A4A00))),
    MANGO(TagPalette(Color(0xFF8A3E00), Color(0xFFFFF3B8), Color(0xFFFFD9A0), Color(0xFF7A3A00))),
    RED(TagPalette(Color(0xFFAA0808), Color(0xFFFFEAF4), Color(0xFFFFD0E7), Color(0xFF8A0A0A))),
    RASPBERRY(TagPalette(Color(0xFFA10F4E), Color(0xFFFFDCF3), Color(0xFFFFC9E7), Color(0xFF7E0C3D))),
    PINK(TagPalette(Color(0xFF9E1282), Color(0xFFFDDDF8), Color(0xFFFFC9F5), Color(0xFF7A0F65))),
    OUTLINE(TagPalette(Color(0xFF475E75), Color.Transparent, Color(0xFFD5DADD), Color.Transparent)),
}
