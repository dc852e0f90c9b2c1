/*
 * Rebuilds many unrelated model and saved-state classes from a Parcel through one
 * Parcelable.Creator, where the integer `type` picks both the class rebuilt and the class of array
 * allocated. Each branch of createFromParcel reads fields one after another, so it only works on a
 * parcel written in exactly the same order and with the same read methods by the matching writer.
 * Some branches read every field inline, some hand the parcel to a nested CREATOR or to a
 * constructor that takes the parcel, and several fill fields from constants instead of the parcel.
 * Any `type` outside 0 to 28, including a negative one, falls through to reading a
 * FioriButtonSemanticType enum name.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.model

import action.ActionState
import android.os.Build
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.widget.m1_2
import androidx.core.view.f_2
import badge.BadgeConfig
import button.ButtonConfig
import calendarstate.BodyData
import app.listpicker.ExitDialogData
import app.listpicker.FooterData
import calendarstate.HeaderData
import calendarstate.ModeData
import com.sap.cloud.mobile.fiori.common.SpannableDateFormatter
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.calendar.ui.CalendarColors
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.profileheader.model.FioriProfileContent
import com.sap.cloud.mobile.fiori.compose.profileheader.model.FioriProfileDescription
import com.sap.cloud.mobile.fiori.compose.rating.ui.Rating
import com.sap.cloud.mobile.fiori.compose.rating.ui.RatingIcons
import com.sap.cloud.mobile.fiori.compose.slider.ui.FioriSliderValue
import com.sap.cloud.mobile.fiori.compose.sort.model.FilterChipData
import com.sap.cloud.mobile.fiori.compose.sort.model.FilterSliderCell
import com.sap.cloud.mobile.fiori.compose.sort.model.ListPickerFilterUiState
import com.sap.cloud.mobile.fiori.compose.sort.model.MultiSortData
import com.sap.cloud.mobile.fiori.compose.sort.model.MultiSortDataItem
import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterState
import com.sap.cloud.mobile.fiori.compose.sort.model.SortUiState
import com.sap.cloud.mobile.fiori.compose.sort.model.SwitchFilterCell
import com.sap.cloud.mobile.fiori.formcell.CellSavedState
import com.sap.cloud.mobile.fiori.formcell.Duration
import com.sap.cloud.mobile.fiori.formcell.FormCellSavedState
import com.sap.cloud.mobile.fiori.formcell.FormCellSavedState2
import com.sap.cloud.mobile.fiori.formcell.ListFormCellSavedState
import com.sap.cloud.mobile.onboarding.consent.ConsentPage
import app.crash.XamarinCrashParser
import filtervalue.FilterAttribute
import filtervalue.FilterCondition
import parcelstate.CharValue
import parcelstate.ParcelEntry
import parcelstate.ParcelListState
import parcelstate.ParcelRecord
import charrange.ValueRange
import charrange.ValueRangeDecorationOptions
import remotereceiver.BinderHolder
import remotereceiver.DBinder
import remotereceiver.DBinderProxy
import remotereceiver.DConst
import savedstate.IntSavedState
import switchlabels.SwitchStateLabels
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * The unchecked casts to T are not checked at runtime because of erasure, so pairing a `type` with
 * the wrong T surfaces as a ClassCastException later, where the caller first uses the result as T.
 */
