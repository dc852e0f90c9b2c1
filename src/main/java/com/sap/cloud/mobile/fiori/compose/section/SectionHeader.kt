package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A section header of [text] alone, in [style]: [SectionHeaderFooter] without buttons, as the section samples call it. */
@Composable
fun SectionHeader(text: String, style: SectionStyle = rememberSectionHeaderFooterStyle()) =
    SectionHeaderFooter(header = text, style = style)

/** The section style over [containerColor] ([rememberSectionHeaderFooterStyle] under the samples' name). */
@Composable
fun defaultSectionStyle(containerColor: Color): SectionStyle = rememberSectionHeaderFooterStyle(containerColor)

/**
 * A section header of [text] with up to two buttons, after it or, with [buttonsAtStart], before it, in
 * [sectionStyle]: [SectionHeaderFooter] in the form the section samples call it.
 */
@Composable
fun SectionHeaderFooter(
    text: String,
    sectionStyle: SectionStyle = rememberSectionHeaderFooterStyle(),
    endActionButton1: (@Composable () -> Unit)? = null,
    endActionButton2: (@Composable () -> Unit)? = null,
    buttonsAtStart: Boolean = false,
) = SectionHeaderFooter(
    header = text,
    endButtons = if (endActionButton1 == null && endActionButton2 == null) null else {
        { Row { endActionButton1?.invoke(); endActionButton2?.invoke() } }
    },
    isEndButtonEnabled = buttonsAtStart,
    style = sectionStyle,
)
