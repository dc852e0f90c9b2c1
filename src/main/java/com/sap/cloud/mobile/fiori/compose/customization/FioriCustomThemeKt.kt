/*
 * Lets a caller override individual Fiori Horizon color tokens for light and dark mode, then
 * exposes the active set to a composable subtree. Two file-level ColorAttributes objects, seeded
 * from LightHorizonColors and DarkHorizonColors, are the shared state. FioriCustomTheme walks the
 * caller's list of CustomColor entries, maps each entry's string key to one property of one of the
 * two objects, and writes the converted color into it. After the loop it picks the dark or light
 * object from isSystemInDarkTheme and provides it, wrapped in a ThemeHolder, through
 * LocalCustomizedFioriHorizonAttributes before running content. Because the objects live at file
 * level, every write outlives the call that made it.
 */
package com.sap.cloud.mobile.fiori.compose.customization

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.theme.ColorAttributes
import com.sap.cloud.mobile.fiori.compose.theme.DarkHorizonColors
import com.sap.cloud.mobile.fiori.compose.theme.LightHorizonColors
import com.sap.cloud.mobile.fiori.compose.theme.LocalCustomizedFioriHorizonAttributes
import com.sap.cloud.mobile.fiori.compose.theme.ThemeHolder

/**
 * Shared by every FioriCustomTheme call in the process. A property set here by one call stays set
 * for later calls and recompositions, so a key left out of a later list keeps the last value
 * written to it rather than going back to the LightHorizonColors seed. Every key without the _dark
 * suffix is written here.
 */
private val lightAttributes: ColorAttributes =
    ColorAttributes(LightHorizonColors)
/**
 * Dark counterpart of lightAttributes, with the same lifetime. Every key ending in _dark is
 * written here, and this is the object provided whenever isSystemInDarkTheme returns true.
 */
private val darkAttributes: ColorAttributes =
    ColorAttributes(DarkHorizonColors)

/**
 * Composable function to customize the FioriTheme object.
 * @param customColors object that carries the user input parameters
 * @param content content to be displayed
 */
