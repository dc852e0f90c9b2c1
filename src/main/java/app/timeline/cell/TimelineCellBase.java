/*
 * Base view for a timeline list cell that turns a start and end date into timestamp and month
 * texts, draws a horizontal today line, and builds a spoken description. updateDates is the hub:
 * it normalises the dates, formats the timestamp through formatTimestamp from timestampType,
 * timeState and the cached formats, and fills the month from monthFormat or dateHeaderFormat
 * depending on groupMode. The format and type setters feed back into it. Attribute and description
 * setters skip equal text, while month and timestamp views are rebuilt only while the timestamp is
 * shown. Node, line and state calls are forwarded to timelineNodeDrawer, and subclasses supply
 * updateMonthView and updateTimestampView.
 */
package app.timeline.cell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.color.MaterialColors;
import com.sap.cloud.mobile.fiori.object.TimelineObjectCellBase;
import com.sap.cloud.mobile.fiori.timeline.views.TimelineCellView;
import com.sap.cloud.mobile.fiori.timeline.views.TimelineLineView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import avatar.TextLayoutView;
import com.sap.ariba.ibx.R;

/**
 * A cell implementation suitable for lists where each entry has a date associated with it.
 */
public abstract class TimelineCellBase extends TimelineObjectCellBase {
    /**
     * Extra offset added beside the timestamp when the timestamp is displayed.
     */
    public float decorationWidth;

    /**
     * View added or removed depending on shouldDisplayDecoration.
     */
    public View decorationView;

    public View contentView;

    /**
     * Stored by setTimelineLineWidth, which turns any value whose integer part is negative into 0.
     */
    public float timelineLineWidth;

    /**
     * Node height used by onDraw to centre the today line in cells no taller than the threshold
     * dimension.
     */
    public float nodeHeight;

    /**
     * The Date used as the start of this cell.
     */
    public Date startDate;

    /**
     * The Date used as the end of this cell.
     */
    public Date endDate;

    /**
     * MARKER makes the accessibility text the marker label followed by the month, with no
     * timestamp or state.
     */
    public TimelineCellView.TimelineCellType cellType;

    /**
     * The state that the cell represents.
     */
    public TimelineCellView.TimelineCellState state;

    /**
     * Spoken state text chosen in setState from the state's ordinal, and appended last to the
     * accessibility text of ordinary cells.
     */
    public String stateDescription;

    /**
     * Selects the branch taken in formatTimestamp: TIME, DAY_DATE and DATE use their cached
     * formats, and any other type falls back to the bare day of month.
     */
    public TimelineCellView.TimelineCellTimestampType timestampType;

    /**
     * The selected time state for the timeline node.
     */
    public TimelineCellView.TimelineTimeState timeState;

    /**
     * The selected order type for the timeline.
     */
    public TimelineCellView.TimelineOrderType orderType;

    /**
     * The {@link TimelineNodeView} drawer that is used to render the Timeline for this cell.
     */
    public TimelineNodeView timelineNodeDrawer;

    /**
     * Only set through the deprecated setters; onDraw draws the today line with todayLinePaint
     * instead.
     */
    public Paint todayPaint;

    /**
     * Paint object to draw the today line.
     */
    public Paint todayLinePaint;

    /**
     * Cached {@link java.text.DateFormat} instance for use in displaying the timestamp.
     */
    public DateFormat dateFormat;

    /**
     * Cached {@link java.text.DateFormat} instance for use in displaying the timestamp.
     */
    public DateFormat timeFormat;

    /**
     * Cached {@link java.text.DateFormat} instance for use in displaying the timestamp.
     */
    public DateFormat dayDateFormat;

    /**
     * Cached {@link java.text.DateFormat} instance for use in displaying the month.
     */
    public DateFormat monthFormat;

    /**
     * Cached {@link java.text.DateFormat} instance for use in displaying the month when the group
     * mode is not 0.
     */
    public DateFormat dateHeaderFormat;

    /**
     * Prefix for today in both timestamps and date headers, joined with a comma, e.g. todayLabel
     * followed by ", " and the formatted time.
     */
    public String todayLabel;

    /**
     * Zero makes updateDates fill the month from monthFormat; any other value uses
     * dateHeaderFormat, with todayLabel in front when the start date falls on the current day.
     */
    public int groupMode;

    /**
     * Flag used to dynamically hide or show the timestamp view.
     */
    public boolean shouldDisplayTimestamp;

    /**
     * Determines if the duplicate timestamp should be displayed.
     */
    public boolean shouldDisplayDuplicateTimestamp;

