package app.objectcell

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import avatar2.FioriAvatarConstruct

import com.sap.cloud.mobile.fiori.compose.mdtext.b_2
import com.sap.cloud.mobile.fiori.compose.objectcell.model.Action
import com.sap.cloud.mobile.fiori.compose.objectcell.model.c_2
import com.sap.cloud.mobile.fiori.compose.objectcell.model.g_2
import com.sap.cloud.mobile.fiori.compose.objectcell.model.h_2
import com.sap.cloud.mobile.fiori.compose.objectcell.model.j
import com.sap.cloud.mobile.fiori.compose.objectcell.model.k_2

import handler.SuspendHandler

import kpi.FioriNumericKpiData

/**
 * Fiori Card Data class take parameters required for updating the card cell
 *
 * @param headline primary text to be displayed for cell.
 * @param avatar optional avatar to be placed at start of cell
 * @param subheadline optional secondaryText for cell.
 * @param footnote optional additional field of text to be displayed at end of cell.
 * @param cellClickable define if the cell is clickable or not
 * @param enabled define if cell is activated or not
 * @param isSelected selected state of the cell
 * @param contentDescription provide content description of cell
 * @param displaySelectBox state deciding whether the select box is shown
 * @param iconActions list of actions to be associated with this cell. (Shalln't be more than 2 items).
 * @param labelButton optional labelButton to display string with action
 * @param kpi optional Kpi data
 * @param headlineMarkdownData optional headlinedata
 * @param subheadlineMarkdownData optional subheadline
 * @param footnoteMarkdownData optional footnote
 * */
data class FioriCardCellData(
    val headline: String,
    val avatar: FioriAvatarConstruct? = null,
    val subheadline: String?,
    val footnote: String? = null,
    val cellClickable: Boolean = true,
    val enabled: Boolean = true,
    override val isSelected: MutableState<Boolean> = mutableStateOf(false),
    override val contentDescription: String = "",
    val displaySelectBox: MutableState<Boolean> = mutableStateOf(false),
    val iconActions: List<Any>? = null,
    val labelButton: j? = null,
    val statusInfo: Any? = null,
    val kpi: FioriNumericKpiData? = null,
    val menuItems: List<Any>? = null,
    val headlineMarkdownData: b_2 = b_2(),
    val subheadlineMarkdownData: b_2 = b_2(),
    val footnoteMarkdownData: b_2 = b_2(),
    val rightAccessorySlot: Any? = null,
) :
    c_2 {

    /**
     * Each default mutableStateOf(false) is created per instance, but copy() passes the same
     * MutableState objects, so a copy shares selection and select-box state with its source.
     */
    init {
        // A null list is accepted; a non-null list may hold at most two actions, and three or more
        // throw IllegalArgumentException here.
        require(iconActions == null || ((iconActions.size <= 2))) { "cardActions list can only contain less than two elements" }
    }

    /**
     * Members this card does not fill in return null or false regardless of the constructor
     * arguments.
     */
    override fun B(): List<Any>? {
        return null
    }

    override fun C(): List<Any>? {
        return null
    }

    override fun E(): String? {
        return null
    }

    /**
     * The avatar is exposed only through F; R always returns null.
     */
    override fun F(): FioriAvatarConstruct? {
        return avatar
    }

    // True when neither subheadline nor footnote has text
    override fun H(isSelected: Boolean): Boolean {
        // Null and empty strings are treated alike here.
        return subheadline.isNullOrEmpty() &&
                footnote.isNullOrEmpty()
    }

    override fun J(): b_2 {
        return footnoteMarkdownData
    }

    override fun K(): String? {
        return footnote
    }

    override fun L(): List<Any>? {
        return null
    }

    override fun M(): j? {
        return labelButton
    }

    override fun N(): SuspendHandler? {
        return null
    }

    override fun O(): b_2 {
        return subheadlineMarkdownData
    }

    override fun P(): com.sap.cloud.mobile.fiori.compose.objectcell.model.AttributeIcons? {
        return null
    }

    override fun Q(): List<Any>? {
        return null
    }

    override fun R(): FioriAvatarConstruct? {
        return null
    }

    override fun U(): SuspendHandler? {
        return null
    }

    override fun a(): h_2? {
        return null
    }

    override fun c(): Boolean {
        return false
    }

    override fun d(): SuspendHandler? {
        return null
    }

    override fun e(): k_2? {
        return null
    }

    override fun f(): Boolean {
        return cellClickable
    }

    override fun g(): String {
        return headline
    }

    override fun h(): List<Any>? {
        return iconActions
    }

    override fun i(): g_2? {
        return null
    }

    override fun j(): Boolean {
        return false
    }

    override fun k(): MutableState<Boolean>? {
        return null
    }

    override fun l(): h_2? {
        return null
    }

    /**
     * Returns the stored state object itself, so a caller writing to it changes what this cell
     * holds.
     */
    override fun m(): MutableState<Boolean> {
        return displaySelectBox
    }

    override fun n(): String? {
        return subheadline
    }

    override fun p(): Action? {
        return null
    }

    override fun s(): MutableState<Boolean>? {
        return null
    }

    override fun t(): List<Any>? {
        return null
    }

    override fun v(): FioriNumericKpiData? {
        return kpi
    }

    /**
     * Headline, subheadline and footnote markdown each get their own b_2() default unless one is
     * passed.
     */
    override fun w(): b_2 {
        return headlineMarkdownData
    }

    override fun y(): MutableState<Boolean>? {
        return null
    }

    override fun z(): g_2? {
        return null
    }
}
