/*
 * Bundles eleven text styles for the list picker and exposes several of them again under role
 * names such as title, placeholder and section header. Equality and hashing cover only the eleven
 * constructor styles, since the role getters just return them.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.ui.text.TextStyle

 class ListPickerTextStyles(
    val headlineStyle: TextStyle,
    val bodyStyle: TextStyle,
    val labelStyle: TextStyle,
    val titleStyle: TextStyle,
    val supportingStyle: TextStyle,
    val errorStyle: TextStyle,
    val searchStyle: TextStyle,
    val chipStyle: TextStyle,
    val itemStyle: TextStyle,
    val sectionStyle: TextStyle,
    val promptStyle: TextStyle
) {
    // The styles under the names the picker reads them.
    val titleTextStyle: TextStyle get() = titleStyle
    val labelTextStyle: TextStyle get() = labelStyle
    val supportingTextStyle: TextStyle get() = supportingStyle
    /**
     * Placeholder text uses promptStyle, value text bodyStyle, and the selected-section header
     * headlineStyle, so changing one of those constructor styles restyles that role.
     */
    val placeholderTextStyle: TextStyle get() = promptStyle
    val valueTextStyle: TextStyle get() = bodyStyle
    val sectionHeaderTextStyle: TextStyle get() = sectionStyle
    val selectedSectionHeaderTextStyle: TextStyle get() = headlineStyle

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class check rejects null and any other type before the cast below.
        if (other == null || javaClass != other.javaClass) return false
        other as ListPickerTextStyles
        if (headlineStyle != other.headlineStyle) return false
        if (bodyStyle != other.bodyStyle) return false
        if (labelStyle != other.labelStyle) return false
        if (titleStyle != other.titleStyle) return false
        if (supportingStyle != other.supportingStyle) return false
        if (errorStyle != other.errorStyle) return false
        if (searchStyle != other.searchStyle) return false
        if (chipStyle != other.chipStyle) return false
        if (itemStyle != other.itemStyle) return false
        if (sectionStyle != other.sectionStyle) return false
        if (promptStyle != other.promptStyle) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines all eleven hashes with the factor 31 in the order equals compares them, so two
        // instances equal by equals always hash alike.
        var result = headlineStyle.hashCode()
        result = 31 * result + bodyStyle.hashCode()
        result = 31 * result + labelStyle.hashCode()
        result = 31 * result + titleStyle.hashCode()
        result = 31 * result + supportingStyle.hashCode()
        result = 31 * result + errorStyle.hashCode()
        result = 31 * result + searchStyle.hashCode()
        result = 31 * result + chipStyle.hashCode()
        result = 31 * result + itemStyle.hashCode()
        result = 31 * result + sectionStyle.hashCode()
        result = 31 * result + promptStyle.hashCode()
        return result
    }
}