    /**
     * Tracks whether decorationView is attached as a child; setShouldDisplayDecoration keeps the
     * flag and the view tree in step.
     */
    public boolean shouldDisplayDecoration;

    /**
     * False fades cellViews to half alpha, makes the next text rebuilds use disabled colors, and
     * adds the disabled word to the accessibility text.
     */
    public boolean isEnabled;

    /**
     * Views faded by setIsEnabled and restyled by index in setViewTextAppearance.
     */
    public ArrayList<View> cellViews;

    public ArrayList<Integer> auxViews;

    /**
     * Text appearances indexed like cellViews; setViewTextAppearance writes with set, so an entry
     * must already exist at index 0 or 1.
     */
    public ArrayList<Integer> textAppearances;

    public int leftPadding;
    public int topPadding;
    public int rightPadding;
    public int bottomPadding;
    public int extraFlags;
    public int minWidth;
    public int minHeight;
    public int maxWidth;
    public int maxHeight;

    /**
     * Cached {@link TextLayoutView} instance to display the attribute text.
     */
    public TextLayoutView titleView;

    /**
     * cached {@link android.text.Spannable} attribute or {@link android.text.SpannableString}
     * which may contain styling.
     */
    public CharSequence attribute;

    /**
     * The text paint used to draw the attribute text.
     */
    public TextPaint attributePaint;

    /**
     * Cached {@link TextLayoutView} instance to display the right attribute text.
     */
    public TextLayoutView rightAttributeView;

    /**
     * Laid out by updateRightAttributeView at exactly its full one-line measured width rather than
     * the title width.
     */
    public CharSequence rightAttribute;

    /**
     * The text paint used to draw the right attribute text.
     */
    public TextPaint rightAttributePaint;

    /**
     * Line spacing passed with attributeLines whenever the left and right attribute layouts are
     * rebuilt.
     */
    public float lineSpacing;

    /**
     * The maximum number of lines to display the attribute text.
     */
    public int attributeLines;

    /**
     * Only stored and returned in this class; nothing here applies it to a view.
     */
    public int iconColor;

    /**
     * Cached {@link TextLayoutView} instance to display the timestamp text if shouldDisplayTimestamp is true.
     */
    public TextLayoutView timestampView;

    /**
     * Current timestamp of this cell.
     */
    public CharSequence timestamp;

    /**
     * {@link android.text.TextPaint} used to draw timestamp text.
     */
    public TextPaint timestampPaint;

    /**
     * Added together with decorationWidth to the today line's start offset, but only while the
     * timestamp is shown.
     */
    public float timestampPadding;

    public float spacing;

    /**
     * Cached View to render the month.
     */
    public TextLayoutView monthView;

    /**
     * Current month of this cell.
     */
    public CharSequence month;

    /**
     * {@link android.text.TextPaint} used to draw the month text.
     */
    public TextPaint monthPaint;

    public float titleSpacing2;

    /**
     * Always counted in the today line's start offset in onDraw, whether or not the timestamp is
     * shown.
     */
    public float timestampOffset;

    public CharSequence titleText;

    public CharSequence descriptionText;

    public String tertiaryLabel;

    public String fallbackLabel;

    public String secondaryLabel;

    public String defaultLabel;

    public String labelText;

    public boolean isHighlighted;

    /** Set up by the timeline preview: the lines and layout mode of a cell, its content padding and spacing, and
     * the day-date and month formats of the preview. */
    public int numLines;
    public int layoutMode;
    public float contentPadding;
    public float contentSpacing;
    public String subtitleLabel;
    public String timestampLabel;

    /**
     * Cached content description to override the standard content description.
     */
    public CharSequence contentDescription;

    public Date getEndDate() {
        return this.endDate;
    }

    /**
     * Delegates to the node drawer, so it reflects the last value given to setNodeSize.
     */
    public float getNodeSize() {
        return this.timelineNodeDrawer.getNodeSize();
    }

    public float getTimelineLineWidth() {
        return this.timelineLineWidth;
    }

    public Drawable getTimelineNode() {
        return this.timelineNodeDrawer.getTimelineNode();
    }

    public boolean getIsEnabled() {
        return this.isEnabled;
    }

    public TimelineCellView.TimelineCellType getCellType() {
        return this.cellType;
    }

    public boolean getShouldDisplayTimestamp() {
        return this.shouldDisplayTimestamp;
    }

    public TimelineCellView.TimelineCellTimestampType getTimestampType() {
        return this.timestampType;
    }