@Suppress("UNCHECKED_CAST")
class ObjectCellParcelCreator<T>(@JvmField val type: Int) : Parcelable.Creator<T> {
    /**
     * Parcel reads advance one shared position, so reading one field too many or too few in a
     * branch shifts every later field and corrupts the rest of the object or the parcel.
     */
    override fun createFromParcel(parcel: Parcel): T? {
        when (type) {
            // Reads the same order FioriObjectCellStatusData.writeToParcel writes: label, icon,
            // enum name, then an int flag. The constructor's init throws IllegalArgumentException
            // when the label is null or empty and the icon is null.
            0 -> {
                val label = parcel.readString()
                val icon = parcel.readParcelable<FioriIcon>(FioriObjectCellStatusData::class.java.classLoader)
                // A null name fails at `!!` with NullPointerException, and a name with no matching
                // constant makes valueOf throw IllegalArgumentException.
                val statusType = FioriObjectCellStatusType.valueOf(parcel.readString()!!)
                // Any nonzero int counts as true. The writer above writes 1 or 0.
                val isIconAtStart = parcel.readInt() != 0
                return FioriObjectCellStatusData(label, icon, statusType, isIconAtStart) as T?
            }
            1 -> {
                // Unlike type 0, the enum name comes first here, then the text and the icon.
                val stackType = IconStackType.valueOf(parcel.readString()!!)
                val text = parcel.readString()
                val icon = parcel.readParcelable<FioriIcon>(IconStackElement::class.java.classLoader)
                return IconStackElement(stackType, text, icon) as T?
            }
            2 -> {
                val label = parcel.readString()
                // readValue returns an untyped value, so a value that is not a RatingIcons or null
                // throws ClassCastException at this cast.
                val icons = parcel.readValue(RatingElement::class.java.classLoader) as RatingIcons?
                val rating = Rating.valueOf(parcel.readString()!!)
                return RatingElement(label, icons, rating) as T?
            }
            3 -> {
                val title = parcel.readString()
                val subtitle = parcel.readString()
                // A nonzero int flag means a FioriProfileDescription follows inline with no class
                // name, read straight by its CREATOR. Zero means no description follows and the
                // field is null.
                val description = if (parcel.readInt() != 0) {
                    FioriProfileDescription.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                return FioriProfileContent(title, subtitle, description) as T?
            }
            4 -> {
                val text = parcel.readString()
                return FioriProfileDescription(text) as T?
            }
            // Layout is value, range start, range end, steps, start label, end label, then the
            // enabled flag.
            5 -> {
                val value = parcel.readFloat()
                val rangeStart = parcel.readFloat()
                val rangeEnd = parcel.readFloat()
                val range = ValueRange(rangeStart, rangeEnd)
                val steps = parcel.readInt()
                val sliderValue = FioriSliderValue(value, range, steps, null)
                val startLabel = parcel.readString()
                val endLabel = parcel.readString()
                // Decoration is set only when both labels are present. For example, start "Low"
                // with a null end label leaves decorationOptions unset, and both labels are
                // dropped.
                if (startLabel != null && endLabel != null) {
                    sliderValue.decorationOptions = ValueRangeDecorationOptions(startLabel, endLabel)
                }
                // Parcel.readBoolean is only available from API 29 on.
                val enabled = if (Build.VERSION.SDK_INT >= 29) {
                    parcel.readBoolean()
                } else {
                    // readBoolean treats any nonzero int as true, but this path is true only for
                    // exactly 1, so a stored 2 reads as true on API 29 and up and as false below
                    // it.
                    parcel.readByte() == 1.toByte()
                }
                sliderValue.enabled = enabled
                return sliderValue as T?
            }
            // Three length-prefixed lists follow the title: options, selected options and default
            // options. Each count is followed by that many ActionState records read by
            // ActionState.CREATOR without class names. A count of 0 gives an empty list, and a
            // negative count makes the ArrayList constructor throw IllegalArgumentException.
            6 -> {
                val title = parcel.readString()
                val optionCount = parcel.readInt()
                val options = ArrayList<ActionState>(optionCount)
                for (index in 0 until optionCount) {
                    options.add(ActionState.CREATOR.createFromParcel(parcel))
                }
                val selectedCount = parcel.readInt()
                val selectedOptions = ArrayList<ActionState>(selectedCount)
                for (index in 0 until selectedCount) {
                    selectedOptions.add(ActionState.CREATOR.createFromParcel(parcel))
                }
                val defaultCount = parcel.readInt()
                val defaultOptions = ArrayList<ActionState>(defaultCount)
                for (index in 0 until defaultCount) {
                    defaultOptions.add(ActionState.CREATOR.createFromParcel(parcel))
                }
                // The icon and button configuration come from constants, not from the parcel, so
                // every restored instance gets the same ones whatever was written.
                val icon = FioriIcon(2131231791, 14, 0L, null, null)
                val buttonConfig = m1_2(true, true, null, icon)
                return ListPickerFilterUiState(title, options, selectedOptions, buttonConfig, defaultOptions) as T?
            }
            // Same three-list layout as type 6, without the leading title.
            7 -> {
                val optionCount = parcel.readInt()
                val options = ArrayList<ActionState>(optionCount)
                for (index in 0 until optionCount) {
                    options.add(ActionState.CREATOR.createFromParcel(parcel))
                }
                val selectedCount = parcel.readInt()
                val selectedOptions = ArrayList<ActionState>(selectedCount)
                for (index in 0 until selectedCount) {
                    selectedOptions.add(ActionState.CREATOR.createFromParcel(parcel))
                }
                val defaultCount = parcel.readInt()
                val defaultOptions = ArrayList<ActionState>(defaultCount)
                for (index in 0 until defaultCount) {
                    defaultOptions.add(ActionState.CREATOR.createFromParcel(parcel))
                }
                return SortUiState(options, selectedOptions, defaultOptions) as T?
            }
            // Order is id, label, icon, selected icon, selected flag, a presence flag for an
            // inline SortUiState, a counted item list, and two serializable values.
            8 -> {
                val id = parcel.readInt()
                val label = parcel.readString()
                val icon = parcel.readParcelable<FioriIcon>(FilterChipData::class.java.classLoader)
                val selectedIcon = parcel.readParcelable<FioriIcon>(FilterChipData::class.java.classLoader)
                val selected = parcel.readInt() != 0
                val sortState = if (parcel.readInt() != 0) {
                    SortUiState.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                val itemCount = parcel.readInt()
                val items = ArrayList<Parcelable?>(itemCount)
                for (index in 0 until itemCount) {
                    // readParcelable reads a class name with each item, so the list may hold items
                    // of different Parcelable classes or nulls.
                    items.add(parcel.readParcelable(FilterChipData::class.java.classLoader))
                }
                // readSerializable returns null when null was written, so both filter values may
                // be absent.
                val attribute = parcel.readSerializable() as FilterAttribute?
                val condition = parcel.readSerializable() as FilterCondition?
                return FilterChipData(id, label, icon, selectedIcon, selected, sortState, items, attribute, condition) as T?
            }
            // Two int lists follow the title, each with its own count, so they may differ in
            // length. For example, counts 2 and 0 give sortKeys of two entries and empty
            // sortOrders.
            9 -> {
                val title = parcel.readString()
                val firstCount = parcel.readInt()
                val sortKeys = ArrayList<Int>(firstCount)
                for (index in 0 until firstCount) {
                    sortKeys.add(parcel.readInt())
                }
                val secondCount = parcel.readInt()
                val sortOrders = ArrayList<Int>(secondCount)
                for (index in 0 until secondCount) {
                    sortOrders.add(parcel.readInt())
                }
                val description = parcel.readString()
                // The header, dialog, footer, body, mode and color arguments below come from
                // constants and are not read from the parcel.
                val header = HeaderData(31)
                val exitDialog = ExitDialogData(31)
                val footer = FooterData()
                val body = BodyData()
                val mode = ModeData(3, false)
                // One empty list is passed for both list arguments of CalendarColors.
                val emptyItems = emptyList<Nothing>()
                val colors = CalendarColors(
                    null,
                    null, null, header, exitDialog, footer, body, mode, emptyItems, emptyItems
                )
                return MultiSortData(title, sortKeys, sortOrders, description, colors) as T?
            }
            // Flat layout of key, label, two int flags where nonzero is true, then the two
            // direction labels.
            10 -> {
                val key = parcel.readString()
                val label = parcel.readString()
                val selected = parcel.readInt() != 0
                val ascending = parcel.readInt() != 0
                val ascendingLabel = parcel.readString()
                val descendingLabel = parcel.readString()
                return MultiSortDataItem(key, label, selected, ascending, ascendingLabel, descendingLabel) as T?
            }
            // The slider value carries its class name, so it is rebuilt by whatever creator that
            // class declares and may be null.
            11 -> {
                val title = parcel.readString()
                val sliderValue = parcel.readParcelable<FioriSliderValue>(FilterSliderCell::class.java.classLoader)
                val minimum = parcel.readFloat()
                val maximum = parcel.readFloat()
                // This last constructor argument is built from constants, not from the parcel.
                val parser = XamarinCrashParser("", 6)
                return FilterSliderCell(title, sliderValue, minimum, maximum, parser) as T?
            }
            // Unlike type 8, the SortUiState here has no presence flag, so the writer must always
            // write one inline before the two ints and the counted item list.
            12 -> {
                val sortState = SortUiState.CREATOR.createFromParcel(parcel)
                val first = parcel.readInt()
                val second = parcel.readInt()
                val itemCount = parcel.readInt()
                val items = ArrayList<Parcelable?>(itemCount)
                for (index in 0 until itemCount) {
                    items.add(parcel.readParcelable(SortFilterState::class.java.classLoader))
                }
                return SortFilterState(sortState, first, second, items) as T?
            }
            // Only the title and two int flags come from the parcel. The switch configuration and
            // its labels are constants.
            13 -> {
                val title = parcel.readString()
                val checked = parcel.readInt() != 0
                val enabled = parcel.readInt() != 0
                val labels = SwitchStateLabels("", "")
                val switchConfig = f_2(27, labels)
                return SwitchFilterCell(title, checked, enabled, switchConfig) as T?
            }
            // The constructor gets the parcel first, so whatever it reads sits in the stream
            // before the int value and the text read next.
            14 -> {
                val state = CellSavedState(parcel)
                state.value = parcel.readInt()
                state.text = parcel.readString()
                return state as T?
            }
            // The literal format set first is replaced by the third read, so a null written format
            // ends as null.
            15 -> {
                val duration = Duration()
                duration.format = "%d Hrs %d Min"
                duration.hours = parcel.readInt()
                duration.minutes = parcel.readInt()
                duration.format = parcel.readString()
                return duration as T?
            }
            16 -> {
                val state = FormCellSavedState2(parcel)
                // readList adds into the list it is given, so a new list is set first and the
                // restored values replace whatever the constructor left.
                state.values = ArrayList()
                parcel.readList(state.values, Int::class.javaObjectType.classLoader)
                return state as T?
            }
            // Same as type 16, with one more string after the list.
            17 -> {
                val state = ListFormCellSavedState(parcel)
                state.values = ArrayList()
                parcel.readList(state.values, Int::class.javaObjectType.classLoader)
                state.text = parcel.readString()
                return state as T?
            }
            // Four containers are reset and then filled in stream order: items, selected items,
            // search items, and then the item map.
            18 -> {
                val state = FormCellSavedState(parcel)
                state.items = ArrayList()
                state.selectedItems = ArrayList()
                state.searchItems = ArrayList()
                state.itemMap = HashMap()
                parcel.readList(state.items, String::class.java.classLoader)
                parcel.readList(state.selectedItems, String::class.java.classLoader)
                parcel.readList(state.searchItems, String::class.java.classLoader)
                parcel.readMap(state.itemMap, Map::class.java.classLoader)
                return state as T?
            }
            // Four strings in fixed order: title, description, detail title, detail text.
            19 -> {
                val page = ConsentPage()
                page.title = parcel.readString()
                page.description = parcel.readString()
                page.detailTitle = parcel.readString()
                page.detailText = parcel.readString()
                return page as T?
            }
            // Rebuilds a binder-backed receiver. A null binder leaves the receiver null, a binder
            // living in this process yields its local DBinder object directly, and any other
            // binder gets wrapped in a DBinderProxy that holds it as the remote end.
            20 -> {
                val holder = BinderHolder()
                val binder: IBinder? = parcel.readStrongBinder()
                // Touches the stub class so that it is initialized.
                val code = DConst.CODE
                var receiver: DBinder? = null
                if (binder != null) {
                    val localInterface: IInterface? = binder.queryLocalInterface(DBinder.DESCRIPTOR)
                    if (localInterface != null && localInterface is DBinder) {
                        receiver = localInterface
                    } else {
                        val proxy = DBinderProxy()
                        receiver = proxy
                        proxy.remote = binder
                    }
                }
                holder.receiver = receiver
                return holder as T?
            }
            // The defaults set here are all written again by later reads in this branch, so the
            // stream decides each final value.
            21 -> {
                val config = BadgeConfig(0)
                config.alpha = 255
                config.number = -2
                config.maxCharacterCount = -2
                config.maxNumber = -2
                config.visible = true
                // A plain int comes first, then seven values read with readSerializable, which,
                // unlike readInt, keeps a written null apart from 0.
                config.resourceId = parcel.readInt()
                config.fillColor = parcel.readSerializable() as Int?
                config.textColor = parcel.readSerializable() as Int?
                config.textAppearance = parcel.readSerializable() as Int?
                config.shapeAppearance = parcel.readSerializable() as Int?
                config.shapeAppearanceOverlay = parcel.readSerializable() as Int?
                config.textShapeAppearance = parcel.readSerializable() as Int?
                config.textShapeAppearanceOverlay = parcel.readSerializable() as Int?
                config.alpha = parcel.readInt()
                // Between the two serializable groups come the text, three ints, two descriptions
                // and the quantity-strings id, in this exact order.
                config.text = parcel.readString()
                config.number = parcel.readInt()
                config.maxCharacterCount = parcel.readInt()
                config.maxNumber = parcel.readInt()
                config.contentDescription = parcel.readString()
                config.contentDescriptionText = parcel.readString()
                config.quantityStringsRes = parcel.readInt()
                // Twelve more serializable values follow, ending with the visible flag, the locale
                // and the auto-adjust flag. Each cast throws ClassCastException if the written
                // value is of another type.
                config.gravity = parcel.readSerializable() as Int?
                config.width = parcel.readSerializable() as Int?
                config.height = parcel.readSerializable() as Int?
                config.horizontalOffset = parcel.readSerializable() as Int?
                config.verticalOffset = parcel.readSerializable() as Int?
                config.textHorizontalOffset = parcel.readSerializable() as Int?
                config.textVerticalOffset = parcel.readSerializable() as Int?
                config.largeFontVerticalOffset = parcel.readSerializable() as Int?
                config.extraHorizontalOffset = parcel.readSerializable() as Int?
                config.extraVerticalOffset = parcel.readSerializable() as Int?
                config.visible = parcel.readSerializable() as Boolean?
                config.locale = parcel.readSerializable() as Locale?
                config.autoAdjust = parcel.readSerializable() as Boolean?
                return config as T?
            }
            // Types 22 to 25 hand the whole parcel to a constructor, so their field order lives in
            // those classes.
            22 -> return ParcelRecord(
                parcel
            ) as T?
            23 -> return ParcelEntry(
                parcel
            ) as T?
            24 -> return ParcelListState(
                parcel
            ) as T?
            25 -> return CharValue(
                parcel
            ) as T?
            26 -> {
                // The preset icon ids are replaced by the three ints read below. The read order is
                // leading, trailing, then center, which differs from the preset order, so the
                // writer must follow the read order.
                val formatter = SpannableDateFormatter(0)
                formatter.leadingIcon = null
                formatter.leadingIconRes = 2131231374
                formatter.centerIcon = null
                formatter.centerIconRes = 2131231304
                formatter.trailingIcon = null
                formatter.trailingIconRes = 2131231429
                formatter.dateFormat = parcel.readString()
                formatter.timeFormat = parcel.readString()
                formatter.leadingIconRes = parcel.readInt()
                formatter.trailingIconRes = parcel.readInt()
                formatter.centerIconRes = parcel.readInt()
                return formatter as T?
            }
            27 -> {
                // The constructor reads its part first. readValue then reads a typed value, so a
                // written null comes back as null.
                val state = IntSavedState(parcel)
                state.value = parcel.readValue(IntSavedState::class.java.classLoader) as Int?
                return state as T?
            }
            // Flat layout of title, description, icon with class name, an int flag where nonzero
            // is true, then the primary and secondary labels.
            28 -> {
                val title = parcel.readString()
                val description = parcel.readString()
                val icon = parcel.readParcelable<FioriIcon>(ButtonConfig::class.java.classLoader)
                val enabled = parcel.readInt() != 0
                val primaryLabel = parcel.readString()
                val secondaryLabel = parcel.readString()
                return ButtonConfig(title, description, icon, enabled, primaryLabel, secondaryLabel) as T?
            }
            else -> return FioriButtonSemanticType.valueOf(
                parcel.readString()!!
            ) as T?
        }
    }

    /**
     * Uses the same type numbers as createFromParcel so the array's runtime element class matches
     * the objects created. For example, type 7 with size 3 yields a SortUiState array of three
     * nulls, and any unlisted type yields a FioriButtonSemanticType array.
     */
    override fun newArray(size: Int): Array<T?> {
        when (type) {
            0 -> return arrayOfNulls<FioriObjectCellStatusData>(size) as Array<T?>
            1 -> return arrayOfNulls<IconStackElement>(size) as Array<T?>
            2 -> return arrayOfNulls<RatingElement>(size) as Array<T?>
            3 -> return arrayOfNulls<FioriProfileContent>(size) as Array<T?>
            4 -> return arrayOfNulls<FioriProfileDescription>(size) as Array<T?>
            5 -> return arrayOfNulls<FioriSliderValue>(size) as Array<T?>
            6 -> return arrayOfNulls<ListPickerFilterUiState>(size) as Array<T?>
            7 -> return arrayOfNulls<SortUiState>(size) as Array<T?>
            8 -> return arrayOfNulls<FilterChipData>(size) as Array<T?>
            9 -> return arrayOfNulls<MultiSortData>(size) as Array<T?>
            10 -> return arrayOfNulls<MultiSortDataItem>(size) as Array<T?>
            11 -> return arrayOfNulls<FilterSliderCell>(size) as Array<T?>
            12 -> return arrayOfNulls<SortFilterState>(size) as Array<T?>
            13 -> return arrayOfNulls<SwitchFilterCell>(size) as Array<T?>
            14 -> return arrayOfNulls<CellSavedState>(size) as Array<T?>
            15 -> return arrayOfNulls<Duration>(size) as Array<T?>
            16 -> return arrayOfNulls<FormCellSavedState2>(size) as Array<T?>
            17 -> return arrayOfNulls<ListFormCellSavedState>(size) as Array<T?>
            18 -> return arrayOfNulls<FormCellSavedState>(size) as Array<T?>
            19 -> return arrayOfNulls<ConsentPage>(size) as Array<T?>
            20 -> return arrayOfNulls<BinderHolder>(size) as Array<T?>
            21 -> return arrayOfNulls<BadgeConfig>(size) as Array<T?>
            22 -> return arrayOfNulls<ParcelRecord>(size) as Array<T?>
            23 -> return arrayOfNulls<ParcelEntry>(size) as Array<T?>
            24 -> return arrayOfNulls<ParcelListState>(size) as Array<T?>
            25 -> return arrayOfNulls<CharValue>(size) as Array<T?>
            26 -> return arrayOfNulls<SpannableDateFormatter>(size) as Array<T?>
            27 -> return arrayOfNulls<IntSavedState>(size) as Array<T?>
            28 -> return arrayOfNulls<ButtonConfig>(size) as Array<T?>
            else -> return arrayOfNulls<FioriButtonSemanticType>(size) as Array<T?>
        }
    }
}
