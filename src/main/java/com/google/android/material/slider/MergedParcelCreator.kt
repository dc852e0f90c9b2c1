/*
 * Rebuilds objects of thirty different parcelable types from a Parcel, and the integer kind fixed
 * at construction picks which type one instance produces. One instance serves as the
 * Parcelable.Creator for the type its kind names. createFromParcel reads that type's fields from
 * the parcel's current position and often hands nested objects to other CREATOR objects that keep
 * reading from the same parcel. newArray returns an array typed for the same class. Because every
 * read consumes the parcel in sequence, a branch that reads too much or too little leaves the
 * parcel out of step for whatever reads next.
 */
package com.google.android.material.slider

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.compose.runtime.U
import avatar.AvatarConstruct
import callback.ActionCallback
import callback.ActionListener
import callback.SuspendHandler
import com.google.android.material.timepicker.l_2
import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType
import com.sap.ariba.ibx.data.dto.filter.SortOption
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionFieldsMetadata
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.LineItemDetailsArguments
import com.sap.ariba.ibx.ui.checkout.picker.CustomFieldPickerArguments
import com.sap.ariba.ibx.ui.details.DetailsArguments
import com.sap.ariba.ibx.ui.noncatalog.picker.NonCatalogPickerArguments
import com.sap.ariba.ibx.ui.packages.PredefinedPackageArguments
import com.sap.ariba.ibx.ui.requisitions.requisitiondetails.RequisitionDetailsArguments
import com.sap.ariba.ibx.ui.requisitions.requisitionitemdetails.RequisitionItemDetailsArguments
import com.sap.ariba.ibx.ui.search.results.filter.FacetManagerState
import com.sap.ariba.ibx.ui.search.results.filter.SelectedRefinement
import com.sap.ariba.ibx.ui.search.results.filter.SortAndFilterState
import com.sap.ariba.ibx.ui.search.results.filter.SortManagerState
import com.sap.ariba.ibx.ui.shopping.subcategory.SubCategoryArguments
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardInteractionData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardMainHeaderData
import com.sap.cloud.mobile.fiori.compose.card.model.H_2
import com.sap.cloud.mobile.fiori.compose.card.model.I_2
import com.sap.cloud.mobile.fiori.compose.card.model.J_2
import com.sap.cloud.mobile.fiori.compose.card.model.K_2
import com.sap.cloud.mobile.fiori.compose.card.model.N_2
import com.sap.cloud.mobile.fiori.compose.card.model.g_2
import com.sap.cloud.mobile.fiori.compose.card.model.n_2
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardBodyData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.model.w_2
import com.sap.cloud.mobile.fiori.compose.card.model.z_2
import com.sap.cloud.mobile.fiori.compose.common.ImageShape
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriImage
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType
import com.sap.cloud.mobile.fiori.compose.objectcell.model.i
import com.sap.cloud.mobile.fiori.compose.objectcell.model.j
import com.sap.cloud.mobile.fiori.compose.objectcell.model.k_2
import kpi.NumericKpiData
import parcels.ParcelListReader
import ui.style.CardContentModel
import ui.style.HeaderTextStyles
import ui.style.ItemTextStyles
import ui.style.ListRowTextStyles
import ui.style.ObjectCardColors
import ui.style.TextColors
import java.math.BigDecimal

/**
 * Parcel creator shared by several parcelable types; [kind] selects the type that is created.
 */
