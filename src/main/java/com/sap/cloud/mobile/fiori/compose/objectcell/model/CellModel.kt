/*
 * Declares what a cell's content reads from an implementer: its texts, tags, nullable state
 * holders, callbacks and item lists. Nearly every member is abstract and has no default.
 * footerText, overlineText and hint are the exception, and each of them builds a new MarkdownData
 * with no arguments on every read.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.model

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import avatar2.FioriAvatarConstruct
import com.sap.cloud.mobile.fiori.compose.mdtext.MarkdownData
import kpi.FioriNumericKpiData
import tags.CardTag

/**
 * What a cell shows and how it behaves, as the cell content reads it. Only the footer, overline and
 * hint have defaults (plain, non-Markdown text).
 */
interface CellModel {
    /**
     * The title is the only text that cannot be null.
     */
    val title: String
    val titleText: FioriAvatarConstruct?
    val subtitle: String?
    val description: String?
    val key: String?
    val semanticLabel: String?
    val contentDescription: String?
    val tags: List<CardTag>
    /**
     * tags cannot be null, so a cell without tags supplies an empty list, whereas details may be
     * null.
     */
    val details: List<CardTag>?
    val attributes: List<Any>?
    val actions: List<Any>?
    val isDisabled: Boolean
    /**
     * These flags have no default, so every implementer must set them.
     */
    val isEditable: Boolean
    val isSwipeable: Boolean
    /**
     * This is a callback that takes an Int and the cell model, and it may be null.
     */
    val imageSource: ((Int, CellModel) -> Unit)?
    val secondaryImage: ((Int, CellModel) -> Unit)?
    val clickHandler: FioriNumericKpiData?
    val numericKpi: FioriNumericKpiData?
    val highlightState: MutableState<AnnotatedString>?
    val checkedState: MutableState<AnnotatedString>?
    val pressedState: MutableState<AnnotatedString>?
    val expandedState: MutableState<Boolean>
    val dragState: FioriObjectCellStatusData?
    val textState: FioriObjectCellStatusData?
    val swipeStart: StatusInfoLabelData?
    val swipeEnd: StatusInfoLabelData?
    val statusIcons: List<IconStackElement>?
    val detailAction: Action?
    val icon: LabelButton?
    val layout: RatingElement?

    val footerText: MarkdownData get() = MarkdownData()
    /**
     * The getter runs on every read, so each access returns a new MarkdownData instance.
     */
    val overlineText: MarkdownData get() = MarkdownData()
    val hint: MarkdownData get() = MarkdownData()

    /**
     * Returns mutable state rather than a plain Boolean, so callers can both observe and change
     * the selection.
     */
    fun isSelected(): MutableState<Boolean>

    fun applySelection(isMultiSelect: Boolean): Boolean

    /**
     * Returns a nullable ArrayList of untyped items.
     */
    fun cellMenuItems(): ArrayList<Any>?

    fun cellAttributeIcons(): AttributeIcons?

    fun cellAvatarStack(): FioriAvatarConstruct?

    fun cellOverflowActions(): ((Int, CellModel) -> Unit)?

    fun additionalItems(): List<Any>?
}
