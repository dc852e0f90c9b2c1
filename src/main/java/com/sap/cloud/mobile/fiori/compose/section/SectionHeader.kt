package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A section header of [text] alone, in [style]: [SectionHeaderFooter] without buttons, as the section samples call it. */
@Composable
fun SectionHeader(text: String, style: SectionStyle = rememberSectionHeaderFooterStyle()) =
    SectionHeaderFooter(header = text, style = style)

/** The section style over [containerColor] ([rememberSectionHeaderFooterStyle] under the samples' name). */
@Composable
fun defaultSectionStyle(containerColor: Color): SectionStyle = rememberSectionHeaderFooterStyle(containerColor)
