/*
 * Shows a compact preview of a timeline. It has an optional title, one row of up to two cells on
 * phones or four on tablets, a centred headline when there are no cells, and a full-width band
 * holding a button whose text carries the entry count. buildCells turns the caller's entries into
 * sorted, per-day TimelineEntry copies with time states relative to now, then builds
 * TimelineCellLayout views for a window near today into orderedCellsList. onMeasure attaches and
 * measures those cells and sets columnCount and cellWidth, which onLayout then reads to stack the
 * title, cells or headline, and button from top to bottom. New cells appear only after buildCells
 * has run and a measure pass follows it.
 */
package com.sap.cloud.mobile.fiori.timeline;

import comparators.SwitchComparator;

import sizing.ResponsiveDimension;

import app.timeline.cell.TimelineNodeView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.button.MaterialButton;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils;
import com.sap.cloud.mobile.fiori.indicator.FioriProgressBar;
import com.sap.cloud.mobile.fiori.timeline.views.TimelineCellView;
import com.sap.cloud.mobile.fiori.timeline.views.TimelineCellView.TimelineCellType;
import com.sap.cloud.mobile.fiori.timeline.views.TimelineLineView;

import app.timeline.cell.TimelineCellLayout;

import timeline.TimelineEntry;

import app.styles.StyleableIds;
import com.sap.cloud.mobile.fiori.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class TimelinePreviewView extends ViewGroup {

    /**
     * Set once from the screen query; it selects four columns and a four-cell window on tablets,
     * and two of each on phones.
     */
    public final boolean isTablet;

    /**
     * Recomputed as 4 or 2 in each onMeasure and read by onLayout; it caps how many cells are
     * attached, measured and placed.
     */
    public int columnCount;
    /**
     * Index into orderedCellDataList of the entry the visible window is placed around.
     */
    public int todayIndex;
    /**
     * Every processed entry in display order, including the per-day pieces of multi-day entries;
     * its size is the count put into the button text.
     */
    public final ArrayList<TimelineEntry> orderedCellDataList = new ArrayList<>();
    /**
     * Only the cells inside the visible window, rebuilt on each buildCells; onMeasure attaches
     * them as children.
     */
    public final ArrayList<TimelineCellLayout> orderedCellsList = new ArrayList<>();
    /**
     * Index of the first entry to show; any negative value lets buildCells derive the window from
     * todayIndex. It is read only inside buildCells.
     */
    public int startPosition = -1;
    public boolean showTitle = true;
    /**
     * When false, buildCells marks repeated same-day timestamps as DUPLICATE; onMeasure also
     * passes the flag to each cell.
     */
    public boolean shouldDisplayDuplicateTimestamp = false;
    public boolean showButton = true;
    /**
     * Text for headlineView when there are no cells; when empty, the headline adds no height in
     * onMeasure.
     */
    public CharSequence emptyHeadline;

    /**
     * Width of one column, set in onMeasure from the width left after both side margins; onLayout
     * steps each cell across the row by this amount.
     */
    public int cellWidth;
    public final MaterialButton button;
    public final View backgroundView;
    /**
     * Horizontal inset used for the title, the start of the cell row in onLayout and the button's
     * horizontal padding.
     */
    public final int sidePadding;
    public final AppCompatTextView headlineView;
    public final AppCompatTextView titleView;
    /**
     * Top offset of the title and, when the title is hidden but cells exist, of the cell row.
     */
    public final int titleTopMargin;

    /**
     * Builds the fixed children (headline, title, button) from the same style attributes the cells
     * read later, and sets the view background from a theme colour with a resource fallback.
     */
    public TimelinePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs, 2130970725, R.style.Widget_Fiori_Timeline);

        this.isTablet = ScreenQueries.isTablet(context);

        // Computed once here; it serves both as sidePadding and as the button's first horizontal
        // padding.
        int horizontalMargin = new ResponsiveDimension(context).forWidth(context);
        this.sidePadding = horizontalMargin;

        this.titleTopMargin = (int) getResources().getDimension(R.dimen.fiori_timeline_preview_title_top_margin);

        // Read for the title and button appearances and recycled before the button styling is
        // applied, so any later read must obtain a fresh TypedArray.
        TypedArray typedValuesK = context.obtainStyledAttributes(attrs, StyleableIds.TIMELINE_VIEW, 2130970725, R.style.Widget_Fiori_Timeline);

        this.headlineView = new AppCompatTextView(getContext(), null);
        this.headlineView.setMaxLines(1);
        this.headlineView.setGravity(Gravity.CENTER);
        this.headlineView.setEllipsize(TextUtils.TruncateAt.END);
        this.headlineView.setTextAppearance(2132083650);
        // Goes through the setter so headlineView's text and emptyHeadline start out in step.
        setEmptyHeadline(getResources().getString(R.string.fiori_timeline_preview_empty));
        this.addView(this.headlineView);

        this.titleView = new AppCompatTextView(context, null);
        this.titleView.setText(getResources().getString(R.string.fiori_timeline_preview_title));
        this.titleView.setTextAppearance(typedValuesK.getResourceId(10, 0));

        this.addView(this.titleView);

        this.button = new MaterialButton(context, null);
        this.button.setPadding(horizontalMargin, 0, horizontalMargin, 0);
        this.button.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        // The count is 0 here because no entries are built yet; buildCells sets the text again
        // with the real size.
        this.button.setText(getResources().getString(R.string.fiori_timeline_preview_see_all, this.orderedCellDataList.size()));

        int buttonTextAppearanceId = typedValuesK.getResourceId(4, 0);
        int buttonBackgroundId = typedValuesK.getResourceId(3, 0);
        typedValuesK.recycle();

        this.button.setTextAppearance(buttonTextAppearanceId);
        this.button.setBackgroundResource(buttonBackgroundId);
        this.button.setBackground(null);
        // The button takes no clicks itself, so a tap on it falls through to this view, whose
        // listener setButtonClickListener installs.
        this.button.setClickable(false);

        this.addView(this.button);

        // Not added here; onMeasure adds it on each pass and onLayout sizes it over the whole
        // view.
        this.backgroundView = new View(context);
        this.backgroundView.setBackgroundResource(buttonBackgroundId);

        // MaterialColors.getColor uses the theme attribute's colour when the theme defines one,
        // and this resource colour otherwise.
        int res = getResources().getColor(R.color.timeline_preview_background, null);
        this.setBackgroundColor(MaterialColors.getColor(this.getContext(), 2130970312, res));
    }

    /**
     * True when the first three elements of both arrays match, so both arrays need at least three
     * elements. buildCells uses it on calendar fields and on TimelineEntry.dateParts alike.
     */
    public static boolean isSameDate(int[] firstDate, int[] lastDate) {
        return (firstDate[0] == lastDate[0]) && (firstDate[1] == lastDate[1]) && (firstDate[2] == lastDate[2]);
    }

    /**
     * Moves the five present-tense cell states to their PAST_ counterparts in place. Any other
     * state, including one already in the past set, is left alone, so a second call changes
     * nothing.
     */
    private void setPastTense(TimelineEntry currentEntry) {
        if (currentEntry.cellState == TimelineCellView.TimelineCellState.START) {
            currentEntry.cellState = TimelineCellView.TimelineCellState.PAST_START;
        } else if (currentEntry.cellState == TimelineCellView.TimelineCellState.DONE) {
            currentEntry.cellState = TimelineCellView.TimelineCellState.PAST;
        } else if (currentEntry.cellState == TimelineCellView.TimelineCellState.PROGRESS) {
            currentEntry.cellState = TimelineCellView.TimelineCellState.PAST_PROGRESS;
        } else if (currentEntry.cellState == TimelineCellView.TimelineCellState.UPCOMING) {
            currentEntry.cellState = TimelineCellView.TimelineCellState.PAST_UPCOMING;
        } else if (currentEntry.cellState == TimelineCellView.TimelineCellState.END) {
            currentEntry.cellState = TimelineCellView.TimelineCellState.PAST_END;
        }
    }

    /**
     * A view this group already holds is removed before it is added again. This lets onMeasure
     * call addView on the same cells and on backgroundView every pass, and the re-added view ends
     * up last in the child order.
     */
    @Override
    public final void addView(View child) {
        if (child.getParent() != null) {
            removeView(child);
        }
        super.addView(child);
    }

    /**
     * Rebuilds both lists from timelineEntryList in three stages: copy and split entries into a
     * sorted set, walk the set in order to assign time states, duplicate marks and todayIndex,
     * then create cell views for the visible window. It detaches the previous cells but does not
     * attach the new ones; that happens in the next onMeasure.
     */
    public final void buildCells(Context context, List<TimelineEntry> timelineEntryList) {
        // The TreeSet orders entries by SwitchComparator(2). Of two entries that comparator ranks
        // equal, only the one added first is kept, so the result can hold fewer entries than the
        // input.
        Set<TimelineEntry> orderedSet = new TreeSet<>(new SwitchComparator(2));
        orderedCellDataList.clear();
        todayIndex = 0;

        TimelineCellType cellType = TimelineCellType.PREVIEW;
        for (int i = 0; i < timelineEntryList.size(); i++) {
            // Each input entry is copied into a fresh TimelineEntry, and cellType and every later
            // state change are made on the copies.
            TimelineEntry entry = new TimelineEntry();

            TimelineEntry current = timelineEntryList.get(i);
            entry.copyFrom(current);

            entry.cellType = cellType;

            // Entries spanning several days are split into one entry per day
            if (!entry.startDate.equals(entry.endDate)) {
                Calendar calendarStart = Calendar.getInstance();
                calendarStart.setTime(entry.startDate);

                // Holds the first three calendar fields of the start. The loop below steps the
                // start calendar and refreshes these fields until they match the end's fields.
                int[] timelineStartNums = new int[]{calendarStart.get(1), calendarStart.get(2), calendarStart.get(5)};

                Calendar calendarEnd = Calendar.getInstance();
                calendarEnd.setTime(entry.endDate);

                int[] timelineEndNums = new int[]{calendarEnd.get(1), calendarEnd.get(2), calendarEnd.get(5)};

                int timelineCount = 0;
                // Counts the day steps from start to end. For example, an entry running from the
                // 10th to the 12th takes two steps, so timelineCount is 2.
                while (!isSameDate(timelineStartNums, timelineEndNums)) {
                    calendarStart.add(5, 1);

                    timelineStartNums[0] = calendarStart.get(1);
                    timelineStartNums[1] = calendarStart.get(2);
                    timelineStartNums[2] = calendarStart.get(5);

                    timelineCount++;
                }

                // timelineCount stays 0 when startDate and endDate differ only within one day;
                // such an entry is kept whole with its original range.
                if (timelineCount != 0) {
                    // Emits timelineCount + 1 single-day pieces. With timelineCount 2, j runs from
                    // 1 to 3 and the pieces fall on the 10th, 11th and 12th, each with its start
                    // and end set to the original start moved forward by j - 1 days.
                    for (int j = 1; j <= timelineCount + 1; j++) {
                        TimelineEntry newEntry = new TimelineEntry();
                        newEntry.copyFrom(entry);

                        Calendar calendarStarts = Calendar.getInstance();
                        calendarStarts.setTime(entry.startDate);

                        calendarStarts.add(5, j - 1);

                        Date timelineDate = calendarStarts.getTime();
                        newEntry.setDates(timelineDate, timelineDate);
                        // The title is formatted from the original title, the piece number j and
                        // the total, so the pieces of one entry read differently.
                        newEntry.title = getResources().getString(R.string.fiori_timeline_preview_multiday_title, entry.title, j, timelineCount + 1);

                        newEntry.cellType = cellType;
                        orderedSet.add(newEntry);
                    }
                } else {
                    orderedSet.add(entry);
                }
            } else {
                orderedSet.add(entry);
            }
        }

        // Assign time states relative to now and collapse repeated timestamps
        int[] lastDate = new int[6];

        Iterator<TimelineEntry> iterator = orderedSet.iterator();
        Calendar calendar = Calendar.getInstance();
        // The first three fields of the current date, compared with each entry's dateParts to find
        // today's entries.
        int[] currentDate = new int[]{calendar.get(1), calendar.get(2), calendar.get(5)};

        // Records each entry's timestampType before this loop changes it, at the same index as
        // orderedCellDataList, so the first visible cell can restore it later.
        List<TimelineCellView.TimelineCellTimestampType> timestampTypes = new ArrayList<>();

        // Set at the first entry on today's date or the first entry after now. From then on,
        // entries that share the previous entry's date become FUTURE instead of PAST.
        boolean pastCurrentDateFound = false;
        TimelineEntry lastEntry = null;
        // The branches below set timeState and possibly cellState on newEntry, and may adjust the
        // previous entry. newEntry is then appended, so list indices follow the set's order.
        while (iterator.hasNext()) {
            TimelineEntry newEntry = iterator.next();
            timestampTypes.add(newEntry.timestampType);

            Calendar currentCellCalendar = Calendar.getInstance();
            currentCellCalendar.setTime(newEntry.startDate);

            int[] nextDate = newEntry.dateParts;
            // Same-day branch: newEntry shares its first three dateParts with the entry just
            // before it.
            if (isSameDate(nextDate, lastDate) && lastEntry != null) {
                // While the previous entry holds the today marker and neither entry has a TIME
                // timestamp, the marker moves forward. The previous entry becomes
                // TODAY_EVENT_EARLY and newEntry takes TODAY_EVENT in its past-tense state;
                // todayIndex does not move here.
                if (lastEntry.timeState == TimelineCellView.TimelineTimeState.TODAY_EVENT) {
                    if (lastEntry.timestampType != TimelineCellView.TimelineCellTimestampType.TIME
                            && newEntry.timestampType != TimelineCellView.TimelineCellTimestampType.TIME) {
                        lastEntry.timeState = TimelineCellView.TimelineTimeState.TODAY_EVENT_EARLY;
                        newEntry.timeState = TimelineCellView.TimelineTimeState.TODAY_EVENT;
                        setPastTense(newEntry);
                    }
                } else if (pastCurrentDateFound) {
                    newEntry.timeState = TimelineCellView.TimelineTimeState.FUTURE;
                } else {
                    newEntry.timeState = TimelineCellView.TimelineTimeState.PAST;
                    setPastTense(newEntry);
                }

                // Two TIME entries on one day: equal dateParts at positions 3 and 4 make newEntry
                // a repeat. Otherwise, if the previous entry holds the today marker, the marker
                // moves to newEntry.
                if (lastEntry.timestampType == TimelineCellView.TimelineCellTimestampType.TIME
                        && newEntry.timestampType == TimelineCellView.TimelineCellTimestampType.TIME) {
                    if (nextDate[3] == lastDate[3] && nextDate[4] == lastDate[4]) {
                        if (!shouldDisplayDuplicateTimestamp) {
                            newEntry.timestampType = TimelineCellView.TimelineCellTimestampType.DUPLICATE;
                        }
                        // A repeated time also has its end reset to its start, whether or not it
                        // is marked DUPLICATE.
                        newEntry.setDates(newEntry.startDate, newEntry.startDate);
                    } else if (lastEntry.timeState == TimelineCellView.TimelineTimeState.TODAY_EVENT) {
                        lastEntry.timeState = TimelineCellView.TimelineTimeState.TODAY_EVENT_EARLY;
                        newEntry.timeState = TimelineCellView.TimelineTimeState.TODAY_EVENT;

                        if (currentCellCalendar.compareTo(calendar) <= 0) {
                            setPastTense(newEntry);
                            todayIndex = orderedCellDataList.size();
                        }
                    }
                } else {
                    // Same-day entries that are not both TIME count as repeats. newEntry is marked
                    // DUPLICATE unless duplicates are to be shown, and its end is reset to its
                    // start.
                    if (!shouldDisplayDuplicateTimestamp) {
                        newEntry.timestampType = TimelineCellView.TimelineCellTimestampType.DUPLICATE;
                    }
                    newEntry.setDates(newEntry.startDate, newEntry.startDate);
                }
            } else if (!pastCurrentDateFound && isSameDate(nextDate, currentDate)) {
                newEntry.timeState = TimelineCellView.TimelineTimeState.TODAY_EVENT;
                // A non-TIME entry, or a TIME entry at or before now, is shown in past tense; a
                // later TIME entry today keeps its present-tense state.
                if (newEntry.timestampType != TimelineCellView.TimelineCellTimestampType.TIME
                        || currentCellCalendar.compareTo(calendar) <= 0) {
                    setPastTense(newEntry);
                }

                todayIndex = orderedCellDataList.size();
                pastCurrentDateFound = true;
            } else if (pastCurrentDateFound || currentCellCalendar.compareTo(calendar) <= 0) {
                if (currentCellCalendar.compareTo(calendar) < 0) {
                    newEntry.timeState = TimelineCellView.TimelineTimeState.PAST;
                    setPastTense(newEntry);
                } else if (currentCellCalendar.compareTo(calendar) > 0) {
                    newEntry.timeState = TimelineCellView.TimelineTimeState.FUTURE;
                }
            } else {
                // No entry fell on today, so the first entry after now becomes FUTURE and
                // todayIndex. For example, with entries yesterday, tomorrow and next week,
                // todayIndex is 1.
                newEntry.timeState = TimelineCellView.TimelineTimeState.FUTURE;
                todayIndex = orderedCellDataList.size();
                pastCurrentDateFound = true;
            }

            orderedCellDataList.add(newEntry);
            lastEntry = newEntry;
            lastDate = nextDate;
        }

        // Skipped for an empty result, so no orderType is set when there are zero entries.
        if (orderedCellDataList.size() > 0) {
            orderedCellDataList.get(0).orderType = TimelineCellView.TimelineOrderType.FIRST;
            ((TimelineEntry) MetadataUtils.getFromEnd(orderedCellDataList, 1)).orderType = TimelineCellView.TimelineOrderType.LAST;
        }

        // The count passed to the button text includes every per-day piece, so a three-day entry
        // adds three.
        button.setText(getResources().getString(R.string.fiori_timeline_preview_see_all, orderedCellDataList.size()));

        // Old cells are detached here; the new ones are attached only in onMeasure.
        for (TimelineCellLayout oldCell : orderedCellsList) {
            removeView(oldCell);
        }
        orderedCellsList.clear();

        // With no explicit start position, the window opens one cell before today on phones and
        // two before on tablets, clamped at 0. For example, todayIndex 5 on a phone shows cells 4
        // and 5. todayIndex starts at 0 on each buildCells, so it stays 0 when no entry reaches a
        // branch that sets it.
        int firstVisibleCellIndex = startPosition < 0 ? Math.max(0, todayIndex - (isTablet ? 2 : 1)) : startPosition;
        // The window end is exclusive, and the loop also stops at the list size. For example, on a
        // tablet with 10 entries and todayIndex 9, the first index is 7 and the end is 11, so
        // cells 7, 8 and 9 are built. A startPosition past the end builds no cells and leaves the
        // empty headline showing.
        int lastVisibleCellIndex = firstVisibleCellIndex + (isTablet ? 4 : 2);
        for (int i = firstVisibleCellIndex; i < lastVisibleCellIndex && i < orderedCellDataList.size(); i++) {
            // Each cell first gets the detailed defaults read from the styled attributes, then
            // preview styling, and finally this entry's data. Later setters win over earlier ones.
            TimelineCellLayout cellView = new TimelineCellLayout(context, null, 2130970725, R.style.Widget_Fiori_Timeline);

            cellView.numLines = 1;
            cellView.shouldDisplayTimestamp = true;
            cellView.shouldDisplayDuplicateTimestamp = false;
            cellView.shouldDisplayDecoration = true;
            cellView.isEnabled = true;
            cellView.cellViews = new ArrayList<>();
            cellView.auxViews = new ArrayList<>(Arrays.asList(0, 0));
            cellView.textAppearances = new ArrayList<>(Arrays.asList(0, 0));

            // Two fresh TypedArrays, one per styleable set, both read with the same default style
            // and recycled before any setter runs.
            TypedArray cellTypedValuesK = cellView.getContext().obtainStyledAttributes(null, StyleableIds.TIMELINE_VIEW, 2130970725, R.style.Widget_Fiori_Timeline);
            TypedArray cellTypedValuesM = cellView.getContext().obtainStyledAttributes(null, StyleableIds.TIMELINE_CELL_VIEW, 2130970725, R.style.Widget_Fiori_Timeline);

            cellView.rightPadding = cellTypedValuesK.getInt(8, 3);
            cellView.descriptionText = cellTypedValuesK.getText(0);
            cellView.bottomPadding = cellTypedValuesK.getResourceId(2, 0);
            cellView.titleText = cellTypedValuesK.getText(12);
            cellView.minWidth = cellTypedValuesK.getResourceId(13, 0);
            cellView.topPadding = cellTypedValuesK.getInt(1, 1);
            cellView.maxWidth = cellTypedValuesK.getResourceId(15, 0);
            cellView.minHeight = cellTypedValuesK.getResourceId(10, 0);
            cellView.maxHeight = cellTypedValuesK.getInt(16, MaterialColors.getColor(cellView.getContext(), 2130970354, cellView.getContext().getColor(R.color.fiori_timeline_today)));
            cellView.extraFlags = cellTypedValuesK.getInt(17, MaterialColors.getColor(cellView.getContext(), 2130970354, cellView.getContext().getColor(R.color.fiori_timeline_today)));
            // Each format pattern falls back to a built-in pattern string when the theme leaves
            // the attribute unset.
            cellView.labelText = cellTypedValuesK.getString(5);
            cellView.labelText = cellView.labelText == null ? "d" : cellView.labelText;
            cellView.secondaryLabel = cellTypedValuesK.getString(14);
            cellView.secondaryLabel = cellView.secondaryLabel == null ? "h:mm a" : cellView.secondaryLabel;
            cellView.tertiaryLabel = cellTypedValuesK.getString(7);
            cellView.tertiaryLabel = cellView.tertiaryLabel == null ? "EEE\nd" : cellView.tertiaryLabel;
            cellView.fallbackLabel = cellTypedValuesK.getString(9);
            cellView.fallbackLabel = cellView.fallbackLabel == null ? "MMMM y" : cellView.fallbackLabel;
            cellView.defaultLabel = cellTypedValuesK.getString(6);
            cellView.defaultLabel = cellView.defaultLabel == null ? "MMMM d, y" : cellView.defaultLabel;
            cellView.isHighlighted = cellTypedValuesM.getBoolean(20, false);

            cellTypedValuesK.recycle();
            cellTypedValuesM.recycle();

            cellView.todayLabel = cellView.getResources().getString(R.string.fiori_timeline_today);

            cellView.setCellType(TimelineCellType.DETAILED);
            cellView.setDescriptionLines(cellView.rightPadding);
            cellView.setAttributeLines(cellView.topPadding);
            cellView.setAttributeTextAppearance(cellView.bottomPadding);
            cellView.setRightAttributeTextAppearance(cellView.minWidth);
            CharSequence descriptionTextCell = cellView.descriptionText;
            if (descriptionTextCell != null) {
                cellView.setAttribute(descriptionTextCell);
            }
            CharSequence rightAttributeTextCell = cellView.titleText;
            if (rightAttributeTextCell != null) {
                cellView.setRightAttribute(rightAttributeTextCell);
            }
            cellView.setViewTextAppearance(cellView.bottomPadding, 0);
            cellView.setViewTextAppearance(cellView.bottomPadding, 1);
            cellView.setTimestampTextAppearance(cellView.maxWidth);
            cellView.setMonthTextAppearance(cellView.minHeight);
            cellView.setDateFormat(cellView.labelText);
            cellView.setTimeFormat(cellView.secondaryLabel);
            cellView.setDayDateFormat(cellView.tertiaryLabel);
            cellView.setMonthFormat(cellView.fallbackLabel);
            cellView.setDateHeaderFormat(cellView.defaultLabel);

            // A placeholder date and DATE timestamp type for the new cell; updateDates and
            // setTimestampType further down replace them with the entry's values.
            cellView.setDueDate(Calendar.getInstance().getTime());
            cellView.setTimestampType(TimelineCellView.TimelineCellTimestampType.DATE);
            cellView.setPreserveDetailImageSpacing(cellView.isHighlighted);

            cellView.contentPadding = cellView.getResources().getDimension(R.dimen.fiori_timeline_content_padding);
            cellView.contentSpacing = cellView.getResources().getDimension(R.dimen.fiori_timeline_content_spacing);
            cellView.lineSpacing = cellView.getResources().getDimension(R.dimen.fiori_timeline_attribute_line_spacing);
            cellView.decorationWidth = cellView.getResources().getDimension(R.dimen.fiori_timeline_decoration_width);
            cellView.spacing = cellView.getResources().getDimension(R.dimen.fiori_timeline_timestamp_line_spacing);
            cellView.getResources().getDimension(R.dimen.fiori_timeline_headline_spacing);
            cellView.titleSpacing2 = cellView.getResources().getDimension(R.dimen.fiori_timeline_month_line_spacing);
            cellView.getResources().getDimension(R.dimen.fiori_timeline_subheadline_spacing);
            cellView.timestampOffset = ScreenQueries.sideMargin(cellView.getContext());
            ScreenQueries.sideMargin(cellView.getContext());
            cellView.getResources().getDimension(R.dimen.fiori_timeline_preview_title_top_margin);
            cellView.getResources().getDimension(R.dimen.fiori_timeline_cell_end_padding);
            cellView.timestampPadding = cellView.getResources().getDimension(R.dimen.fiori_timeline_timestamp_padding);
            cellView.getResources().getDimension(R.dimen.fiori_timeline_cell_vertical_padding);
            cellView.getResources().getDimension(R.dimen.fiori_timeline_cell_top_padding);
            cellView.getResources().getDimension(R.dimen.fiori_timeline_cell_bottom_padding);
            cellView.getResources().getDimension(R.dimen.fiori_timeline_preview_band_height);
            cellView.getResources().getDimension(R.dimen.fiori_timeline_cell_threshold_height);
            cellView.nodeHeight = cellView.getResources().getDimension(R.dimen.fiori_timeline_today_line_width);
            cellView.getResources().getDimension(R.dimen.fiori_timeline_cell_min_height);
            // Status colour from the theme with a resource fallback. Attribute text views use it
            // as their text colour when their slot has no colour of its own.
            cellView.leftPadding = MaterialColors.getColor(cellView.getContext(), 2130970352, cellView.getResources().getColor(R.color.object_cell_status, cellView.getContext().getTheme()));
            cellView.getResources().getDimension(R.dimen.fiori_timeline_icon_spacing);
            cellView.getResources().getDimension(R.dimen.fiori_timeline_icon_size);
            cellView.getResources().getDimension(R.dimen.fiori_timeline_status_spacing);
            cellView.getResources().getDimension(R.dimen.fiori_timeline_status_size);
            // todayPaint fills with the colour stored in maxHeight; todayLinePaint strokes with
            // the colour in extraFlags at the width stored in nodeHeight.
            cellView.todayPaint = new Paint();
            cellView.todayPaint.setStyle(Paint.Style.FILL);
            cellView.todayPaint.setAntiAlias(true);
            cellView.todayPaint.setColor(cellView.maxHeight);
            cellView.todayLinePaint = new Paint();
            cellView.todayLinePaint.setStyle(Paint.Style.STROKE);
            cellView.todayLinePaint.setAntiAlias(true);
            cellView.todayLinePaint.setStrokeWidth(cellView.nodeHeight);
            cellView.todayLinePaint.setColor(cellView.extraFlags);
            cellView.setImportantForAccessibility(1);
            cellView.setFocusable(true);
            int res = cellView.getResources().getColor(R.color.timeline_preview_background, cellView.getContext().getTheme());
            cellView.setBackgroundColor(MaterialColors.getColor(cellView.getContext(), 2130970312, res));

            // A blank content view is attached. The ripple set as the cell's foreground here is
            // cleared again further down by setForeground(null).
            View tempView = new View(context);
            cellView.contentView = tempView;
            ColorStateList stateList = new ColorStateList(new int[][]{new int[0]}, new int[]{MaterialColors.getColor(context, 2130970308, cellView.getResources().getColor(R.color.fiori_timeline_ripple, cellView.getContext().getTheme()))});
            RippleDrawable rippleDrawable = new RippleDrawable(stateList, null, null);
            cellView.setForeground(rippleDrawable);

            cellView.addChildView(tempView);

            // Decoration view coloured from the theme, with the banner background colour as
            // fallback.
            tempView = new View(context);
            cellView.decorationView = tempView;
            tempView.setBackgroundColor(MaterialColors.getColor(context, 2130970322, cellView.getResources().getColor(R.color.banner_background, cellView.getContext().getTheme())));

            cellView.addChildView(tempView);

            // Node view drawn inside the cell. Node and line colours default to the same theme
            // colour; the node colour becomes the past-line colour and the line colour becomes the
            // future-line colour.
            TimelineNodeView nodeView = new TimelineNodeView(context, null, 2130970725, 2132083970);

            nodeView.timelineNodeVisibility = 0;
            nodeView.startLineVisibility = 0;
            nodeView.endLineVisibility = 0;

            TypedArray timelineNodeTypedValuesK = nodeView.getContext().obtainStyledAttributes(null, StyleableIds.TIMELINE_NODE_VIEW, 2130970725, 2132083970);
            int defaultColor = nodeView.getContext().getColor(R.color.fiori_attachment_remove_tint);
            int nodeColorValue = MaterialColors.getColor(nodeView.getContext(), 2130970314, defaultColor);

            nodeView.nodeColor = timelineNodeTypedValuesK.getColor(6, nodeColorValue);
            nodeView.lineColor = timelineNodeTypedValuesK.getColor(0, nodeColorValue);

            nodeView.nodeRadius = timelineNodeTypedValuesK.getDimensionPixelSize(5, (int) nodeView.getResources().getDimension(R.dimen.fiori_timeline_node_size));
            nodeView.lineWidth = timelineNodeTypedValuesK.getDimensionPixelSize(3, (int) nodeView.getResources().getDimension(R.dimen.fiori_timeline_line_width));

            // An attribute value of 1, or an unset attribute, gives a vertical line; any other
            // value gives a horizontal one.
            nodeView.secondaryOrientation = timelineNodeTypedValuesK.getInt(1, 1) == 1 ? TimelineLineView.LineOrientation.VERTICAL : TimelineLineView.LineOrientation.HORIZONTAL;
            nodeView.lineHeight = timelineNodeTypedValuesK.getDimensionPixelSize(2, (int) nodeView.getResources().getDimension(R.dimen.fiori_timeline_line_padding));

            timelineNodeTypedValuesK.recycle();

            nodeView.setState(TimelineCellView.TimelineCellState.NOT_SPECIFIED);
            nodeView.width = nodeView.getResources().getDimension(R.dimen.fiori_timeline_node_view_width);
            nodeView.setNodeSize(nodeView.nodeRadius);
            nodeView.setLineSize(nodeView.lineWidth);
            nodeView.setLineOrientation(nodeView.secondaryOrientation);
            nodeView.setLinePadding(nodeView.lineHeight);

            nodeView.pastLineColor = nodeView.nodeColor;
            nodeView.futureLineColor = nodeView.lineColor;
            nodeView.setStartLine(nodeView.lineColor);
            nodeView.setEndLine(nodeView.lineColor);

            cellView.timelineNodeDrawer = nodeView;
            nodeView.setIsPreview(false);
            cellView.addChildView(nodeView);

            // Indeterminate progress bar drawn with the timeline progress drawable.
            FioriProgressBar progressBar = new FioriProgressBar(context, null);
            progressBar.setIndeterminate(true);
            progressBar.setIndeterminateDrawable(context.getDrawable(R.drawable.fiori_timeline_progress));

            cellView.addChildView(progressBar);

            cellView.setState(TimelineCellView.TimelineCellState.NOT_SPECIFIED);
            cellView.setTimeState(TimelineCellView.TimelineTimeState.FUTURE);
            cellView.setOrderType(TimelineCellView.TimelineOrderType.MIDDLE);

            // Preview pass: a third TypedArray supplies the preview headline and timestamp
            // appearances and shorter day and month patterns. The preview spacing dimensions then
            // replace the detailed ones set above.
            TypedArray typedValuesK = cellView.getContext().obtainStyledAttributes(null, StyleableIds.TIMELINE_VIEW, 2130970725, R.style.Widget_Fiori_Timeline);

            cellView.layoutMode = 2;

            cellView.setHeadlineTextAppearance(typedValuesK.getResourceId(11, 0));
            cellView.setTimestampTextAppearance(typedValuesK.getResourceId(10, 0));

            cellView.subtitleLabel = typedValuesK.getString(7);
            cellView.subtitleLabel = cellView.subtitleLabel == null ? "EEE d" : cellView.subtitleLabel;
            cellView.timestampLabel = typedValuesK.getString(9);
            cellView.timestampLabel = cellView.timestampLabel == null ? "MMM " : cellView.timestampLabel;

            cellView.setDayDateFormat(cellView.subtitleLabel);
            cellView.setMonthFormat(cellView.timestampLabel);

            cellView.topSpacing = cellView.getResources().getDimension(R.dimen.fiori_timeline_preview_node_top_spacing);
            cellView.bottomSpacing = cellView.getResources().getDimension(R.dimen.fiori_timeline_preview_node_bottom_spacing);
            cellView.decorationWidth = cellView.getResources().getDimension(R.dimen.fiori_timeline_preview_decoration_width);
            cellView.getResources().getDimension(R.dimen.fiori_timeline_preview_content_spacing);
            cellView.contentPadding = cellView.getResources().getDimension(R.dimen.fiori_timeline_preview_content_padding);

            // The node switches from detailed to preview drawing only after the cell's preview
            // dimensions are in place.
            nodeView.setIsPreview(true);
            cellView.setCellType(cellType);
            typedValuesK.recycle();

            cellView.setForeground(null);
            cellView.setImportantForAccessibility(1);
            cellView.setFocusable(true);

            cellView.headlineView.setImportantForAccessibility(2);
            cellView.timestampView.setImportantForAccessibility(2);

            // Entry data is applied last, so it overrides the defaults above: type, state, line
            // flags, title, timestamp type, time and order state, and dates. Description,
            // attribute, right attribute and detail image are all cleared.
            TimelineEntry cellData = orderedCellDataList.get(i);

            cellView.setCellType(cellData.cellType);
            cellView.setState(cellData.cellState);

            cellView.setShouldDisplayDecoration(cellData.showTopLine);
            cellView.setIsEnabled(cellData.showBottomLine);

            cellView.setTimelineNode(null);
            cellView.setNodeSize(-1.0f);

            cellView.setHeadline(cellData.title);

            cellView.setDescriptionLines(3);
            cellView.setDescription(null);

            cellView.setAttributeLines(1);
            cellView.setAttribute(null);

            cellView.setRightAttribute(null);
            cellView.setIconColor(0);

            // Fills the two attribute slots from cellData.headers: a CharSequence goes into a
            // TextView and a Drawable into an ImageView, reusing the slot's view when it has the
            // right type. headers and counts must hold at least two elements, and subtitles too
            // when a Drawable is given. counts needs non-null values at both indices, since each
            // is unboxed to an int.
            for (int j = 0; j < 2; j++) {
                Object attributeObject = cellData.headers.get(j);
                if (attributeObject instanceof CharSequence) {
                    CharSequence charSequence = (CharSequence) attributeObject;
                    if (j >= 0 && j < 2) {
                        TextView currentView = null;
                        // A slot holding a view of the other type is emptied so that a view of the
                        // right type is made. A list shorter than the slot is padded with nulls up
                        // to it.
                        if (cellView.cellViews.size() > j) {
                            View view = cellView.cellViews.get(j);
                            if (view instanceof TextView) {
                                currentView = (TextView) view;
                            } else {
                                cellView.cellViews.set(j, null);
                            }
                        } else {
                            for (int k = cellView.cellViews.size(); k <= j; k++) {
                                cellView.cellViews.add(null);
                            }
                        }
                        // Non-empty text gets a view, created single-line and end-ellipsized when
                        // needed, and attached to the cell once. Empty text detaches an existing
                        // view, which is still updated below.
                        if (!TextUtils.isEmpty(charSequence)) {
                            if (currentView == null) {
                                currentView = new AppCompatTextView(cellView.getContext(), null);
                                currentView.setLines(1);
                                currentView.setEllipsize(TextUtils.TruncateAt.END);
                            }
                            cellView.cellViews.set(j, currentView);
                            if (!cellView.hasChildView(currentView)) {
                                cellView.addView(currentView);
                            }
                        } else if (currentView != null) {
                            cellView.removeView(currentView);
                        }
                        // Text colour comes from the slot's stored colour in auxViews, or from the
                        // status colour when that is 0. The view is half transparent when the
                        // cell's isEnabled field is false.
                        if (currentView != null) {
                            if (cellView.textAppearances.get(j) != 0) {
                                currentView.setTextAppearance(cellView.textAppearances.get(j));
                            }
                            if (cellView.auxViews.get(j) != 0) {
                                currentView.setTextColor(cellView.auxViews.get(j));
                            } else {
                                currentView.setTextColor(cellView.leftPadding);
                            }
                            currentView.setAlpha(cellView.isEnabled ? 1.0f : 0.5f);
                            currentView.setText(charSequence);
                        }
                    }
                } else if (attributeObject instanceof Drawable) {
                    // subtitles supplies the image's content description at the same index.
                    Drawable drawable = (Drawable) attributeObject;
                    CharSequence description = cellData.subtitles.get(j);
                    if (j >= 0 && j < 2) {
                        ImageView currentView = null;
                        if (cellView.cellViews.size() > j) {
                            View view = cellView.cellViews.get(j);
                            if (view instanceof ImageView) {
                                currentView = (ImageView) view;
                            } else {
                                cellView.cellViews.set(j, null);
                            }
                        } else {
                            for (int k = cellView.cellViews.size(); k <= j; k++) {
                                cellView.cellViews.add(null);
                            }
                        }
                        if (drawable != null) {
                            if (currentView == null) {
                                currentView = new ImageView(cellView.getContext());
                            }
                            cellView.cellViews.set(j, currentView);
                            if (!cellView.hasChildView(currentView)) {
                                cellView.addView(currentView);
                            }
                        } else if (currentView != null) {
                            cellView.removeView(currentView);
                        }
                        if (currentView != null) {
                            currentView.setImageDrawable(drawable);
                            currentView.setContentDescription(description);
                            // A non-zero stored slot colour also tints the drawable itself.
                            if (drawable != null && cellView.auxViews.get(j) != 0) {
                                drawable.setTint(cellView.auxViews.get(j));
                            }
                            currentView.setAlpha(cellView.isEnabled ? 1.0f : 0.5f);
                        }
                    }
                }
                // The entry's count colour for this slot is stored in auxViews, and a non-zero one
                // is applied at once. It becomes the text colour of a TextView or an SRC_ATOP
                // colour filter on an ImageView; a count of 0 leaves the colour set above.
                Integer num = cellData.counts.get(j);
                int color = num;
                if (j >= 0 && j < 2) {
                    cellView.auxViews.set(j, num);
                    if (color != 0 && cellView.cellViews.size() > j) {
                        View view2 = cellView.cellViews.get(j);
                        if (view2 instanceof TextView) {
                            ((TextView) view2).setTextColor(color);
                        } else if (view2 instanceof ImageView) {
                            ((ImageView) view2).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                        }
                    }
                }
            }

            // timestampType may be DUPLICATE from the walk above; the first visible cell gets its
            // recorded type back further down.
            cellView.setTimestampType(cellData.timestampType);

            cellView.setTimeState(cellData.timeState);
            cellView.setOrderType(cellData.orderType);

            cellView.setDateFormat((DateFormat) null);
            cellView.setTimeFormat((DateFormat) null);
            cellView.setDayDateFormat((DateFormat) null);
            cellView.setMonthFormat((DateFormat) null);
            cellView.setDateHeaderFormat((DateFormat) null);
            cellView.setGroupMode(0);

            // Dates come from the entry; for per-day pieces and repeats, start and end are the
            // same instant.
            cellView.updateDates(cellData.startDate, cellData.endDate);

            cellView.setDetailImage(null);
            cellView.setDetailImageCharacter(null);

            cellView.setImageOutlineShape(0);
            cellView.setPreserveDetailImageSpacing(false);
            cellView.setContentDescription(null);

            // The first visible cell shows its own timestamp even if it repeats the previous one
            if (i == firstVisibleCellIndex && orderedCellDataList.get(i).timestampType == TimelineCellView.TimelineCellTimestampType.DUPLICATE)
                cellView.setTimestampType(timestampTypes.get(i));

            int cellCount = orderedCellDataList.size();
            // The last entry overall, or a lone entry, draws no chronology line; every other cell
            // draws END_ONLY. For example, with three entries, cells 0 and 1 get END_ONLY and cell
            // 2 gets NO_LINE.
            cellView.setChronologyBarType(cellCount == 1 ? TimelineLineView.LineType.NO_LINE : (i == cellCount - 1 ? TimelineLineView.LineType.NO_LINE : TimelineLineView.LineType.END_ONLY));
            orderedCellsList.add(cellView);
        }
    }

    /** {@link #buildCells} under the name the app's approval flow preview calls. */
    public final void b(Context context, List<TimelineEntry> timelineEntryList) {
        buildCells(context, timelineEntryList);
    }

    public CharSequence getEmptyHeadline() {
        return this.emptyHeadline;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it show in the next
     * measure and layout.
     */
    public List<TimelineEntry> getOrderedCellDataList() {
        return orderedCellDataList;
    }

    public List<TimelineCellLayout> getOrderedCellsList() {
        return orderedCellsList;
    }

    /**
     * Stacks the children top to bottom: the title, then the cell row or the empty headline, then
     * the button band, with backgroundView spanning the whole view. It uses columnCount, cellWidth
     * and the measured sizes from the last onMeasure, so it relies on that pass having seen the
     * current cell list.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int width = getWidth();
        // The band height serves as the gap before the cells when the title shows, and as the
        // button's height.
        int spacing = (int) getResources().getDimension(R.dimen.fiori_timeline_preview_band_height);

        backgroundView.layout(0, 0, getWidth(), getHeight());

        int y;
        // With a title, the cells start one band height down; without a title they start at
        // titleTopMargin, or at 0 when there are no cells.
        if (showTitle) {
            titleView.layout(sidePadding, titleTopMargin, width - sidePadding, titleTopMargin + titleView.getMeasuredHeight());
            y = spacing;
        } else if (orderedCellsList.size() > 0) {
            titleView.layout(0, 0, 0, 0);
            y = titleTopMargin;
        } else {
            titleView.layout(0, 0, 0, 0);
            y = 0;
        }

        // Empty preview: the headline is centred horizontally at y using its measured width, and y
        // then moves below it.
        if (orderedCellsList.isEmpty()) {
            int headlineLeft = (getMeasuredWidth() - headlineView.getMeasuredWidth()) / 2;
            int headlineBottom = y + headlineView.getMeasuredHeight();
            headlineView.layout(headlineLeft, y, headlineLeft + headlineView.getMeasuredWidth(), headlineBottom);
            y = headlineBottom;
        }

        int cellsBottom = 0;

        int left = sidePadding;
        int right = width - left;

        // Cells go left to right, or leftward from the right edge in right-to-left layouts. Each
        // is exactly cellWidth wide and top-aligned at y, and cellsBottom ends as the tallest
        // cell's height.
        for (int index = 0; index < columnCount && index < orderedCellsList.size(); index++) {
            TimelineCellLayout child = orderedCellsList.get(index);
            int childHeight = child.getMeasuredHeight();
            if (rtl) {
                child.layout(right - cellWidth, y, right, y + childHeight);
                right -= cellWidth;
            } else {
                child.layout(left, y, left + cellWidth, y + childHeight);
                left += cellWidth;
            }

            cellsBottom = Math.max(cellsBottom, childHeight);
        }

        if (orderedCellsList.size() > 0) {
            y += cellsBottom;
        }

        if (showButton) {
            // The vertical padding centres the button text in the band. For example, a 48 px band
            // and 14 px text give (48 - 14) / 2 = 17 px at top and bottom.
            int padding = (int) (spacing - button.getTextSize()) / 2;
            button.setPadding(sidePadding, padding, sidePadding, padding);
            button.layout(0, y, width, y + spacing);
        } else {
            // Hidden parts are laid out at zero size rather than removed.
            button.layout(0, 0, 0, 0);
        }
    }

    /**
     * Sets columnCount and cellWidth, attaches up to columnCount cells as children and sums the
     * height. The height is the title band or top margin, plus the tallest cell or the headline,
     * plus the button band when shown. Its addView and removeView calls change the child list on
     * every pass.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        columnCount = isTablet ? 4 : 2;
        // For example, a width of 1080 with a side margin of 48 on a phone gives (1080 - 96) / 2 =
        // 492 px per column; integer division drops any remainder.
        cellWidth = (widthSize - (ScreenQueries.sideMargin(this.getContext()) * 2)) / columnCount;

        int cellsBottom;
        if (showTitle) {
            titleView.measure(widthMeasureSpec, heightMeasureSpec);
            cellsBottom = (int) getResources().getDimension(R.dimen.fiori_timeline_preview_band_height);
        } else if (orderedCellsList.size() > 0) {
            cellsBottom = titleTopMargin;
        } else {
            cellsBottom = 0;
        }

        int maxViewHeight = 0;
        for (int index = 0; index < columnCount && index < orderedCellsList.size(); index++) {
            TimelineCellLayout child = orderedCellsList.get(index);

            // The cell gets the column width and the current duplicate flag before it is measured.
            child.setCellWidth(cellWidth);
            child.setShouldDisplayDuplicateTimestamp(shouldDisplayDuplicateTimestamp);

            // Cells are attached here; a cell attached on an earlier pass is detached and added
            // again.
            this.addView(child);

            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            // Children are measured against the parent spec, less twice the side margin in width
            // and this view's vertical padding in height, using the layout params the cell carries
            // after addView.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, 2 * ScreenQueries.sideMargin(this.getContext()), layoutParams.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), layoutParams.height);

            MeasureSpec.getMode(childWidthSpec);
            MeasureSpec.getMode(childHeightSpec);

            child.measure(childWidthSpec, childHeightSpec);

            maxViewHeight = Math.max(maxViewHeight, child.getMeasuredHeight());
        }

        // Cells take precedence. The headline is measured only when there are no cells and
        // emptyHeadline is non-empty, and never wider than the configured maximum width.
        if (orderedCellsList.size() > 0) {
            cellsBottom += maxViewHeight;
        } else if (TextUtils.isEmpty(emptyHeadline)) {
            // Nothing to add
        } else {
            int headlineWidthSpec = MeasureSpec.makeMeasureSpec((int) getResources().getDimension(R.dimen.fiori_timeline_preview_empty_headline_max_width), MeasureSpec.AT_MOST);
            int headlineHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            headlineView.measure(headlineWidthSpec, headlineHeightSpec);
            cellsBottom += headlineView.getMeasuredHeight();
        }

        // Adds one band height for the button when it is shown; the resolved size is never below
        // the suggested minimum width and height.
        int resolvedHeight = showButton ? cellsBottom + (int) getResources().getDimension(R.dimen.fiori_timeline_preview_band_height) : cellsBottom;
        setMeasuredDimension(resolveSizeAndState(Math.max(widthSize, getSuggestedMinimumWidth()), widthMeasureSpec, MeasureSpec.EXACTLY),
                resolveSizeAndState(Math.max(resolvedHeight, getSuggestedMinimumHeight()), heightMeasureSpec, MeasureSpec.EXACTLY));

        // Re-adding backgroundView moves it to the end of the child order on each pass.
        removeView(backgroundView);
        addView(backgroundView);
    }

    /**
     * The listener goes on the whole preview, since the button itself takes no clicks.
     */
    public void setButtonClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    /**
     * Updates the stored text and headlineView together; the next measure pass uses the new text,
     * and an empty value gives the headline no height.
     */
    public void setEmptyHeadline(CharSequence headline) {
        this.emptyHeadline = headline;
        headlineView.setText(headline);
        headlineView.requestLayout();
        headlineView.invalidate();
    }

    /**
     * Requests layout only when the value changes. The flag reaches each cell in onMeasure, but
     * DUPLICATE marks already set by buildCells stay until it runs again.
     */
    public void setShouldDisplayDuplicateTimestamp(boolean shouldDisplay) {
        if (shouldDisplayDuplicateTimestamp != shouldDisplay) {
            shouldDisplayDuplicateTimestamp = shouldDisplay;
            requestLayout();
            invalidate();
        }
    }

    /**
     * Only a changed value triggers a new layout, which adds or drops the button band in both
     * measure and layout.
     */
    public void setShowButton(boolean showButton) {
        if (this.showButton != showButton) {
            this.showButton = showButton;
            requestLayout();
            invalidate();
        }
    }

    /**
     * Only a changed value triggers a new layout, which switches the cells between starting one
     * band down and starting at titleTopMargin.
     */
    public void setShowTitle(boolean showTitle) {
        if (this.showTitle != showTitle) {
            this.showTitle = showTitle;
            requestLayout();
            invalidate();
        }
    }

    /**
     * No layout is requested; the value takes effect on the next buildCells, and a negative value
     * brings back the automatic window.
     */
    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }
}