    public CharSequence getTimestamp() {
        return this.timestamp;
    }

    public CharSequence getMonth() {
        return this.month;
    }

    public CharSequence getAttribute() {
        return this.attribute;
    }

    public CharSequence getRightAttribute() {
        return this.rightAttribute;
    }

    @Override
    public CharSequence getContentDescription() {
        return this.contentDescription;
    }

    public boolean getShouldDisplayDuplicateTimestamp() {
        return this.shouldDisplayDuplicateTimestamp;
    }

    public boolean getShouldDisplayDecoration() {
        return this.shouldDisplayDecoration;
    }

    public int getAttributeLines() {
        return this.attributeLines;
    }

    public Date getStartDate() {
        return this.startDate;
    }

    public TimelineCellView.TimelineCellState getState() {
        return this.state;
    }

    public TimelineCellView.TimelineTimeState getTimeState() {
        return this.timeState;
    }

    public TimelineCellView.TimelineOrderType getOrderType() {
        return this.orderType;
    }

    public int getGroupMode() {
        return this.groupMode;
    }

    public DateFormat getDateHeaderFormat() {
        return this.dateHeaderFormat;
    }

    public DateFormat getDateFormat() {
        return this.dateFormat;
    }

    public DateFormat getDayDateFormat() {
        return this.dayDateFormat;
    }

    public DateFormat getTimeFormat() {
        return this.timeFormat;
    }

    public DateFormat getMonthFormat() {
        return this.monthFormat;
    }

    public int getIconColor() {
        return this.iconColor;
    }

    /**
     * Returns null in this class; callers must expect no icon view.
     */
    public ImageView getIconView() {
        return null;
    }

    /**
     * Called by setMonth and setMonthTextAppearance, only while shouldDisplayTimestamp is true, to
     * rebuild monthView from month and monthPaint.
     */
    public abstract void updateMonthView();

    @Override
    public int getDescriptionLines() {
        return this.v;
    }

    /**
     * Only indices 0 and 1 are accepted; others are silently ignored. The appearance is always
     * recorded, but it is applied at once only if cellViews already holds a TextView at that
     * index, e.g. index 1 with a single view records the value and styles nothing.
     */
    public final void setViewTextAppearance(int textAppearance, int viewIndex) {
        if (viewIndex >= 0 && viewIndex < 2) {
            textAppearances.set(viewIndex, textAppearance);
            ArrayList<View> views = cellViews;
            if (views.size() > viewIndex && views.get(viewIndex) instanceof TextView) {
                TextView textView = (TextView) views.get(viewIndex);
                textView.setTextAppearance(textAppearance);
                textView.invalidate();
            }
        }
    }

