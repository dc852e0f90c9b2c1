/*
 * Declares what a cell's data source must supply. Five getters return U-typed objects (checked,
 * expanded, highlight, pressed and isSelected), and the rest return lists, strings, flags and
 * model objects for the cell's parts. applySelection is the one method that takes an argument.
 * Three text getters have defaults, so an implementer needs only the others.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.model;

import androidx.compose.runtime.U;

import java.util.List;

import avatar2.FioriAvatarConstruct;
import callbacks.SuspendHandler;
import com.sap.cloud.mobile.fiori.compose.mdtext.MarkdownData;
import kpi.FioriNumericKpiData;

public interface CellModel {
    U getCheckedState();

    U getExpandedState();

    U getHighlightState();

    U getPressedState();

    U isSelected();

    boolean applySelection(boolean selected);

    List getActions();

    List getAttributes();

    SuspendHandler getAvatar();

    /**
     * getClickHandler and getNumericKpi declare the same return type, and getDragState and
     * getTextState share one too; only the implementation decides whether they differ.
     */
    FioriNumericKpiData getClickHandler();

    FioriObjectCellStatusData getDragState();

    Action getDetailAction();

    List getDetails();

    /**
     * Builds a new MarkdownData on every call from false, three nulls and 31, so two calls never
     * return the same instance.
     */
    default MarkdownData getFooterText() {
        return new MarkdownData(false, null, null, null, 31);
    }

    LabelButton getIcon();

    SuspendHandler getImageSource();

    default MarkdownData getOverlineText() {
        return new MarkdownData(false, null, null, null, 31);
    }

    AttributeIcons getStatus();

    List getStatusIcons();

    String getSubtitle();

    FioriAvatarConstruct getTitleText();

    FioriObjectCellStatusData getTextState();

    String getContentDescription();

    List getTags();

    SuspendHandler getSecondaryImage();

    StatusInfoLabelData getSwipeStart();

    StatusInfoLabelData getSwipeEnd();

    String getKey();

    String getTitle();

    RatingElement getLayout();

    boolean isDisabled();

    boolean isEditable();

    boolean isSwipeable();

    default MarkdownData getHint() {
        return new MarkdownData(false, null, null, null, 31);
    }

    List getItems();

    FioriNumericKpiData getNumericKpi();

    String getDescription();
}