class MergedParcelCreator(
    @JvmField val kind: Int,
) : Parcelable.Creator<Any> {
    /**
     * Each branch reads fields in the exact order and encoding that the matching writer used, so
     * adding, removing or reordering a read in any branch shifts every later read for that type.
     * Any value of kind outside 0..28 falls through to the last branch and builds the objectcell FioriObjectCellData
     * model. The indices here must stay in step with those in newArray.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun createFromParcel(parcel: Parcel): Any =
        when (kind) {
            // The d_2 branch reads a float into a, a float into b, a float list into c and a float
            // into d. Only this order matches the layout the writer produced.
            0 -> d_2(parcel).apply {
                a = parcel.readFloat()
                b = parcel.readFloat()
                // readList appends into the new ArrayList and resolves each stored element with
                // the Float class's loader, which is all boxed floats need.
                c = ArrayList<Float>().also {
                    parcel.readList(it, Float::class.javaObjectType.classLoader)
                }
                d = parcel.readFloat()
                // The flag is stored as a boolean array and only its first element is kept. A
                // stored null array throws at the !!, and an empty array throws an index
                // exception.
                e = parcel.createBooleanArray()!![0]
            }
            // Four ints are read in constructor order and passed to l_2 unchanged, with no range
            // check, so each value arrives exactly as it was written.
            1 -> run {
                val hour = parcel.readInt()
                val minute = parcel.readInt()
                val timeFormat = parcel.readInt()
                val spinnerTile = parcel.readInt()
                l_2(hour, minute, timeFormat, spinnerTile)
            }
            2 -> run {
                // readString can return null. The !! on itemId runs only at the constructor call,
                // so a null id throws NullPointerException after the metadata has already been
                // consumed.
                val itemId = parcel.readString()
                val metadataSize = parcel.readInt()
                // The capacity is only a hint, but a negative stored count makes the ArrayList
                // constructor throw IllegalArgumentException before any element is read. A count
                // of 0 skips the loop and yields an empty list.
                val metadata = ArrayList<FieldMetadata>(metadataSize)
                var index = 0
                // The loop ends only when the index returned by ParcelListReader.addFromParcel
                // equals metadataSize, so that call must hand back the next index each time. For a
                // size of 2 the index goes 0, 1, 2.
                while (index != metadataSize) {
                    index = ParcelListReader.addFromParcel(FieldMetadata.CREATOR, parcel, metadata, index, 1)
                }
                LineItemDetailsArguments(
                    itemId!!,
                    metadata,
                )
            }
            3 -> run {
                val fieldId = parcel.readString()
                val fieldName = parcel.readString()
                val fieldValue = parcel.readString()
                // Each optional int has a presence flag in front of it. A zero flag gives null and
                // consumes one int, and any other flag is followed by the value. For example, ints
                // 1, 40 give 40, while a single 0 gives null. The minimum is always read before
                // the maximum.
                val minValLength = if (parcel.readInt() == 0) null else parcel.readInt()
                val maxValLength = if (parcel.readInt() == 0) null else parcel.readInt()
                CustomFieldPickerArguments(
                    fieldId,
                    fieldName,
                    fieldValue,
                    minValLength,
                    maxValLength,
                )
            }
            4 -> run {
                val categoryId = parcel.readString()
                val categoryName = parcel.readString()
                val categoryDescription = parcel.readString()
                // The budget is restored by Java serialization, so a stored null returns null and
                // any object that is not a BigDecimal fails the cast with ClassCastException.
                val budget = parcel.readSerializable() as BigDecimal?
                val isGPUOpenEnabled = parcel.readInt() != 0
                // Booleans are stored as ints, and any non-zero value counts as true, so a stored
                // 2 reads as true.
                val isBreadCrumbEnabled = parcel.readInt() != 0
                DetailsArguments(
                    categoryId,
                    categoryName,
                    categoryDescription,
                    budget,
                    isGPUOpenEnabled,
                    isBreadCrumbEnabled,
                )
            }
            5 -> run {
                val categoryId = parcel.readString()
                val categoryName = parcel.readString()
                val categoryDescription = parcel.readString()
                // Unlike kind 4, the budget here is an optional Int behind a presence flag rather
                // than a serialized BigDecimal, so the two layouts cannot be swapped.
                val budget = if (parcel.readInt() == 0) null else parcel.readInt()
                // All three strings are required. A stored null throws at its !! before the
                // constructor runs, and by then the budget ints have already been consumed.
                NonCatalogPickerArguments(
                    categoryId!!,
                    categoryName!!,
                    categoryDescription!!,
                    budget,
                )
            }
            6 -> run {
                val categoryId = parcel.readString()
                val categoryName = parcel.readString()
                val categoryDescription = parcel.readString()
                // There are only three required strings with no trailing fields, so a null in any
                // of them throws at its !!.
                PredefinedPackageArguments(
                    categoryId!!,
                    categoryName!!,
                    categoryDescription!!,
                )
            }
            7 -> run {
                val requisitionId = parcel.readString()
                val clientReqId = parcel.readString()
                // Kotlin evaluates constructor arguments left to right, so in this branch and the
                // ones that read inline, the reads happen in argument order.
                RequisitionDetailsArguments(
                    requisitionId!!,
                    RequisitionType.valueOf(clientReqId!!),
                )
            }
            8 -> {
                // Both nested objects are read by their own CREATORs straight from this parcel
                // with no presence flag, so the writer must always write both, then the trailing
                // flag int.
                RequisitionItemDetailsArguments(
                    ProductLineItem.CREATOR.createFromParcel(parcel),
                    RequisitionFieldsMetadata.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                )
            }
            9 -> {
                // Each of the three lists below is a count followed by that many readParcelable
                // calls, which may return null for a stored null entry. All three use
                // FacetManagerState's class loader to resolve the element classes.
                var facetValuesSize = parcel.readInt()
                val facetValues = ArrayList<Parcelable?>(facetValuesSize)
                for (index in 0 until facetValuesSize) {
                    facetValues.add(parcel.readParcelable<Parcelable>(FacetManagerState::class.java.classLoader))
                }
                var selectedFacetValuesSize = parcel.readInt()
                val selectedFacetValues = ArrayList<Parcelable?>(selectedFacetValuesSize)
                for (index in 0 until selectedFacetValuesSize) {
                    selectedFacetValues.add(parcel.readParcelable<Parcelable>(FacetManagerState::class.java.classLoader))
                }
                var facetsSize = parcel.readInt()
                val facets = ArrayList<Parcelable?>(facetsSize)
                for (index in 0 until facetsSize) {
                    facets.add(parcel.readParcelable<Parcelable>(FacetManagerState::class.java.classLoader))
                }
                var selectedRefinementsSize = parcel.readInt()
                // The refinement collections are LinkedHashSets. They keep the stored order but
                // fold elements that are equal under SelectedRefinement's equals into one, so a
                // set can end up smaller than its stored count.
                val selectedRefinements = LinkedHashSet<SelectedRefinement>(selectedRefinementsSize)
                for (index in 0 until selectedRefinementsSize) {
                    selectedRefinements.add(SelectedRefinement.CREATOR.createFromParcel(parcel))
                }
                var locationFacetsSize = parcel.readInt()
                val locationFacets = LinkedHashSet<SelectedRefinement>(locationFacetsSize)
                for (index in 0 until locationFacetsSize) {
                    locationFacets.add(SelectedRefinement.CREATOR.createFromParcel(parcel))
                }
                var removeRefinementSize = parcel.readInt()
                val removeRefinements = LinkedHashSet<SelectedRefinement>(removeRefinementSize)
                for (index in 0 until removeRefinementSize) {
                    removeRefinements.add(SelectedRefinement.CREATOR.createFromParcel(parcel))
                }
                // The List<Nothing> casts are unchecked and erased at runtime, so the element
                // types are not checked here.
                FacetManagerState(
                    facetValues as List<Nothing>,
                    selectedFacetValues as List<Nothing>,
                    facets as List<Nothing>,
                    selectedRefinements,
                    locationFacets,
                    removeRefinements,
                )
            }
            10 -> {
                // Two strings are read and passed as they are, nulls included, in the order they
                // were written.
                SelectedRefinement(
                    parcel.readString(),
                    parcel.readString(),
                )
            }
            11 -> {
                // The nested sort state is read first, then the facet state, then the trailing
                // flag int. Each nested CREATOR continues from the current parcel position.
                SortAndFilterState(
                    SortManagerState.CREATOR.createFromParcel(parcel),
                    FacetManagerState.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                )
            }
            12 -> {
                // The option list uses the same index-driven loop as kind 2. A zero count gives an
                // empty list, and a negative count throws at the ArrayList constructor.
                val sortOptionsSize = parcel.readInt()
                val sortOptions = ArrayList<SortOption>(sortOptionsSize)
                var index = 0
                while (index != sortOptionsSize) {
                    index = ParcelListReader.addFromParcel(SortOption.CREATOR, parcel, sortOptions, index, 1)
                }
                // Three more options follow the list with no count or presence flag. Each is read
                // by the same SortOption.CREATOR in argument order, so the writer must always
                // supply all three.
                val creator = SortOption.CREATOR
                SortManagerState(
                    sortOptions,
                    creator.createFromParcel(parcel),
                    creator.createFromParcel(parcel),
                    creator.createFromParcel(parcel),
                )
            }
            // Both strings are required and a null throws at its !!. The boolean follows as an int
            // where non-zero means true.
            13 -> SubCategoryArguments(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
            )
            14 -> run {
                // The item is built with its no-argument constructor and then filled field by
                // field, so every field not read below keeps the value that constructor gives it.
                val item = com.sap.cloud.mobile.fiori.attachment.AttachmentItem2()
                // Default values, overwritten by the stored ones below
                item.c = -1
                item.j = true
                // Two Uris are read in order, into a then b, and either may be null.
                item.a = parcel.readParcelable<Uri>(Uri::class.java.classLoader)
                item.b = parcel.readParcelable<Uri>(Uri::class.java.classLoader)
                item.c = parcel.readInt()
                item.d = parcel.readString()
                // TextUtils.CHAR_SEQUENCE_CREATOR reads char sequences in the form
                // TextUtils.writeToParcel writes, including supported spans. It is used three
                // times in a row, for e, f and g.
                val creator = TextUtils.CHAR_SEQUENCE_CREATOR
                item.e = creator.createFromParcel(parcel)
                item.f = creator.createFromParcel(parcel)
                item.g = creator.createFromParcel(parcel)
                // The last two flags use Parcel.readBoolean rather than the int encoding used
                // elsewhere, so the writer must have used writeBoolean for them.
                item.i = parcel.readBoolean()
                item.j = parcel.readBoolean()
                item
            }
            15 -> {
                // Two strings are passed straight to the constructor, and nulls are allowed.
                com.sap.cloud.mobile.fiori.compose.appbar.model.FioriTopAppBarModel(
                    parcel.readString(),
                    parcel.readString(),
                )
            }
            16 -> {
                // The stored value is read and ignored
                parcel.readInt()
                com.sap.cloud.mobile.fiori.compose.attachment.model.a_2()
            }
            17 -> run {
                // Reads follow constructor order, except for the extra value at the dialog
                // position, which is consumed but never passed on.
                val fileName = parcel.readString()
                val fileUri = parcel.readParcelable<Uri>(com.sap.cloud.mobile.fiori.compose.attachment.model.b_2::class.java.classLoader)
                // This value can only be null; anything else is rejected
                val dialogData = parcel.readValue(com.sap.cloud.mobile.fiori.compose.attachment.model.b_2::class.java.classLoader)
                if (dialogData != null) {
                    throw ClassCastException()
                }
                // The tag comes from readValue and is cast to the attachment model's a_2. A stored
                // null stays null, and a value of another type throws ClassCastException.
                val tag = parcel.readValue(com.sap.cloud.mobile.fiori.compose.attachment.model.b_2::class.java.classLoader) as com.sap.cloud.mobile.fiori.compose.attachment.model.a_2?
                val fileType = parcel.readString()
                val size = parcel.readString()
                val date = parcel.readString()
                // The dog-ear flag is an int, and any non-zero value means true.
                val isDogEared = parcel.readInt() != 0
                // annotationInfo sits behind a presence flag. A 0 gives null, and any other value
                // is followed by a c_2 read through its own CREATOR from this parcel.
                val annotationInfo = if (parcel.readInt() == 0) null else com.sap.cloud.mobile.fiori.compose.attachment.model.c_2.CREATOR.createFromParcel(
                    parcel,
                )
                val showRemoveIconInView = parcel.readInt() != 0
                // The thumbnail is read generically with readParcelable and then cast to
                // FioriIcon, and a null stays null.
                val thumbnailIcon = parcel.readParcelable<Parcelable>(com.sap.cloud.mobile.fiori.compose.attachment.model.b_2::class.java.classLoader) as FioriIcon?
                com.sap.cloud.mobile.fiori.compose.attachment.model.b_2(
                    fileName,
                    fileUri,
                    tag,
                    fileType,
                    size,
                    date,
                    isDogEared,
                    annotationInfo,
                    showRemoveIconInView,
                    thumbnailIcon,
                )
            }
            18 -> {
                // One readValue object comes first, then three int flags where each non-zero value
                // means true, all in argument order.
                com.sap.cloud.mobile.fiori.compose.attachment.model.c_2(
                    parcel.readValue(com.sap.cloud.mobile.fiori.compose.attachment.model.c_2::class.java.classLoader) as androidx.compose.ui.text.f_2?,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                )
            }
            19 -> run {
                // tableData has a presence flag, then a count, and MutableList calls readValue
                // once per index in order. For example, ints 1, 2 and then two values give a
                // two-element list, while a 0 flag gives null and reads nothing more.
                val tableData = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { parcel.readValue(com.sap.cloud.mobile.fiori.compose.card.model.f_2::class.java.classLoader) }
                val header = parcel.readString()
                val subHeader = parcel.readString()
                // Each readValue result is cast to its parameter type. A null stays null, and an
                // object of any other type fails with ClassCastException.
                val trendLabel = parcel.readValue(com.sap.cloud.mobile.fiori.compose.card.model.f_2::class.java.classLoader) as N_2?
                val footer = parcel.readString()
                val headerIcon = parcel.readValue(com.sap.cloud.mobile.fiori.compose.card.model.f_2::class.java.classLoader) as com.sap.cloud.mobile.fiori.compose.card.model.l_2?
                val showSeparator = parcel.readInt() != 0
                // The width and height ratio travels as a serialized Pair. Its Float components
                // are erased, so the cast does not check them.
                val widthHeightRatio = parcel.readSerializable() as Pair<Float?, Float?>?
                val cardStyles = parcel.readValue(com.sap.cloud.mobile.fiori.compose.card.model.f_2::class.java.classLoader) as com.sap.cloud.mobile.fiori.compose.card.model.e_2?
                val clickable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                // The click handler comes back through Java serialization, so the stored object
                // must be serializable and of a type that casts to ActionCallback.
                val onClick = parcel.readSerializable() as ActionCallback?
                val emptyState = parcel.readValue(com.sap.cloud.mobile.fiori.compose.card.model.f_2::class.java.classLoader) as com.sap.cloud.mobile.fiori.compose.card.model.h_2?
                com.sap.cloud.mobile.fiori.compose.card.model.f_2(
                    tableData as List<Nothing>?,
                    header,
                    subHeader,
                    trendLabel,
                    footer,
                    headerIcon,
                    showSeparator,
                    widthHeightRatio,
                    cardStyles,
                    clickable,
                    onClick,
                    emptyState,
                )
            }
            // An f_2 is read first through its own CREATOR, then two values are read and cast,
            // each continuing from where the previous read stopped.
            20 -> g_2 (
                com.sap.cloud.mobile.fiori.compose.card.model.f_2.CREATOR.createFromParcel(parcel),
                parcel.readValue(g_2::class.java.classLoader) as CardContentModel?,
                parcel.readValue(g_2::class.java.classLoader) as ItemTextStyles?,
            )
            21 -> run {
                // listCells has no presence flag and its count is read directly, so this list is
                // never null, while menuItems below keeps a flag and can be.
                val listCells = MutableList(parcel.readInt()) { parcel.readValue(com.sap.cloud.mobile.fiori.compose.card.model.m_2::class.java.classLoader) }
                val header = parcel.readString()
                val headerIcon = parcel.readValue(com.sap.cloud.mobile.fiori.compose.card.model.m_2::class.java.classLoader) as com.sap.cloud.mobile.fiori.compose.card.model.l_2?
                val menuItems = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { parcel.readValue(com.sap.cloud.mobile.fiori.compose.card.model.m_2::class.java.classLoader) }
                // The primary button is read before the secondary one, and both are nullable
                // values cast to the card model's a_2.
                val primaryActionButton = parcel.readValue(com.sap.cloud.mobile.fiori.compose.card.model.m_2::class.java.classLoader) as com.sap.cloud.mobile.fiori.compose.card.model.a_2?
                val secondaryActionButton = parcel.readValue(com.sap.cloud.mobile.fiori.compose.card.model.m_2::class.java.classLoader) as com.sap.cloud.mobile.fiori.compose.card.model.a_2?
                val cardStyles = parcel.readValue(com.sap.cloud.mobile.fiori.compose.card.model.m_2::class.java.classLoader) as com.sap.cloud.mobile.fiori.compose.card.model.e_2?
                com.sap.cloud.mobile.fiori.compose.card.model.m_2(
                    listCells as List<Nothing>,
                    header,
                    headerIcon,
                    menuItems as List<Nothing>?,
                    primaryActionButton,
                    secondaryActionButton,
                    cardStyles,
                )
            }
            // This follows the pattern of kind 20: the nested m_2 is read by its CREATOR, then the
            // colors, then the header styles.
            22 -> n_2 (
                com.sap.cloud.mobile.fiori.compose.card.model.m_2.CREATOR.createFromParcel(parcel),
                parcel.readValue(n_2::class.java.classLoader) as TextColors?,
                parcel.readValue(n_2::class.java.classLoader) as HeaderTextStyles?,
            )
            // All seven parts are nullable and read with readValue through MobileCardData's class
            // loader in constructor order. A stored null in any slot passes through unchanged.
            23 -> MobileCardData (
                parcel.readValue(MobileCardData::class.java.classLoader) as MobileCardMainHeaderData?,
                parcel.readValue(MobileCardData::class.java.classLoader) as H_2?,
                parcel.readValue(MobileCardData::class.java.classLoader) as w_2?,
                parcel.readValue(MobileCardData::class.java.classLoader) as MobileCardBodyData?,
                parcel.readValue(MobileCardData::class.java.classLoader) as z_2?,
                parcel.readValue(MobileCardData::class.java.classLoader) as MobileCardInteractionData?,
                parcel.readValue(MobileCardData::class.java.classLoader) as I_2?,
            )
            24 -> run {
                val header = parcel.readString()
                val subHeader = parcel.readString()
                val footer = parcel.readString()
                // bodyStatus is restored as a serialized Pair, and the erased cast does not check
                // its String and Boolean types.
                val bodyStatus = parcel.readSerializable() as Pair<String, Boolean>?
                val headerIcon = parcel.readValue(J_2::class.java.classLoader) as com.sap.cloud.mobile.fiori.compose.card.model.l_2?
                val contentDescriptionText = parcel.readString()
                // The semantics handler is a serialized object cast to SuspendHandler, and a
                // stored null yields null.
                val semantics = parcel.readSerializable() as SuspendHandler?
                val showSeparator = parcel.readInt() != 0
                val primaryActionButton = parcel.readValue(J_2::class.java.classLoader) as com.sap.cloud.mobile.fiori.compose.card.model.a_2?
                val secondaryActionButton = parcel.readValue(J_2::class.java.classLoader) as com.sap.cloud.mobile.fiori.compose.card.model.a_2?
                val interactiveTags = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { parcel.readSerializable() }
                val body = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { parcel.readValue(J_2::class.java.classLoader) }
                // status is a plain int flag read after the body list, and non-zero means true.
                val status = parcel.readInt() != 0
                val onClick = parcel.readSerializable() as ActionCallback?
                val cardStyles = parcel.readValue(J_2::class.java.classLoader) as com.sap.cloud.mobile.fiori.compose.card.model.e_2?
                J_2(
                    header,
                    subHeader,
                    footer,
                    bodyStatus,
                    headerIcon,
                    contentDescriptionText,
                    semantics,
                    showSeparator,
                    primaryActionButton,
                    secondaryActionButton,
                    interactiveTags as List<Nothing>?,
                    body as List<Nothing>?,
                    status,
                    onClick,
                    cardStyles,
                )
            }
            // This follows the pattern of kinds 20 and 22: a nested J_2 from its CREATOR, then the
            // colors, then the row text styles.
            25 -> K_2 (
                J_2.CREATOR.createFromParcel(parcel),
                parcel.readValue(K_2::class.java.classLoader) as ObjectCardColors?,
                parcel.readValue(K_2::class.java.classLoader) as ListRowTextStyles?,
            )
            // The shape is read as a string and matched with ImageShape.valueOf, so an unknown
            // name throws IllegalArgumentException and null throws at the !!, both before the
            // image is read.
            26 -> com.sap.cloud.mobile.fiori.compose.common.p_2 (
                ImageShape.valueOf(parcel.readString()!!),
                parcel.readParcelable<Parcelable>(com.sap.cloud.mobile.fiori.compose.common.p_2::class.java.classLoader) as FioriImage?,
            )
            // Five reads in argument order: an int flag, a serialized listener, a value cast to
            // coil.h_2, a second serialized listener and a final int flag.
            27 -> com.sap.cloud.mobile.fiori.compose.mdtext.b_2 (
                parcel.readInt() != 0,
                parcel.readSerializable() as ActionListener?,
                parcel.readValue(com.sap.cloud.mobile.fiori.compose.mdtext.b_2::class.java.classLoader) as coil.h_2?,
                parcel.readSerializable() as ActionListener?,
                parcel.readInt() != 0,
            )
            28 -> run {
                // A presence flag of 0 gives a null list. Otherwise a count follows, and each icon
                // is read with readParcelable and may itself be null.
                val iconsList = if (parcel.readInt() == 0) null else {
                    MutableList(parcel.readInt()) {
                        parcel.readParcelable<Parcelable>(com.sap.cloud.mobile.fiori.compose.objectcell.model.AttributeIcons::class.java.classLoader)
                    }
                }
                com.sap.cloud.mobile.fiori.compose.objectcell.model.AttributeIcons(
                    iconsList as List<Nothing>?,
                )
            }
            else -> run {
                // Reads continue through every FioriObjectCellData parameter in constructor order.
                // Because this is the else branch, every kind above 28 and every negative kind
                // lands here.
                val headline = parcel.readString()
                // Each plain string is followed by its own nullable annotated form, which comes
                // from readValue and is cast to U.
                val headlineAnnotated = parcel.readValue(com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData::class.java.classLoader) as U?
                val leadingAvatar = parcel.readParcelable<Parcelable>(com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData::class.java.classLoader) as AvatarConstruct?
                val iconStack = if (parcel.readInt() == 0) null else {
                    // Inside the presence flag, the icon stack uses the same index-driven loop as
                    // kinds 2 and 12, with i.CREATOR reading each element.
                    val iconStackSize = parcel.readInt()
                    val icons = ArrayList<i>(iconStackSize)
                    var index = 0
                    while (index != iconStackSize) {
                        index = ParcelListReader.addFromParcel(i.CREATOR, parcel, icons, index, 1)
                    }
                    icons
                }
                val subheadline = parcel.readString()
                val subheadlineAnnotated = parcel.readValue(com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData::class.java.classLoader) as U?
                val footnote = parcel.readString()
                val footnoteAnnotated = parcel.readValue(com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData::class.java.classLoader) as U?
                val subStatus = parcel.readString()
                // tags has no presence flag, so a count is always read and the list is never null.
                // A negative count makes MutableList throw.
                val tags = MutableList(parcel.readInt()) {
                    parcel.readParcelable<Parcelable>(com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData::class.java.classLoader)
                }
                val thumbnail = parcel.readParcelable<Parcelable>(com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData::class.java.classLoader) as AvatarConstruct?
                val enabled = parcel.readInt() != 0
                val hasNavigationArrow = parcel.readInt() != 0
                // statusData and subStatusData each have a presence flag in front of a g_2 read by
                // its CREATOR. A 0 gives null and consumes nothing further.
                val statusData = if (parcel.readInt() == 0) null else {
                    com.sap.cloud.mobile.fiori.compose.objectcell.model.g_2.CREATOR.createFromParcel(parcel)
                }
                val subStatusData = if (parcel.readInt() == 0) null else {
                    com.sap.cloud.mobile.fiori.compose.objectcell.model.g_2.CREATOR.createFromParcel(parcel)
                }
                // The two status label values are read back to back and cast to h_2, and a stored
                // value of another type throws ClassCastException.
                val statusInfoLabels = parcel.readValue(com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData::class.java.classLoader) as com.sap.cloud.mobile.fiori.compose.objectcell.model.h_2?
                val statusInfoLabelsSub = parcel.readValue(com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData::class.java.classLoader) as com.sap.cloud.mobile.fiori.compose.objectcell.model.h_2?
                val attributeIcons = if (parcel.readInt() == 0) null else {
                    // attributeIcons is nested behind a presence flag and read by
                    // AttributeIcons.CREATOR from the current position.
                    com.sap.cloud.mobile.fiori.compose.objectcell.model.AttributeIcons.CREATOR.createFromParcel(parcel)
                }
                val actionData = parcel.readValue(com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData::class.java.classLoader) as com.sap.cloud.mobile.fiori.compose.objectcell.model.Action?
                val labelButtons = if (parcel.readInt() == 0) null else {
                    MutableList(parcel.readInt()) {
                        parcel.readValue(com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData::class.java.classLoader)
                    }
                }
                val reduceContentPadding = parcel.readInt() != 0
                // The three V1 annotated values come after reduceContentPadding, not next to their
                // plain counterparts earlier, so their position in the layout is fixed here.
                val headlineV1Annotated = parcel.readValue(com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData::class.java.classLoader) as U?
                val subheadlineV1Annotated = parcel.readValue(com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData::class.java.classLoader) as U?
                val footnoteV1Annotated = parcel.readValue(com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData::class.java.classLoader) as U?
                val descriptionV1 = parcel.readString()
                val descriptionV1Annotated = parcel.readValue(com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData::class.java.classLoader) as U?
                val cellType = CellType.valueOf(parcel.readString()!!)
                // ratingElement has a presence flag and is then read by k_2.CREATOR, and a 0 flag
                // yields null.
                val ratingElement = if (parcel.readInt() == 0) null else {
                    k_2.CREATOR.createFromParcel(parcel)
                }
                val numericKpiData = parcel.readValue(com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData::class.java.classLoader) as NumericKpiData?
                val lozengeChips = if (parcel.readInt() == 0) null else {
                    MutableList(parcel.readInt()) {
                        parcel.readValue(com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData::class.java.classLoader)
                    }
                }
                val multiAttributes = if (parcel.readInt() == 0) null else {
                    MutableList(parcel.readInt()) {
                        parcel.readParcelable<Parcelable>(com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData::class.java.classLoader)
                    }
                }
                // The four SuspendHandler callbacks come back through Java serialization, with
                // labelButton read by readValue between the first and the rest.
                val onClick = parcel.readSerializable() as SuspendHandler?
                val labelButton = parcel.readValue(com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData::class.java.classLoader) as j?
                val onItemClick = parcel.readSerializable() as SuspendHandler?
                val onItemLongClick = parcel.readSerializable() as SuspendHandler?
                val onSwipeEnd = parcel.readSerializable() as SuspendHandler?
                com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData(
                    headline,
                    headlineAnnotated,
                    leadingAvatar,
                    iconStack,
                    subheadline,
                    subheadlineAnnotated,
                    footnote,
                    footnoteAnnotated,
                    subStatus,
                    tags as List<Nothing>,
                    thumbnail,
                    enabled,
                    hasNavigationArrow,
                    statusData,
                    subStatusData,
                    statusInfoLabels,
                    statusInfoLabelsSub,
                    attributeIcons,
                    actionData,
                    labelButtons as List<Nothing>?,
                    reduceContentPadding,
                    headlineV1Annotated,
                    subheadlineV1Annotated,
                    footnoteV1Annotated,
                    descriptionV1,
                    descriptionV1Annotated,
                    cellType,
                    ratingElement,
                    numericKpiData,
                    lozengeChips as List<Nothing>?,
                    multiAttributes as List<Nothing>?,
                    onClick,
                    labelButton,
                    onItemClick,
                    onItemLongClick,
                    onSwipeEnd,
                )
            }
        }

    /**
     * newArray builds an array whose runtime element type is the class the kind names. The cast to
     * Array<Any?> succeeds because JVM arrays are covariant, but storing an object of another type
     * later throws ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> =
        when (kind) {
            // Each kind maps to the same class that createFromParcel builds for it. A kind of 29
            // or any other value outside 0..28 falls to FioriObjectCellData, matching the else
            // branch above.
            0 -> arrayOfNulls<d_2?>(size)
            1 -> arrayOfNulls<l_2?>(size)
            2 -> arrayOfNulls<LineItemDetailsArguments?>(size)
            3 -> arrayOfNulls<CustomFieldPickerArguments?>(size)
            4 -> arrayOfNulls<DetailsArguments?>(size)
            5 -> arrayOfNulls<NonCatalogPickerArguments?>(size)
            6 -> arrayOfNulls<PredefinedPackageArguments?>(size)
            7 -> arrayOfNulls<RequisitionDetailsArguments?>(size)
            8 -> arrayOfNulls<RequisitionItemDetailsArguments?>(size)
            9 -> arrayOfNulls<FacetManagerState?>(size)
            10 -> arrayOfNulls<SelectedRefinement?>(size)
            11 -> arrayOfNulls<SortAndFilterState?>(size)
            12 -> arrayOfNulls<SortManagerState?>(size)
            13 -> arrayOfNulls<SubCategoryArguments?>(size)
            14 -> arrayOfNulls<com.sap.cloud.mobile.fiori.attachment.AttachmentItem2?>(size)
            15 -> arrayOfNulls<com.sap.cloud.mobile.fiori.compose.appbar.model.FioriTopAppBarModel?>(size)
            16 -> arrayOfNulls<com.sap.cloud.mobile.fiori.compose.attachment.model.a_2?>(size)
            17 -> arrayOfNulls<com.sap.cloud.mobile.fiori.compose.attachment.model.b_2?>(size)
            18 -> arrayOfNulls<com.sap.cloud.mobile.fiori.compose.attachment.model.c_2?>(size)
            19 -> arrayOfNulls<com.sap.cloud.mobile.fiori.compose.card.model.f_2?>(size)
            20 -> arrayOfNulls<g_2?>(size)
            21 -> arrayOfNulls<com.sap.cloud.mobile.fiori.compose.card.model.m_2?>(size)
            22 -> arrayOfNulls<n_2?>(size)
            23 -> arrayOfNulls<MobileCardData?>(size)
            24 -> arrayOfNulls<J_2?>(size)
            25 -> arrayOfNulls<K_2?>(size)
            26 -> arrayOfNulls<com.sap.cloud.mobile.fiori.compose.common.p_2?>(size)
            27 -> arrayOfNulls<com.sap.cloud.mobile.fiori.compose.mdtext.b_2?>(size)
            28 -> arrayOfNulls<com.sap.cloud.mobile.fiori.compose.objectcell.model.AttributeIcons?>(size)
            else -> arrayOfNulls<com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData?>(size)
        } as Array<Any?>
}