    /**
     * Adds a child after making sure its layout params suit this view: a view without params gets
     * a default set, and params this view does not accept are converted before addView.
     */
    @Override
    public final void a(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = n_4();
        } else if (!checkLayoutParams(params)) {
            params = p_3(params);
        }
        addView(view, params);
    }

    /**
     * TextUtils.equals treats two nulls as equal, so repeating the same text, or null after null,
     * skips the rebuild. Otherwise the text is stored before g() runs, because g() builds its
     * layout from the stored text.
     */
    @Override
    public void setDescription(CharSequence description) {
        if (TextUtils.equals(this.p1, description)) {
            return;
        }
        this.p1 = description;
        g();
        this.g.requestLayout();
        this.g.invalidate();
    }

    @Override
    public void setDescription(int descriptionId) {
        this.setDescription(this.getContext().getText(descriptionId));
    }

    /**
     * Rebuilds the description view from the stored description: it first picks the enabled or
     * disabled color, then lays out the text at the title width, and resets padding, gravity and
     * content description each time because the view may be replaced.
     */
    @Override
    public final void g() {
        if (!this.isEnabled) {
            this.s1.setColor(this.getContext().getColor(R.color.fiori_timeline_description_disabled));
        } else {
            this.s1.setColor(MaterialColors.getColor(this.getContext(), 2130970349, this.getContext().getColor(R.color.fiori_timeline_description)));
        }

        e(this.p1);
        this.v1 = y(this.p1, this.s1, getTitleWidth(), this.v, this.S);
        this.g = A(this.g, this.v1);
        // The id is applied only when the stored value differs from -1.
        if (this.z1 != -1) {
            this.g.setId(this.z1);
        }
        this.g.setPadding(0, 0, 0, 0);
        this.g.setGravity(Gravity.CENTER_VERTICAL);
        this.g.setContentDescription(this.p1);
    }

    public void setEndLine(Drawable endLine) {
        timelineNodeDrawer.setEndLine(endLine);
    }

    public void setEndLine(int endLine) {
        timelineNodeDrawer.setEndLine(endLine);
    }

    public void setLineSize(float lineSize) {
        timelineNodeDrawer.setLineSize(lineSize);
    }

    /**
     * Equal text returns early, so calling this repeatedly with the same value causes no relayout.
     */
    public void setAttribute(CharSequence attribute) {
        if (TextUtils.equals(this.attribute, attribute)) {
            return;
        }
        this.attribute = attribute;
        updateAttributeView();
        this.titleView.requestLayout();
        this.titleView.invalidate();
    }

    public void setAttribute(int attributeId) {
        setAttribute(getContext().getText(attributeId));
    }

    /**
     * With no attribute set the new paint is only stored and is used by the next setAttribute
     * rebuild.
     */
    public void setAttributeTextAppearance(int textAppearance) {
        attributePaint = j(textAppearance);
        if (attribute != null) {
            updateAttributeView();
            titleView.invalidate();
        }
    }

    public void setRightAttributeTextAppearance(int textAppearance) {
        rightAttributePaint = j(textAppearance);
        if (rightAttribute != null) {
            updateRightAttributeView();
            rightAttributeView.invalidate();
        }
    }

    /**
     * Only stored; it affects the layout only when the attribute or right attribute is rebuilt
     * next.
     */
    public void setAttributeLines(int attributeLines) {
        this.attributeLines = attributeLines;
    }

    public void setStartLine(Drawable startLine) {
        timelineNodeDrawer.setStartLine(startLine);
    }

    public void setStartLine(int startLine) {
        timelineNodeDrawer.setStartLine(startLine);
    }

    /**
     * Toggling only requests layout; the month and timestamp views are not rebuilt here, so text
     * set while hidden is rebuilt only by a later setMonth or setTimestamp call.
     */
    public void setShouldDisplayTimestamp(boolean shouldDisplayTimestamp) {
        if (this.shouldDisplayTimestamp != shouldDisplayTimestamp) {
            this.shouldDisplayTimestamp = shouldDisplayTimestamp;
            requestLayout();
            invalidate();
        }
    }

    /**
     * The parent check avoids adding decorationView a second time, which addView would reject for
     * a view that already has a parent.
     */
    public void setShouldDisplayDecoration(boolean shouldDisplayDecoration) {
        if (this.shouldDisplayDecoration == shouldDisplayDecoration) return;
        this.shouldDisplayDecoration = shouldDisplayDecoration;
        final View decorView = this.decorationView;
        if (shouldDisplayDecoration) {
            if (decorView.getParent() == null) {
                this.a(decorView);
            }
        } else {
            this.removeView(decorView);
        }
        requestLayout();
        invalidate();
    }

    /**
     * The paint is stored at once, but the month view is rebuilt only when a month exists and the
     * timestamp is shown.
     */
    public void setMonthTextAppearance(int textAppearance) {
        monthPaint = j(textAppearance);
        if (this.month != null && this.shouldDisplayTimestamp) {
            updateMonthView();
            monthView.invalidate();
        }
    }

    public void setTimelineNodeColor(int timelineNodeColor) {
        timelineNodeDrawer.setTimelineNodeColor(timelineNodeColor);
    }

    public void setNodeSize(float nodeSize) {
        timelineNodeDrawer.setNodeSize(nodeSize);
    }

    public void setCellType(TimelineCellView.TimelineCellType type) {
        cellType = type;
    }

    /**
     * The month is always stored, even while hidden, so the accessibility text still reads it.
     */
    public void setMonth(CharSequence month) {
        this.month = month;
        if (this.shouldDisplayTimestamp) {
            updateMonthView();
            monthView.requestLayout();
            monthView.invalidate();
        }
    }

    /**
     * A null format is ignored. The dates are refreshed only when a start date exists, since
     * updateDates would otherwise substitute the current time.
     */
    public void setDateHeaderFormat(DateFormat dateHeaderFormat) {
        if (dateHeaderFormat != null) {
            this.dateHeaderFormat = dateHeaderFormat;
            if (startDate != null) updateDates(this.startDate, this.endDate);
        }
    }

    public void setDateHeaderFormat(String pattern) {
        if (pattern != null) {
            setDateHeaderFormat(new SimpleDateFormat(pattern));
        }
    }

    /**
     * Reformats right away; with no start date formatTimestamp yields an empty timestamp.
     */
    public void setDateFormat(DateFormat dateFormat) {
        if (dateFormat != null) {
            this.dateFormat = dateFormat;
            setTimestamp(formatTimestamp(startDate));
        }
    }

    public void setDateFormat(String pattern) {
        if (pattern != null) {
            setDateFormat(new SimpleDateFormat(pattern));
        }
    }

    /**
     * Reformats right away from startDate; the new format shows only when timestampType is
     * DAY_DATE and the cell is not a today event.
     */
    public void setDayDateFormat(DateFormat dateFormat) {
        if (dateFormat != null) {
            this.dayDateFormat = dateFormat;
            setTimestamp(formatTimestamp(startDate));
        }
    }

    public void setDayDateFormat(String pattern) {
        if (pattern != null) {
            setDayDateFormat(new SimpleDateFormat(pattern));
        }
    }

    /**
     * Only used when timestampType is TIME; other types reformat with unchanged output.
     */
    public void setTimeFormat(DateFormat dateFormat) {
        if (dateFormat != null) {
            this.timeFormat = dateFormat;
            setTimestamp(formatTimestamp(startDate));
        }
    }

    public void setTimeFormat(String pattern) {
        if (pattern != null) {
            setTimeFormat(new SimpleDateFormat(pattern));
        }
    }

    /**
     * Takes effect only in group mode 0, and only re-runs updateDates when a start date is already
     * set.
     */
    public void setMonthFormat(DateFormat monthFormat) {
        if (monthFormat != null) {
            this.monthFormat = monthFormat;
            if (startDate != null) updateDates(this.startDate, this.endDate);
        }
    }

    public void setMonthFormat(String pattern) {
        if (pattern != null) {
            setMonthFormat(new SimpleDateFormat(pattern));
        }
    }

    public void setOrderType(TimelineCellView.TimelineOrderType orderType) {
        this.orderType = orderType;
    }

    /**
     * Alpha is set on every cell view, 1 when enabled and 0.5 when disabled. Text colors are not
     * recolored here; they change on the next description or attribute rebuild.
     */
    public void setIsEnabled(boolean isEnabled) {
        if (this.isEnabled != isEnabled) {
            this.isEnabled = isEnabled;

            for (int i = 0; i < cellViews.size(); i++) {
                View v = (!cellViews.isEmpty() && cellViews.size() > i
                        && i >= 0) ? (View) cellViews.get(i) : null;
                if (v != null) {
                    v.setAlpha(this.isEnabled ? 1f : 0.5f);
                }
            }

            requestLayout();
            invalidate();
        }
    }

    public void setTimelineNode(Drawable timelineNode) {
        timelineNodeDrawer.setTimelineNode(timelineNode);
    }

    /**
     * A null state becomes NOT_SPECIFIED, so the drawer and the ordinal switch below never see
     * null.
     */
    public void setState(TimelineCellView.TimelineCellState state) {
        if (state == null) {
            this.state = TimelineCellView.TimelineCellState.NOT_SPECIFIED;
        } else {
            this.state = state;
        }
        this.timelineNodeDrawer.setState(this.state);
        // The state's ordinal selects the spoken state description.
        switch (this.state.ordinal()) {
            // Any ordinal not listed below, such as 3, 7 or 8, falls through to the not-specified
            // description.
            case 0:
            case 11:
                this.stateDescription = this.getContext().getResources().getString(R.string.fiori_timeline_state_start);
                return;
            case 1:
            case 4:
                this.stateDescription = this.getContext().getResources().getString(R.string.fiori_timeline_state_complete);
                return;
            case 2:
            case 5:
                this.stateDescription = this.getContext().getResources().getString(R.string.fiori_timeline_state_upcoming);
                return;
            case 6:
            case 12:
                this.stateDescription = this.getContext().getResources().getString(R.string.fiori_timeline_state_end);
                return;
            case 9:
            case 10:
                this.stateDescription = this.getContext().getResources().getString(R.string.fiori_timeline_state_in_progress);
                return;
            case 13:
                this.stateDescription = this.getContext().getResources().getString(R.string.fiori_timeline_state_add);
                return;
        }
        this.stateDescription = this.getContext().getResources().getString(R.string.fiori_timeline_state_not_specified);
    }

    /**
     * Stored and forwarded without a reformat; timestamps already set keep their text until the
     * dates or a format change.
     */
    public void setTimeState(TimelineCellView.TimelineTimeState timeState) {
        this.timeState = timeState;
        this.timelineNodeDrawer.setTimeState(timeState);
    }

    /**
     * Uses the same date for start and end, so the swap in updateDates never happens.
     */
    public void setDueDate(Date dueDate) {
        this.updateDates(dueDate, dueDate);
    }

    public void setShouldDisplayDuplicateTimestamp(
            boolean shouldDisplayDuplicateTimestamp) {
        if (this.shouldDisplayDuplicateTimestamp != shouldDisplayDuplicateTimestamp) {
            this.shouldDisplayDuplicateTimestamp = shouldDisplayDuplicateTimestamp;
            requestLayout();
            invalidate();
        }
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
    }

    public void setGroupMode(int groupMode) {
        this.groupMode = groupMode;
    }

    /**
     * Null and equal text are handled as in setAttribute: no change, no relayout.
     */
    public void setRightAttribute(CharSequence rightAttribute) {
        if (TextUtils.equals(this.rightAttribute, rightAttribute)) {
            return;
        }
        this.rightAttribute = rightAttribute;
        updateRightAttributeView();
        rightAttributeView.requestLayout();
        rightAttributeView.invalidate();
    }

    public void setRightAttribute(int rightAttributeId) {
        setRightAttribute(getContext().getText(rightAttributeId));
    }

    /**
     * Picks the disabled or enabled color first, because the layout built next uses the paint's
     * current color. The text is wrapped to the title width and limited to attributeLines lines.
     */
    public final void updateAttributeView() {
        if (!this.isEnabled) {
            this.attributePaint.setColor(
                    this.getContext().getColor(R.color.fiori_timeline_attribute_disabled));
        } else {
            this.attributePaint.setColor(MaterialColors.getColor(this.getContext(), 2130970352, this.getContext().getColor(R.color.object_cell_status)));
        }
        e(this.attribute);
        StaticLayout tempLayout = y(this.attribute, this.attributePaint,
                getTitleWidth(), this.attributeLines, this.lineSpacing);
        this.titleView = A(titleView, tempLayout);
        this.titleView.setPadding(0, 0, 0, 0);
        this.titleView.setGravity(Gravity.CENTER_VERTICAL);
        this.titleView.setContentDescription(this.attribute);
    }

    /**
     * Only caches the text for getContentDescription; the accessibility text built in
     * onInitializeAccessibilityNodeInfo does not use it.
     */
    @Override
    public void setContentDescription(CharSequence description) {
        this.contentDescription = description;
    }

    @Override
    public void setDescriptionLines(int descriptionLines) {
        this.v = descriptionLines;
    }

    public void setChronologyBarType(TimelineLineView.LineType lineType) {
        timelineNodeDrawer.applyLineType(lineType);
    }

    public void setLinePadding(float linePadding) {
        this.timelineNodeDrawer.setLinePadding(linePadding);
    }

    /**
     * Draws the today line only for the two today-without-event time states; all other states draw
     * just what the superclass draws.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (timeState == TimelineCellView.TimelineTimeState.TODAY_NO_EVENT
                || timeState == TimelineCellView.TimelineTimeState.TODAY_ONLY_NO_EVENT) {
            // LAYOUT_DIRECTION_RTL == 1
            boolean rtl = getLayoutDirection() == 1;
            int top;
            // Tall cells pin the line to the today-line top dimension plus half the today node
            // size; shorter ones centre it on the node, e.g. height 100 and nodeHeight 20 give top
            // 40.
            if (getHeight() > (int) getResources().getDimension(R.dimen.fiori_timeline_cell_threshold_height)) {
                top = (int) (getResources().getDimension(R.dimen.fiori_timeline_today_line_top) +
                        (getResources().getDimension(R.dimen.fiori_timeline_today_node_size) / 2));
            } else {
                top = (getHeight() - (int) nodeHeight) / 2;
            }
            // With timestampOffset 10, timestampPadding 8 and decorationWidth 4 the offset is 22
            // while the timestamp shows, else 10. A today node size of 16 then starts the line at
            // 22 + 24 = 46 in left-to-right layout, running to the full width.
            float paddingOffset = timestampOffset + (shouldDisplayTimestamp ? timestampPadding + decorationWidth : 0);
            // Right-to-left layouts mirror the line: it runs from 0 to the width minus the same
            // offset.
            if (rtl) {
                canvas.drawLine(0f, top, (float) (getWidth() - paddingOffset -
                                1.5 * getResources().getDimension(R.dimen.fiori_timeline_today_node_size)),
                        top, todayLinePaint);
            } else {
                canvas.drawLine((float) (paddingOffset + 1.5 * getResources()
                                .getDimension(R.dimen.fiori_timeline_today_node_size)), top, getWidth(),
                        top, todayLinePaint);
            }
        }
    }

    /**
     * Builds the spoken text in one of three shapes: marker label and month, today-no-event label
     * with timestamp and month, or timestamp, month, an optional past or future word and the state
     * description. The disabled word is appended in all three cases.
     */
    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        StringBuilder description = new StringBuilder("");
        if (this.cellType == TimelineCellView.TimelineCellType.MARKER) {
            description = new StringBuilder(this.getContext().getResources().getString(R.string.fiori_timeline_marker));
            description.append(" ");
            description.append(this.month);
        } else if (this.timeState == TimelineCellView.TimelineTimeState.TODAY_NO_EVENT
                || this.timeState == TimelineCellView.TimelineTimeState.TODAY_ONLY_NO_EVENT) {
            description.append(getContext().getResources().getString(R.string.fiori_timeline_today_no_event));
            description.append(" ");
            description.append(this.timestamp);
            description.append(" ");
            description.append(this.month);
        } else {
            description.append(this.timestamp);
            description.append(" ");
            description.append(this.month);
            if (this.timeState == TimelineCellView.TimelineTimeState.PAST) {
                description.append(" ");
                description.append(this.getContext().getResources().
                        getString(R.string.fiori_timeline_past));
            } else if (this.timeState == TimelineCellView.TimelineTimeState.FUTURE) {
                description.append(" ");
                description.append(this.getContext().getResources().
                        getString(R.string.fiori_timeline_future));
            }
            description.append(" ");
            description.append((CharSequence) this.stateDescription);
        }
        if (!this.isEnabled) {
            description.append(" ");
            description.append(this.getContext().getResources().getString(R.string.fiori_timeline_disabled));
        }

        info.setText(description);
    }

    /**
     * A null date, or a TIME type without timeFormat, gives an empty string. TIME prefixes
     * todayLabel for today events and blanks today-without-event cells. For other types a today
     * event shows only todayLabel; otherwise DAY_DATE and DATE use their formats, and any other
     * type prints the day of month, e.g. 5 for the fifth.
     */
    public final String formatTimestamp(Date date) {
        if (date != null) {
            if (this.timestampType == TimelineCellView.TimelineCellTimestampType.TIME) {
                if (this.timeFormat != null) {
                    if (this.timeState == TimelineCellView.TimelineTimeState.TODAY_EVENT || this.timeState == TimelineCellView.TimelineTimeState.TODAY_EVENT_EARLY) {
                        return this.todayLabel + ", " + this.timeFormat.format(date);
                    } else {
                        if (this.timeState == TimelineCellView.TimelineTimeState.TODAY_NO_EVENT || this.timeState == TimelineCellView.TimelineTimeState.TODAY_ONLY_NO_EVENT) {
                            return "";
                        }
                        return this.timeFormat.format(date);
                    }
                }
            } else if (this.timeState == TimelineCellView.TimelineTimeState.TODAY_EVENT || this.timeState == TimelineCellView.TimelineTimeState.TODAY_EVENT_EARLY) {
                return this.todayLabel;
            } else if (this.timestampType == TimelineCellView.TimelineCellTimestampType.DAY_DATE) {
                if (this.dayDateFormat != null) {
                    return this.dayDateFormat.format(date);
                }
            } else if (this.timestampType != TimelineCellView.TimelineCellTimestampType.DATE) {
                return (new SimpleDateFormat("d")).format(date);
            } else if (this.dateFormat != null) {
                return this.dateFormat.format(date);
            }
        }
        return "";
    }

    /**
     * Mirrors updateAttributeView, but sizes the layout to the text itself instead of the title
     * width.
     */
    public final void updateRightAttributeView() {
        if (!this.isEnabled) {
            this.rightAttributePaint.setColor(this.getContext().getColor(R.color.fiori_timeline_attribute_disabled));
        } else {
            this.rightAttributePaint.setColor(MaterialColors.getColor(this.getContext(), 2130970352, this.getContext().getColor(R.color.object_cell_status)));
        }
        e(this.rightAttribute);
        CharSequence attribute = rightAttribute;
        TextPaint paint = this.rightAttributePaint;
        // Width of the whole text on one line, or -1 without text.
        int containerWidth = -1;
        // Sums the per-character widths and rounds up, e.g. widths 3.2 and 4.5 give 7.7, stored as
        // 8.
        if (attribute != null) {
            int len = attribute.length();
            float[] widths = new float[len];
            paint.getTextWidths(attribute.toString(), widths);
            float sum = 0;
            for (int j = 0; j < len; j++) {
                sum += widths[j];
            }
            containerWidth = (int) Math.ceil(sum);
        }
        StaticLayout tempLayout = y(attribute, paint,
                containerWidth, this.attributeLines, this.lineSpacing);
        this.rightAttributeView = A(rightAttributeView, tempLayout);
        this.rightAttributeView.setPadding(0, 0, 0, 0);
        this.rightAttributeView.setGravity(Gravity.CENTER_VERTICAL);
        // Alignment 3 is View.TEXT_ALIGNMENT_TEXT_END.
        this.rightAttributeView.setTextAlignment(3);
        this.rightAttributeView.setContentDescription(this.rightAttribute);
    }

    /**
     * Called by setTimestamp and setTimestampTextAppearance, only while shouldDisplayTimestamp is
     * true, to rebuild timestampView.
     */
    public abstract void updateTimestampView();

    /**
     * Re-runs updateDates, so on a cell with no start date this also sets both dates to the
     * current time.
     */
    public void setTimestampType(TimelineCellView.TimelineCellTimestampType timestampType) {
        this.timestampType = timestampType;
        updateDates(startDate, endDate);
    }

    /**
     * The text is stored even while hidden, but the view is rebuilt only while the timestamp is
     * shown.
     */
    public void setTimestamp(CharSequence timestamp) {
        this.timestamp = timestamp;
        if (this.shouldDisplayTimestamp) {
            updateTimestampView();
            timestampView.requestLayout();
            timestampView.invalidate();
        }
    }

    /**
     * Rebuilds only when a timestamp exists and is shown; otherwise the paint waits for the next
     * setTimestamp.
     */
    public void setTimestampTextAppearance(int timestampTextAppearance) {
        this.timestampPaint = j(timestampTextAppearance);
        if (this.timestamp != null && this.shouldDisplayTimestamp) {
            updateTimestampView();
            timestampView.invalidate();
        }
    }

    /**
     * The cast truncates before the check, so only values of -1 or below are stored as 0; the
     * drawer receives the value as given.
     */
    public void setTimelineLineWidth(float lineWidth) {
        this.timelineLineWidth = (int) lineWidth < 0 ? 0.0F : lineWidth;
        this.timelineNodeDrawer.setWidth(lineWidth);
    }

    @Deprecated
    public void setTodayColor(int color) {
        this.todayPaint.setColor(color);
    }

    public void setTodayLineColor(int color) {
        this.todayLinePaint.setColor(color);
    }

    /**
     * Replaces the paint object itself, so a later setTodayLineColor changes the paint passed
     * here.
     */
    public void setTodayLinePaint(Paint paint) {
        this.todayLinePaint = paint;
    }

    @Deprecated
    public void setTodayPaint(Paint paint) {
        this.todayPaint = paint;
    }

    /**
     * A null start becomes the current time and a null end becomes the start; if the start is
     * later than the end the two are swapped, so startDate is never after endDate. The timestamp
     * is then formatted from the new start.
     */
    public final void updateDates(Date startDate, Date endDate) {
        Calendar now = Calendar.getInstance();
        Date today = now.getTime();
        this.startDate = startDate != null ? startDate : today;
        this.endDate = endDate != null ? endDate : this.startDate;
        if (this.startDate.compareTo(this.endDate) > 0) {
            Date temp = this.startDate;
            this.startDate = this.endDate;
            this.endDate = temp;
        }
        setTimestamp(formatTimestamp(this.startDate));
        // With group mode 0 and no monthFormat, the month keeps its previous text.
        if (groupMode == 0) {
            if (monthFormat != null) setMonth(monthFormat.format(this.startDate));
        } else {
            if (dateHeaderFormat != null) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(this.startDate);
                // Compares year, month and day of month against the same current time used above,
                // so the today prefix shows only when the start date falls on the current calendar
                // day.
                if (cal.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                        && cal.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                        && cal.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)) {
                    setMonth(todayLabel + ", " + dateHeaderFormat.format(this.startDate));
                } else {
                    setMonth(dateHeaderFormat.format(this.startDate));
                }
            }
        }
    }

    /**
     * Passes all arguments to the superclass constructor; the cached formats, paints and dates
     * stay unset until set through the setters or updateDates.
     */
    public TimelineCellBase(Context context, AttributeSet attrs, int defStyle, int labelLayoutId) {
        super(context, attrs, defStyle, labelLayoutId);
        // The timeline preview sets up the headline view before the cell gets a headline.
        headlineView = obtainTextView(headlineView, null);
    }
}
