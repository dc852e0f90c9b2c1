/*
 * Holds the content and interactive state of one object cell and exposes it through the CellModel
 * members, most of which are getters that return one constructor property under another name.
 * Plain properties are fixed at construction. The MutableState properties (read indicator,
 * process, select box, selection and the three annotated texts) can be changed by callers and are
 * read when accessed, so equals, hashCode and the state-backed getters follow their current
 * values. writeToParcel and CREATOR.createFromParcel walk the properties in one fixed order, with
 * an int presence flag before each optional list or nested object, so a property added on one side
 * must be added at the same position on the other.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import avatar2.FioriAvatarConstruct
import tags.CardTag
import kpi.FioriNumericKpiData
import parcel.ParcelListReader
import java.io.Serializable

/**
 * Each MutableState default comes from its own mutableStateOf call, so cells built with defaults
 * never share read, process, select-box or selection state; contactActions also gets a fresh empty
 * list, while menuItems and fioriMenuItems default to null.
 */
class FioriObjectCellData (
    val headline: String,
    @JvmField val annotatedHeadline: MutableState<AnnotatedString>? = null,
    val avatar: FioriAvatarConstruct? = null,
    val iconStack: List<IconStackElement>? = null,
    @JvmField val subheadline: String? = null,
    @JvmField val annotatedSubheadline: MutableState<AnnotatedString>? = null,
    val footnote: String? = null,
    @JvmField val annotatedFootnote: MutableState<AnnotatedString>? = null,
    override val description: String? = null,
    override val tags: List<CardTag> = emptyList(),
    val avatarStack: FioriAvatarConstruct? = null,
    val cellClickable: Boolean = false,
    val cellSwipeable: Boolean = false,
    val status: FioriObjectCellStatusData? = null,
    val subStatus: FioriObjectCellStatusData? = null,
    val statusInfo: StatusInfoLabelData? = null,
    val subStatusInfo: StatusInfoLabelData? = null,
    val attributeIcons: AttributeIcons? = null,
    val action: Action? = null,
    val contactActions: ArrayList<Any>? = ArrayList(),
    val enabled: Boolean = true,
    val displayReadIndicator: MutableState<Boolean> = mutableStateOf(false),
    val displayProcess: MutableState<Boolean> = mutableStateOf(false),
    val displaySelectBox: MutableState<Boolean> = mutableStateOf(false),
    override val contentDescription: String? = null,
    @JvmField val selected: MutableState<Boolean> = mutableStateOf(false),
    val cellType: CellType = CellType.OBJECT,
    val ratingElement: RatingElement? = null,
    val kpi: FioriNumericKpiData? = null,
    @JvmField val menuItems: ArrayList<Any>? = null,
    val fioriMenuItems: ArrayList<Any>? = null,
    val overflowActions: ((Int, CellModel) -> Unit)? = null,
    val labelButton: LabelButton? = null,
    val rightAccessorySlot: ((Int, CellModel) -> Unit)? = null,
    val block1Slot: ((Int, CellModel) -> Unit)? = null,
    val block2Slot: ((Int, CellModel) -> Unit)? = null,
) : CellModel, Parcelable {

    /** A cell with a [trailing] icon action (the screens' name for [action]). */
    constructor(
        headline: String,
        subheadline: String?,
        trailing: Action?,
        displayReadIndicator: MutableState<Boolean>,
    ) : this(headline = headline, subheadline = subheadline, action = trailing, displayReadIndicator = displayReadIndicator)

    /**
     * A row of one [title] (a menu entry: clickable), wrapping onto as many lines as it needs when
     * [allowMultiLineTitle] is set.
     */
    constructor(
        title: String,
        allowMultiLineTitle: Boolean,
        displayReadIndicator: MutableState<Boolean>,
    ) : this(headline = title, cellClickable = true, displayReadIndicator = displayReadIndicator) {
        // Runs after the primary constructor has set the property to false; because the setter is
        // private, this constructor is the only place the value can become true.
        this.allowMultiLineTitle = allowMultiLineTitle
    }

    /** Whether the headline may take as many lines as it needs (else the dimensions' headline line limit). */
    var allowMultiLineTitle: Boolean = false
        // writeToParcel does not write this flag and equals does not compare it, so a cell read
        // back from a Parcel has false here, and two cells that differ only in this flag are
        // equal.
        private set

    companion object {
        /**
         * Covers casting readValue and readSerializable results to generic MutableState and
         * function types, which cannot be checked at run time.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<FioriObjectCellData> = object : Parcelable.Creator<FioriObjectCellData> {
            // Reads the fields in the order writeToParcel writes them.
            override fun createFromParcel(parcel: Parcel): FioriObjectCellData = parcel.run {
                // This class loader is passed to every readValue and readParcelable call so the
                // classes stored in the Parcel can be resolved.
                val loader = FioriObjectCellData::class.java.classLoader
                // Reads the presence flag written before an optional block: 0 returns null and
                // consumes nothing more, and any other value runs read on the same Parcel. Because
                // this is a local function inside run, readInt refers to the Parcel.
                fun <T> optional(read: () -> T): T? = if (readInt() == 0) null else read()
                // Kotlin evaluates named arguments in the order they are written, and that order
                // keeps each read aligned with its write. tags expects an int count followed by
                // that many parcelables, and cellType is rebuilt from its enum name, so
                // CellType.valueOf throws on an unknown name.
                FioriObjectCellData(
                    headline = readString()!!,
                    annotatedHeadline = readValue(loader) as MutableState<AnnotatedString>?,
                    avatar = readParcelable(loader),
                    iconStack = optional { List(readInt()) { IconStackElement.CREATOR.createFromParcel(this)!! } },
                    subheadline = readString(),
                    annotatedSubheadline = readValue(loader) as MutableState<AnnotatedString>?,
                    footnote = readString(),
                    annotatedFootnote = readValue(loader) as MutableState<AnnotatedString>?,
                    description = readString(),
                    tags = List(readInt()) { readParcelable<CardTag>(loader)!! },
                    avatarStack = readParcelable(loader),
                    cellClickable = readInt() != 0,
                    cellSwipeable = readInt() != 0,
                    status = optional { FioriObjectCellStatusData.CREATOR.createFromParcel(this) },
                    subStatus = optional { FioriObjectCellStatusData.CREATOR.createFromParcel(this) },
                    statusInfo = readValue(loader) as StatusInfoLabelData?,
                    subStatusInfo = readValue(loader) as StatusInfoLabelData?,
                    attributeIcons = optional { AttributeIcons.CREATOR.createFromParcel(this) },
                    action = readValue(loader) as Action?,
                    contactActions = optional { ArrayList<Any>(List(readInt()) { readValue(loader)!! }) },
                    enabled = readInt() != 0,
                    displayReadIndicator = readValue(loader) as MutableState<Boolean>,
                    displayProcess = readValue(loader) as MutableState<Boolean>,
                    displaySelectBox = readValue(loader) as MutableState<Boolean>,
                    contentDescription = readString(),
                    selected = readValue(loader) as MutableState<Boolean>,
                    cellType = CellType.valueOf(readString()!!),
                    ratingElement = optional { RatingElement.CREATOR.createFromParcel(this)!! },
                    kpi = readValue(loader) as FioriNumericKpiData?,
                    menuItems = optional { ArrayList<Any>(List(readInt()) { readValue(loader)!! }) },
                    fioriMenuItems = optional { ArrayList<Any>(List(readInt()) { readParcelable<Parcelable>(loader)!! }) },
                    overflowActions = readSerializable() as ((Int, CellModel) -> Unit)?,
                    labelButton = readValue(loader) as LabelButton?,
                    rightAccessorySlot = readSerializable() as ((Int, CellModel) -> Unit)?,
                    block1Slot = readSerializable() as ((Int, CellModel) -> Unit)?,
                    block2Slot = readSerializable() as ((Int, CellModel) -> Unit)?,
                )
            }

            // Lets the Parcelable framework create typed arrays; every slot starts as null.
            override fun newArray(size: Int) = arrayOfNulls<FioriObjectCellData>(size)
        }
    }

    // The CellModel getters below are pure delegations and do no work of their own; each returns
    // the named property or its state as it is at call time.
    override val titleText: FioriAvatarConstruct?
        get() = avatar

    override val title: String
        get() = headline

    override val details: List<CardTag>?
        get() = tags

    // Reads displayReadIndicator.value on each call, so the result follows later writes to that
    // state rather than the value given at construction.
    override val isDisabled: Boolean
        get() = displayReadIndicator.value

    // Backed by cellClickable, which the title-only constructor sets to true.
    override val isEditable: Boolean
        get() = cellClickable

    override val key: String?
        get() = footnote

    // Returns fioriMenuItems, whose entries writeToParcel requires to be Parcelable.
    override val attributes: List<Any>?
        get() = fioriMenuItems

    // Always null, whatever contactActions or menuItems hold.
    override val actions: List<Any>?
        get() = null

    override fun cellMenuItems() = menuItems


    // Returns the selected state object itself, so a value written through it is seen by equals,
    // hashCode and writeToParcel.
    override fun isSelected(): MutableState<Boolean> {
        return selected
    }

    // Backed by displayProcess, not by cellSwipeable; cellSwipeable is only stored, compared,
    // hashed, printed and parcelled.
    override val isSwipeable: Boolean
        get() = displayProcess.value

    override val imageSource: ((Int, CellModel) -> Unit)?
        get() = rightAccessorySlot

    // Returns the same kpi object as numericKpi.
    override val clickHandler: FioriNumericKpiData?
        get() = kpi

    override val subtitle: String?
        get() = description

    // True when only the headline has content; a description is ignored when isMultiSelect is set
    override fun applySelection(isMultiSelect: Boolean): Boolean {
        // Worked example: headline "Inbox", no subheadline or footnote, description "x", empty
        // annotated states. With isMultiSelect false, the description test fails and the result is
        // false; with true, it passes and the result is true. A non-null annotatedHeadline
        // satisfies the headline test even when headline is "".
        return ((subheadline.isNullOrEmpty() && footnote.isNullOrEmpty() &&
                 (description.isNullOrEmpty() || (description.isNotEmpty() && isMultiSelect))) &&
                (annotatedHeadline != null || headline.isNotEmpty()) && (
                   annotatedSubheadline?.value.isNullOrEmpty() && annotatedFootnote?.value.isNullOrEmpty()))
    }

    override val highlightState: MutableState<AnnotatedString>?
        get() = annotatedHeadline

    override val checkedState: MutableState<AnnotatedString>?
        get() = annotatedSubheadline

    override val pressedState: MutableState<AnnotatedString>?
        get() = annotatedFootnote

    override val dragState: FioriObjectCellStatusData?
        get() = status

    // The start side reads subStatusInfo, while swipeEnd below reads statusInfo.
    override val swipeStart: StatusInfoLabelData?
        get() = subStatusInfo

    override val swipeEnd: StatusInfoLabelData?
        get() = statusInfo

    override val statusIcons: List<IconStackElement>?
        get() = iconStack

    // Backed by block2Slot; none of these getters returns block1Slot.
    override val secondaryImage: ((Int, CellModel) -> Unit)?
        get() = block2Slot

    override val detailAction: Action?
        get() = action

    // Returns subStatus, while dragState returns status.
    override val textState: FioriObjectCellStatusData?
        get() = subStatus

    override fun cellAttributeIcons() = attributeIcons

    override fun cellAvatarStack() = avatarStack

    override val icon: LabelButton?
        get() = labelButton

    override val layout: RatingElement?
        get() = ratingElement

    override val numericKpi: FioriNumericKpiData?
        get() = kpi
    override val semanticLabel: String?
        get() = subheadline

    // Returns the displaySelectBox state itself, so writing its value changes what equals and
    // isSwipeable's neighbours see for displaySelectBox.
    override val expandedState: MutableState<Boolean>
        get() = displaySelectBox

    override fun cellOverflowActions() = overflowActions

    override fun describeContents(): Int {
        return 0
    }

    override fun additionalItems(): List<Any>? {
        return null
    }

    // Compares 29 properties. contactActions, cellType, menuItems, fioriMenuItems,
    // rightAccessorySlot, block1Slot, block2Slot and allowMultiLineTitle take no part. State
    // properties are compared by current value, not by identity.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FioriObjectCellData) return false

        if (headline != other.headline) return false
        // A null state gives null here, so it equals only another null state; two distinct states
        // holding equal text are equal.
        if (annotatedHeadline?.value != other.annotatedHeadline?.value) return false
        if (avatar != other.avatar) return false
        if (iconStack != other.iconStack) return false
        if (subheadline != other.subheadline) return false
        if (annotatedSubheadline?.value != other.annotatedSubheadline?.value) return false
        if (footnote != other.footnote) return false
        if (annotatedFootnote?.value != other.annotatedFootnote?.value) return false
        if (description != other.description) return false
        if (tags != other.tags) return false
        if (avatarStack != other.avatarStack) return false
        if (cellClickable != other.cellClickable) return false
        if (cellSwipeable != other.cellSwipeable) return false
        if (status != other.status) return false
        if (subStatus != other.subStatus) return false
        if (attributeIcons != other.attributeIcons) return false
        if (action != other.action) return false
        if (enabled != other.enabled) return false
        if (displayReadIndicator.value != other.displayReadIndicator.value) return false
        if (displayProcess.value != other.displayProcess.value) return false
        if (displaySelectBox.value != other.displaySelectBox.value) return false
        if (contentDescription != other.contentDescription) return false
        if (selected.value != other.selected.value) return false
        if (ratingElement != other.ratingElement) return false
        if (kpi != other.kpi) return false
        // Kotlin lambdas compare by reference, so two cells given separately created lambdas
        // differ even when the lambda bodies are the same.
        if (overflowActions != other.overflowActions) return false
        if (labelButton != other.labelButton) return false
        if (statusInfo != other.statusInfo) return false
        if (subStatusInfo != other.subStatusInfo) return false

        return true
    }

    // Uses the same 29 properties as equals in a different order, so equal cells hash alike.
    // Because state values feed the hash, changing one of those states changes the hash of a cell
    // already stored in a hash-based collection.
    override fun hashCode(): Int {
        var result = headline.hashCode()
        // Each step multiplies the running result by 31 and adds the next hash, and a null adds 0;
        // for example, with result r after headline, a null annotatedHeadline gives 31 * r.
        result = 31 * result + (annotatedHeadline?.value?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (iconStack?.hashCode() ?: 0)
        result = 31 * result + (subheadline?.hashCode() ?: 0)
        result = 31 * result + (annotatedSubheadline?.value?.hashCode() ?: 0)
        result = 31 * result + (footnote?.hashCode() ?: 0)
        result = 31 * result + (annotatedFootnote?.value?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + tags.hashCode()
        result = 31 * result + (avatarStack?.hashCode() ?: 0)
        // A Boolean contributes 1231 for true and 1237 for false.
        result = 31 * result + cellClickable.hashCode()
        result = 31 * result + cellSwipeable.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (subStatus?.hashCode() ?: 0)
        result = 31 * result + (attributeIcons?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + enabled.hashCode()
        result = 31 * result + displayReadIndicator.value.hashCode()
        result = 31 * result + displayProcess.value.hashCode()
        result = 31 * result + displaySelectBox.value.hashCode()
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        result = 31 * result + selected.value.hashCode()
        result = 31 * result + (kpi?.hashCode() ?: 0)
        result = 31 * result + (statusInfo?.hashCode() ?: 0)
        result = 31 * result + (subStatusInfo?.hashCode() ?: 0)
        result = 31 * result + (overflowActions?.hashCode() ?: 0)
        result = 31 * result + (ratingElement?.hashCode() ?: 0)
        result = 31 * result + (labelButton?.hashCode() ?: 0)
        return result
    }

    // Includes the properties equals leaves out, and prints the state objects through their own
    // toString rather than printing their values.
    override fun toString(): String {
        return "FioriObjectCellData(headline=$headline, annotatedHeadline=$annotatedHeadline," +
            " avatar=$avatar, " +
            "iconStack=$iconStack, subheadline=$subheadline," +
            " annotatedSubheadline=$annotatedSubheadline, footnote=$footnote, " +
            "annotatedFootnote=$annotatedFootnote, description=$description, " +
            "tags=$tags, avatarStack=$avatarStack, cellClickable=$cellClickable," +
            " cellSwipeable=$cellSwipeable, " +
            "status=$status, subStatus=$subStatus," +
            " statusInfo=$statusInfo, subStatusInfo=$subStatusInfo, " +
            "attributeIcons=$attributeIcons," +
            " action=$action, contactActions=$contactActions, enabled=$enabled, " +
            "displayReadIndicator=$displayReadIndicator, " +
            "displayProcess=$displayProcess," +
            " displaySelectBox=$displaySelectBox, contentDescription=$contentDescription," +
            " isSelected=$selected, cellType=$cellType, ratingElement=$ratingElement," +
            " kpi=$kpi, menuItems=$menuItems," +
            " fioriMenuItems=$fioriMenuItems, overflowActions=$overflowActions, " +
            "labelButton=$labelButton," +
            " rightAccessorySlot=$rightAccessorySlot, block1Slot=$block1Slot, " +
            "block2Slot=$block2Slot)"
    }

    // Nested objects that have their own writeToParcel (icon stack elements, status, subStatus,
    // attribute icons, rating element) are written inline behind a flag, so the reader calls their
    // CREATOR directly. avatar, avatarStack, tags and fioriMenuItems go through writeParcelable,
    // and the remaining objects go through writeValue.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(headline)
        out.writeValue(annotatedHeadline)
        out.writeParcelable(avatar, flags)
        // Null writes a single 0. Otherwise the writer emits 1, the count and each element's
        // fields; for example, two icons produce 1, 2 and then both elements in turn.
        if (iconStack == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(iconStack.size)
            for (icon in iconStack) {
                icon.writeToParcel(out, flags)
            }
        }
        out.writeString(subheadline)
        out.writeValue(annotatedSubheadline)
        out.writeString(footnote)
        out.writeValue(annotatedFootnote)
        out.writeString(description)
        // createFromParcel reads an int count and then that many parcelables for tags, so what
        // sizedIterator puts on out has to match that layout.
        for (tag in ParcelListReader.sizedIterator(tags, out)) {
            out.writeParcelable(tag, flags)
        }
        out.writeParcelable(avatarStack, flags)
        // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (cellClickable) 1 else 0)
        out.writeInt(if (cellSwipeable) 1 else 0)
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            status.writeToParcel(out, flags)
        }
        if (subStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            subStatus.writeToParcel(out, flags)
        }
        out.writeValue(statusInfo)
        out.writeValue(subStatusInfo)
        // The flag here is followed by AttributeIcons.writeToParcel, which writes its own flag for
        // iconsList, so a present value with a null list writes 1 then 0.
        if (attributeIcons == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            attributeIcons.writeToParcel(out, flags)
        }
        out.writeValue(action)
        // Each entry is written with writeValue and read back with readValue followed by !!, so
        // entries are expected to be non-null.
        if (contactActions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(contactActions.size)
            for (contactAction in contactActions) {
                out.writeValue(contactAction)
            }
        }
        out.writeInt(if (enabled) 1 else 0)
        out.writeValue(displayReadIndicator)
        out.writeValue(displayProcess)
        out.writeValue(displaySelectBox)
        out.writeString(contentDescription)
        out.writeValue(selected)
        // Stored as the enum name, so renaming a CellType constant makes Parcels written with the
        // old name unreadable.
        out.writeString(cellType.name)
        if (ratingElement == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ratingElement.writeToParcel(out, flags)
        }
        out.writeValue(kpi)
        if (menuItems == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(menuItems.size)
            for (menuItem in menuItems) {
                out.writeValue(menuItem)
            }
        }
        if (fioriMenuItems == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(fioriMenuItems.size)
            for (element in fioriMenuItems) {
                // Each entry is cast to Parcelable, so any entry that is not Parcelable makes this
                // cast throw ClassCastException.
                out.writeParcelable(element as Parcelable, flags)
            }
        }
        // A null value passes the nullable cast, but a non-null function value must implement
        // Serializable or the cast throws; the next three function-typed properties follow the
        // same rule.
        out.writeSerializable(overflowActions as Serializable?)
        out.writeValue(labelButton)
        out.writeSerializable(rightAccessorySlot as Serializable?)
        out.writeSerializable(block1Slot as Serializable?)
        out.writeSerializable(block2Slot as Serializable?)

    }
}
