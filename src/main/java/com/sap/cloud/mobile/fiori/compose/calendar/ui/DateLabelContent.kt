/*
 * Lays out one day cell as a column that holds a Box, where a round outer surface with an inner
 * surface is overlaid by the day label. One condition, an OTHER-type calendar with no
 * onDateSelected callback, picks a compact layout. The compact layout has spacers above and below,
 * compact surface sizes, no label offset and no alternate label. Colors, border width and the main
 * text style are read from the references' current elements when this composes, while the
 * alternate style comes straight from textStyles. Each label gets its description as semantics
 * text plus a test tag.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.calendar.model.CalendarType
import java.time.LocalDate
import kotlin.jvm.internal.Ref

/**
 * Content of the date label in the days view: a surface with the label on top of it and, unless the calendar is of
 * type OTHER without a date selection callback, an alternate label below the label
 */
@Composable
internal fun DateLabelContent(
    state: CalendarState,
    onDateSelected: ((LocalDate) -> Unit)?,
    dimens: CalendarCallbacks,
    surfaceColor: Ref.LongRef,
    isSelected: Boolean,
    borderWidth: Ref.FloatRef,
    colors: CalendarColors,
    isToday: Boolean,
    innerSurfaceColor: Ref.LongRef,
    label: String,
    contentDescription: String,
    textColor: Ref.LongRef,
    textStyle: Ref.ObjectRef<TextStyle>,
    alternateLabel: String,
    alternateDescription: String,
    alternateTextColor: Ref.LongRef,
    textStyles: CalendarStyle
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The same compact check is repeated below, so both spacers, the sizes, the label offset
        // and the alternate label all switch together.
        if (state.calendarType == CalendarType.OTHER && onDateSelected == null) {
            Spacer(Modifier.height(dimens.verticalSpacing))
        }
        // Both children are centered on top of each other, and widthIn keeps the cell at least
        // minCellWidth wide even when the surface is narrower.
        Box(Modifier.widthIn(min = dimens.minCellWidth), contentAlignment = Alignment.Center) {
            // Holds a plain float in dp units, because the inner surface takes its size from a
            // reference.
            val innerSize = Ref.FloatRef()
            // Starts at the compact size, and the non-compact branch below overwrites it.
            innerSize.element = dimens.compactInnerSurfaceSize.value
            // Assigned exactly once in each branch below, which a val requires.
            val surfaceSize: Dp
            if (state.calendarType == CalendarType.OTHER && onDateSelected == null) {
                surfaceSize = dimens.compactSurfaceSize
            } else {
                innerSize.element = dimens.innerSurfaceSize.value
                surfaceSize = dimens.surfaceSize
            }
            // The corner radius equals the size, which makes the outer surface round.
            Surface(
                modifier = Modifier.size(surfaceSize),
                shape = RoundedCornerShape(surfaceSize),
                // The reference holds the packed color value
                color = Color(surfaceColor.element.toULong()),
                border = if (isSelected) {
                    // Selection is checked first, so a selected day that is also today gets the
                    // selected border color, at the same width.
                    BorderStroke(width = borderWidth.element.dp, color = colors.selectedBorderColor)
                } else if (isToday) {
                    BorderStroke(width = borderWidth.element.dp, color = colors.todayBorderColor)
                } else {
                    // Days that are neither selected nor today have no border.
                    null
                }
            ) {
                // Reads innerSize after the branch above, so the inner surface matches the compact
                // or full outer size.
                DateLabelSurfaceContent(innerSize, innerSurfaceColor)
            }
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // In the full layout the label moves down by labelOffset and the alternate label
                // moves up by the same amount. For example, 4.dp pulls the two texts 8.dp closer
                // together.
                val labelOffset = if (state.calendarType == CalendarType.OTHER && onDateSelected == null) {
                    0.dp
                } else {
                    dimens.labelOffset
                }
                // Keying remember on the description rebuilds the semantics block only when that
                // text changes.
                Text(
                    label,
                    modifier = Modifier
                        .offset(y = labelOffset)
                        .wrapContentSize()
                        .semantics(properties = remember(contentDescription) { DateLabelSemanticsLabel(contentDescription) })
                        .testTag("CALENDAR_DATE_LABEL_TEST_TAG"),
                    color = Color(textColor.element.toULong()),
                    textAlign = TextAlign.Center,
                    style = textStyle.element
                )
                // This is the exact negation of the compact check, so the alternate label appears
                // only in the full layout.
                if (state.calendarType != CalendarType.OTHER || onDateSelected != null) {
                    Text(
                        alternateLabel,
                        modifier = Modifier
                            .offset(y = -dimens.labelOffset)
                            .semantics(properties = remember(alternateDescription) { DateLabelAlternateSemanticsLabel(alternateDescription) })
                            .testTag("CALENDAR_DATE_LABEL_ALTERNATE_TEST_TAG"),
                        color = Color(alternateTextColor.element.toULong()),
                        textAlign = TextAlign.Center,
                        style = textStyles.alternateTextStyle
                    )
                }
            }
        }
        // Mirrors the top spacer so the compact cell keeps equal space above and below.
        if (state.calendarType == CalendarType.OTHER && onDateSelected == null) {
            Spacer(Modifier.height(dimens.verticalSpacing))
        }
    }
}
