/*
 * Holds every setting for a calendar view and flattens it into an Android Parcel. The secondary
 * constructor fills each field with defaults: the device locale, a Sunday start, visible and
 * selected dates taken from the current time, a Gregorian primary calendar, and empty legend and
 * special-date lists. writeToParcel emits the fields in declaration order and hands the header and
 * each legend to their own writeToParcel, so any reader must consume exactly the same sequence.
 */
package app.calendar.data

import android.icu.util.Calendar
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.getDecadeOffsetDate
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.getDeviceLocale
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.getStartOfDay
import com.sap.cloud.mobile.fiori.compose.calendar.model.CalendarType
import com.sap.cloud.mobile.fiori.compose.calendar.model.HeaderType
import com.sap.cloud.mobile.fiori.compose.calendar.model.StartingDay
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import parcel.creators.ParcelCreator
import action.ActionListener
import java.io.Serializable
import java.util.Date
import java.util.Locale

data class FioriCalendarData(
    val enabled: Boolean,
    val locale: Locale,
    val viewType: ViewType,
    val initialExpandableViewType: ViewType,
    val startingDay: StartingDay,
    val startDate: Date,
    val endDate: Date,
    val initialVisibleDate: Date,
    val initialSelectedDate: Date,
    val showOutOfMonthDates: Boolean,
    val showMonthViewInLandscapeMode: Boolean,
    val isSelectionPersistent: Boolean,
    val showExpandableDragHandle: Boolean,
    val dateFormat: String,
    val dayFormat: Int,
    val headerData: HeaderData,
    val primaryCalendar: CalendarType,
    val secondaryCalendar: CalendarType,
    val primaryCalendarConversion: ActionListener?,
    val secondaryCalendarConversion: ActionListener?,
    val legendData: ArrayList<LegendData>,
    val specialDates: ArrayList<Serializable>
) : Parcelable {


    // Default values; when bit 4 of flags is set the given view type is replaced by the week view.
    constructor(type: ViewType, flags: Int) : this(
        true,
        getDeviceLocale(),
        if (flags and 4 != 0) ViewType.WEEK else type,
        ViewType.WEEK,
        StartingDay.SUNDAY,
        getDecadeOffsetDate(getDeviceLocale(), true),
        getDecadeOffsetDate(getDeviceLocale(), false),
        getStartOfDay(Calendar.getInstance().time, getDeviceLocale(), CalendarType.GREGORIAN),
        getStartOfDay(Calendar.getInstance().time, getDeviceLocale(), CalendarType.GREGORIAN),
        showOutOfMonthDates = true,
        showMonthViewInLandscapeMode = false,
        isSelectionPersistent = false,
        showExpandableDragHandle = true,
        dateFormat = "d",
        dayFormat = 4,
        HeaderData(true, null, null, HeaderType.START, false),
        CalendarType.GREGORIAN,
        CalendarType.OTHER,
        null,
        null,
        arrayListOf(),
        arrayListOf()
    )

    /**
     * Returns 0 because no field carries a file descriptor, so the contents need no special
     * marshalling flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each Boolean goes out as an int, 1 for true and 0 for false, and must be read back the
        // same way.
        out.writeInt(if (enabled) 1 else 0)
        out.writeSerializable(locale)
        // Enums travel by constant name, so the reader has to turn the string back with valueOf,
        // and a renamed constant would no longer match.
        out.writeString(viewType.name)
        out.writeString(initialExpandableViewType.name)
        out.writeString(startingDay.name)
        out.writeSerializable(startDate)
        out.writeSerializable(endDate)
        out.writeSerializable(initialVisibleDate)
        out.writeSerializable(initialSelectedDate)
        out.writeInt(if (showOutOfMonthDates) 1 else 0)
        out.writeInt(if (showMonthViewInLandscapeMode) 1 else 0)
        out.writeInt(if (isSelectionPersistent) 1 else 0)
        out.writeInt(if (showExpandableDragHandle) 1 else 0)
        out.writeString(dateFormat)
        out.writeInt(dayFormat)
        // The header is written inline with no length or null marker, so the reader must consume
        // exactly HeaderData's five fields at this point.
        headerData.writeToParcel(out, flags)
        out.writeString(primaryCalendar.name)
        out.writeString(secondaryCalendar.name)
        // A non-null listener that does not implement Serializable makes this cast throw
        // ClassCastException; a null listener passes the cast and is written as null.
        out.writeSerializable(primaryCalendarConversion as Serializable?)
        out.writeSerializable(secondaryCalendarConversion as Serializable?)
        // Each list is preceded by its size so the reader knows how many entries follow; with two
        // legends this writes 2 and then two four-field blocks.
        out.writeInt(legendData.size)
        legendData.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(specialDates.size)
        specialDates.forEach {
            out.writeSerializable(it)
        }
    }
    companion object{
        @JvmField
        val CREATOR = ParcelCreator(3)
    }
}