@Composable
fun FioriCustomTheme(customColors: CustomColors?, content: @Composable () -> Unit) {
    // Update the theme variable based on the value of the color
    customColors?.colorList?.forEach { customColor ->
        when (customColor.color) {
            "border_switch_dark" -> {
                // Keys are matched by exact, case-sensitive String equality. A key with no branch
                // matches nothing, since the when has no else, and is skipped without error.
                // Entries are applied in list order, so when the same key appears twice the later
                // entry's color is the one kept. When customColors or its colorList is null the
                // loop is skipped and both objects are provided as they already are.
                darkAttributes.borderSwitch = customColor.toColor()
            }

            "border_switch" -> {
                lightAttributes.borderSwitch = customColor.toColor()
            }

            "accent_1_dark" -> {
                // The accent_N_dark branches cover N from 1 to 15, and each writes only the
                // matching darkAttributes accent property. A key such as accent_16_dark or
                // accent_0_dark matches no branch.
                darkAttributes.accent1 = customColor.toColor()
            }

            "accent_2_dark" -> {
                darkAttributes.accent2 = customColor.toColor()
            }

            "accent_3_dark" -> {
                darkAttributes.accent3 = customColor.toColor()
            }

            "accent_4_dark" -> {
                darkAttributes.accent4 = customColor.toColor()
            }

            "accent_5_dark" -> {
                darkAttributes.accent5 = customColor.toColor()
            }

            "accent_6_dark" -> {
                darkAttributes.accent6 = customColor.toColor()
            }

            "accent_7_dark" -> {
                darkAttributes.accent7 = customColor.toColor()
            }

            "accent_8_dark" -> {
                darkAttributes.accent8 = customColor.toColor()
            }

            "accent_9_dark" -> {
                darkAttributes.accent9 = customColor.toColor()
            }

            "accent_10_dark" -> {
                darkAttributes.accent10 = customColor.toColor()
            }

            "accent_11_dark" -> {
                darkAttributes.accent11 = customColor.toColor()
            }

            "accent_12_dark" -> {
                darkAttributes.accent12 = customColor.toColor()
            }

            "accent_13_dark" -> {
                darkAttributes.accent13 = customColor.toColor()
            }

            "accent_14_dark" -> {
                darkAttributes.accent14 = customColor.toColor()
            }

            "accent_15_dark" -> {
                darkAttributes.accent15 = customColor.toColor()
            }

            "accent_1" -> {
                // Light accents mirror the dark set one for one: accent_N writes
                // lightAttributes.accentN and leaves the dark value untouched. A caller who wants
                // the same accent in both modes must send both keys.
                lightAttributes.accent1 = customColor.toColor()
            }

            "accent_2" -> {
                lightAttributes.accent2 = customColor.toColor()
            }

            "accent_3" -> {
                lightAttributes.accent3 = customColor.toColor()
            }

            "accent_4" -> {
                lightAttributes.accent4 = customColor.toColor()
            }

            "accent_5" -> {
                lightAttributes.accent5 = customColor.toColor()
            }

            "accent_6" -> {
                lightAttributes.accent6 = customColor.toColor()
            }

            "accent_7" -> {
                lightAttributes.accent7 = customColor.toColor()
            }

            "accent_8" -> {
                lightAttributes.accent8 = customColor.toColor()
            }

            "accent_9" -> {
                lightAttributes.accent9 = customColor.toColor()
            }

            "accent_10" -> {
                lightAttributes.accent10 = customColor.toColor()
            }

            "accent_11" -> {
                lightAttributes.accent11 = customColor.toColor()
            }

            "accent_12" -> {
                lightAttributes.accent12 = customColor.toColor()
            }

            "accent_13" -> {
                lightAttributes.accent13 = customColor.toColor()
            }

            "accent_14" -> {
                lightAttributes.accent14 = customColor.toColor()
            }

            "accent_15" -> {
                lightAttributes.accent15 = customColor.toColor()
            }

            "b1_dark" -> {
                // Dark b keys run from b1_dark to b4_dark. Each branch converts its own entry with
                // toColor, so a dark entry and a light entry for the same token may carry
                // different colors.
                darkAttributes.b1 = customColor.toColor()
            }

            "b2_dark" -> {
                darkAttributes.b2 = customColor.toColor()
            }

            "b3_dark" -> {
                darkAttributes.b3 = customColor.toColor()
            }

            "b4_dark" -> {
                darkAttributes.b4 = customColor.toColor()
            }

            "b1" -> {
                lightAttributes.b1 = customColor.toColor()
            }

            "b2" -> {
                lightAttributes.b2 = customColor.toColor()
            }

            "b3" -> {
                lightAttributes.b3 = customColor.toColor()
            }

            "b4" -> {
                lightAttributes.b4 = customColor.toColor()
            }

            "r1_dark" -> {
                // Only r1 through r3 are accepted in each mode; any other r key matches no branch.
                darkAttributes.r1 = customColor.toColor()
            }

            "r2_dark" -> {
                darkAttributes.r2 = customColor.toColor()
            }

            "r3_dark" -> {
                darkAttributes.r3 = customColor.toColor()
            }

            "r1" -> {
                lightAttributes.r1 = customColor.toColor()
            }

            "r2" -> {
                lightAttributes.r2 = customColor.toColor()
            }

            "r3" -> {
                lightAttributes.r3 = customColor.toColor()
            }

            "semantic_critical_dark" -> {
                // Every semantic token comes in a plain variant and an on_header variant, and each
                // variant is a separate key. Setting semantic_critical_dark does not change
                // semantic_critical_on_header_dark.
                darkAttributes.semanticCritical = customColor.toColor()
            }

            "semantic_critical_on_header_dark" -> {
                darkAttributes.semanticCriticalOnHeader = customColor.toColor()
            }

            "semantic_negative_dark" -> {
                darkAttributes.semanticNegative = customColor.toColor()
            }

            "semantic_negative_on_header_dark" -> {
                darkAttributes.semanticNegativeOnHeader = customColor.toColor()
            }

            "semantic_positive_dark" -> {
                darkAttributes.semanticPositive = customColor.toColor()
            }

            "semantic_positive_on_header_dark" -> {
                darkAttributes.semanticPositiveOnHeader = customColor.toColor()
            }

            "semantic_neutral_dark" -> {
                darkAttributes.semanticNeutral = customColor.toColor()
            }

            "semantic_neutral_on_header_dark" -> {
                darkAttributes.semanticNeutralOnHeader = customColor.toColor()
            }

            "semantic_critical" -> {
                // The light semantic keys are the same eight names without the _dark suffix, and
                // they write only lightAttributes.
                lightAttributes.semanticCritical = customColor.toColor()
            }

            "semantic_critical_on_header" -> {
                lightAttributes.semanticCriticalOnHeader = customColor.toColor()
            }

            "semantic_negative" -> {
                lightAttributes.semanticNegative = customColor.toColor()
            }

            "semantic_negative_on_header" -> {
                lightAttributes.semanticNegativeOnHeader = customColor.toColor()
            }

            "semantic_positive" -> {
                lightAttributes.semanticPositive = customColor.toColor()
            }

            "semantic_positive_on_header" -> {
                lightAttributes.semanticPositiveOnHeader = customColor.toColor()
            }

            "semantic_neutral" -> {
                lightAttributes.semanticNeutral = customColor.toColor()
            }

            "semantic_neutral_on_header" -> {
                lightAttributes.semanticNeutralOnHeader = customColor.toColor()
            }

            "s0_dark" -> {
                // The s group is the only one in which a single key writes two properties; see the
                // s2_dark and s2 branches below.
                darkAttributes.s0 = customColor.toColor()
            }

            "s1_dark" -> {
                darkAttributes.s1 = customColor.toColor()
            }

            "s2_dark" -> {
                // The color is converted once and reused, so s2 and the derived s5 share the same
                // red, green, blue and color space.
                val color = customColor.toColor()
                // The derived s5 keeps the channels of s2 but replaces its alpha with 0.2. For
                // example, s2_dark converted to red 0.1, green 0.3, blue 0.5, alpha 1.0 sets s5 to
                // red 0.1, green 0.3, blue 0.5, alpha 0.2. Because the list is applied in order,
                // an s5_dark entry placed before s2_dark is overwritten by this derived value,
                // while one placed after it wins.
                darkAttributes.s2 = color
                // s5 follows s2 with a fixed alpha
                darkAttributes.s5 = Color(
                    color.red,
                    color.green,
                    color.blue,
                    0.2f,
                    color.colorSpace
                )
            }

            "s3_dark" -> {
                darkAttributes.s3 = customColor.toColor()
            }

            "s4_dark" -> {
                darkAttributes.s4 = customColor.toColor()
            }

            "s5_dark" -> {
                // A direct s5_dark value replaces whatever s5 currently holds, including a value
                // derived from an earlier s2_dark entry in the same list. A later s2_dark entry
                // would derive s5 again.
                darkAttributes.s5 = customColor.toColor()
            }

            "s6_dark" -> {
                darkAttributes.s6 = customColor.toColor()
            }

            "s7_dark" -> {
                darkAttributes.s7 = customColor.toColor()
            }

            "s8_dark" -> {
                darkAttributes.s8 = customColor.toColor()
            }

            "s0" -> {
                lightAttributes.s0 = customColor.toColor()
            }

            "s1" -> {
                lightAttributes.s1 = customColor.toColor()
            }

            "s2" -> {
                val color = customColor.toColor()
                // This is the light version of the s2_dark derivation, with alpha 0.08 instead of
                // 0.2. For example, s2 at red 0.1, green 0.3, blue 0.5 gives s5 the same channels
                // with alpha 0.08.
                lightAttributes.s2 = color
                // s5 follows s2 with a fixed alpha
                lightAttributes.s5 = Color(
                    color.red,
                    color.green,
                    color.blue,
                    0.08f,
                    color.colorSpace
                )
            }

            "s3" -> {
                lightAttributes.s3 = customColor.toColor()
            }

            "s4" -> {
                lightAttributes.s4 = customColor.toColor()
            }

            "s5" -> {
                // The same ordering rule as s5_dark applies: whichever s2 or s5 entry comes last
                // in the list decides lightAttributes.s5.
                lightAttributes.s5 = customColor.toColor()
            }

            "s6" -> {
                lightAttributes.s6 = customColor.toColor()
            }

            "s7" -> {
                lightAttributes.s7 = customColor.toColor()
            }

            "s8" -> {
                lightAttributes.s8 = customColor.toColor()
            }

            "t1_dark" -> {
                // The t keys go up to t11 in each mode: t1_dark to t11_dark here, and t1 to t11
                // below.
                darkAttributes.t1 = customColor.toColor()
            }

            "t2_dark" -> {
                darkAttributes.t2 = customColor.toColor()
            }

            "t3_dark" -> {
                darkAttributes.t3 = customColor.toColor()
            }

            "t4_dark" -> {
                darkAttributes.t4 = customColor.toColor()
            }

            "t5_dark" -> {
                darkAttributes.t5 = customColor.toColor()
            }

            "t6_dark" -> {
                darkAttributes.t6 = customColor.toColor()
            }

            "t7_dark" -> {
                darkAttributes.t7 = customColor.toColor()
            }

            "t8_dark" -> {
                darkAttributes.t8 = customColor.toColor()
            }

            "t9_dark" -> {
                darkAttributes.t9 = customColor.toColor()
            }

            "t10_dark" -> {
                darkAttributes.t10 = customColor.toColor()
            }

            "t11_dark" -> {
                darkAttributes.t11 = customColor.toColor()
            }

            "t1" -> {
                lightAttributes.t1 = customColor.toColor()
            }

            "t2" -> {
                lightAttributes.t2 = customColor.toColor()
            }

            "t3" -> {
                lightAttributes.t3 = customColor.toColor()
            }

            "t4" -> {
                lightAttributes.t4 = customColor.toColor()
            }

            "t5" -> {
                lightAttributes.t5 = customColor.toColor()
            }

            "t6" -> {
                lightAttributes.t6 = customColor.toColor()
            }

            "t7" -> {
                lightAttributes.t7 = customColor.toColor()
            }

            "t8" -> {
                lightAttributes.t8 = customColor.toColor()
            }

            "t9" -> {
                lightAttributes.t9 = customColor.toColor()
            }

            "t10" -> {
                lightAttributes.t10 = customColor.toColor()
            }

            "t11" -> {
                lightAttributes.t11 = customColor.toColor()
            }

            "qualitative_1_dark" -> {
                // Qualitative tokens are numbered 1 to 11 in both modes, and each key writes
                // exactly one property of one object.
                darkAttributes.qualitative1 = customColor.toColor()
            }

            "qualitative_2_dark" -> {
                darkAttributes.qualitative2 = customColor.toColor()
            }

            "qualitative_3_dark" -> {
                darkAttributes.qualitative3 = customColor.toColor()
            }

            "qualitative_4_dark" -> {
                darkAttributes.qualitative4 = customColor.toColor()
            }

            "qualitative_5_dark" -> {
                darkAttributes.qualitative5 = customColor.toColor()
            }

            "qualitative_6_dark" -> {
                darkAttributes.qualitative6 = customColor.toColor()
            }

            "qualitative_7_dark" -> {
                darkAttributes.qualitative7 = customColor.toColor()
            }

            "qualitative_8_dark" -> {
                darkAttributes.qualitative8 = customColor.toColor()
            }

            "qualitative_9_dark" -> {
                darkAttributes.qualitative9 = customColor.toColor()
            }

            "qualitative_10_dark" -> {
                darkAttributes.qualitative10 = customColor.toColor()
            }

            "qualitative_11_dark" -> {
                darkAttributes.qualitative11 = customColor.toColor()
            }

            "qualitative_1" -> {
                lightAttributes.qualitative1 = customColor.toColor()
            }

            "qualitative_2" -> {
                lightAttributes.qualitative2 = customColor.toColor()
            }

            "qualitative_3" -> {
                lightAttributes.qualitative3 = customColor.toColor()
            }

            "qualitative_4" -> {
                lightAttributes.qualitative4 = customColor.toColor()
            }

            "qualitative_5" -> {
                lightAttributes.qualitative5 = customColor.toColor()
            }

            "qualitative_6" -> {
                lightAttributes.qualitative6 = customColor.toColor()
            }

            "qualitative_7" -> {
                lightAttributes.qualitative7 = customColor.toColor()
            }

            "qualitative_8" -> {
                lightAttributes.qualitative8 = customColor.toColor()
            }

            "qualitative_9" -> {
                lightAttributes.qualitative9 = customColor.toColor()
            }

            "qualitative_10" -> {
                lightAttributes.qualitative10 = customColor.toColor()
            }

            "qualitative_11" -> {
                lightAttributes.qualitative11 = customColor.toColor()
            }
        }
    }

    /* set the tokens for the light and dark modes */
    val changedFioriTheme =
        if (isSystemInDarkTheme()) {
            /* for dark mode */
            darkAttributes
        } else {
            /* for light mode */
            lightAttributes
        }

    // isSystemInDarkTheme is read during composition, so a change in the system theme recomposes
    // this function. The loop then runs again over the same list, and the other shared object is
    // provided. A new ThemeHolder wraps the chosen object on each composition.
    CompositionLocalProvider(
        LocalCustomizedFioriHorizonAttributes provides ThemeHolder(
            changedFioriTheme
        )
    ) {
        // content is composed only inside the provider, so reading
        // LocalCustomizedFioriHorizonAttributes anywhere within it yields this ThemeHolder.
        // Composables outside this call do not see it.
        content()
    }
}
