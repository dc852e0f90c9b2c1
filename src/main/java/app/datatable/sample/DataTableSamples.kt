/*
 * Provides fixed sample content for the Fiori data table: each property is built once, when the
 * object is first accessed, and then shared by every reader. Most values are FioriDataTableData
 * wrapping a list of FioriDataTableSection. Each section is a list of FioriDataTableItemData. An
 * item is plain text, text with a circular image thumbnail, or text with an icon, and can be
 * tinted with a semantic color. The sets differ in section header strings, end alignment, a
 * trailing summary string or null, and long text. durationSections and leaveSections are bare
 * sections rather than whole tables.
 */
package app.datatable.sample

import androidx.compose.ui.Alignment
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors
import com.sap.cloud.mobile.fiori.compose.common.ImageShape
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.IconType
import com.sap.cloud.mobile.fiori.compose.common.ImageType
import com.sap.cloud.mobile.fiori.compose.common.FioriImage
import com.sap.cloud.mobile.fiori.compose.common.FioriImageThumbnail
import com.sap.cloud.mobile.fiori.compose.datatable.model.FioriDataTableIconType
import fiori.datatable.model.FioriDataTableData
import fiori.datatable.model.FioriDataTableItemData
import fiori.datatable.model.FioriDataTableSection

/**
 * Sample data for data tables.
 */
object DataTableSamples {

    /**
     * Two sections of three items each. The first pairs every name with a circular resource
     * thumbnail. The second holds plain role text and is the only section in this object given
     * Alignment.End. The first thumbnail omits contentDescription, while the next two pass an
     * empty one. "16 more entries" is the table-level argument passed after the section list.
     */
    val peopleSections = FioriDataTableData(
        listOf(
            FioriDataTableSection(
                listOf(
                    FioriDataTableItemData(
                        label = "Taylor Brooks",
                        type = FioriDataTableIconType.IMAGE,
                        thumbnail = FioriImageThumbnail(ImageShape.CIRCLE, FioriImage(ImageType.RESOURCE, 2131230854))
                    ),
                    FioriDataTableItemData(
                        label = "Morgan Hale",
                        type = FioriDataTableIconType.IMAGE,
                        thumbnail = FioriImageThumbnail(ImageShape.CIRCLE, FioriImage(ImageType.RESOURCE, 2131230854, contentDescription = ""))
                    ),
                    FioriDataTableItemData(
                        label = "Casey Lund",
                        type = FioriDataTableIconType.IMAGE,
                        thumbnail = FioriImageThumbnail(ImageShape.CIRCLE, FioriImage(ImageType.RESOURCE, 2131230854, contentDescription = ""))
                    )
                ),
                "Name"
            ),
            FioriDataTableSection(
                listOf(
                    FioriDataTableItemData(label = "Developer"),
                    FioriDataTableItemData(label = "UX Designer"),
                    FioriDataTableItemData(label = "Manager")
                ),
                "Position",
                Alignment.End
            )
        ),
        "16 more entries"
    )

    /**
     * Holds the same items as leaveSections followed by durationSections, but as separate
     * instances. Neither section gets a header string, and the table's trailing argument is null
     * where the other tables pass a summary text.
     */
    val leaveTypeSections = FioriDataTableData(
        listOf(
            FioriDataTableSection(
                listOf(
                    FioriDataTableItemData(label = "Leave Period"),
                    FioriDataTableItemData(label = "Leave Type"),
                    FioriDataTableItemData(label = "Duration")
                )
            ),
            FioriDataTableSection(
                listOf(
                    FioriDataTableItemData(label = "Jun 20, 2023 - Jun 20, 2023"),
                    FioriDataTableItemData(
                        label = "Vacation",
                        type = FioriDataTableIconType.ICON,
                        icon = FioriIcon(IconType.RESOURCE, R.drawable.ic_card_label_item, contentDescription = "Calendar Icon")
                    ),
                    FioriDataTableItemData(label = "1 Day")
                )
            )
        ),
        null
    )

    init {
        FioriDataTableItemData(label = "Hi")
    }

    /**
     * Reuses the three people thumbnails from peopleSections. The second section, passed the
     * string "Hi", mixes plain text with an icon item, so one section holds two item types.
     */
    val headerHiSections = FioriDataTableData(
        listOf(
            FioriDataTableSection(
                listOf(
                    FioriDataTableItemData(
                        label = "Taylor Brooks",
                        type = FioriDataTableIconType.IMAGE,
                        thumbnail = FioriImageThumbnail(ImageShape.CIRCLE, FioriImage(ImageType.RESOURCE, 2131230854))
                    ),
                    FioriDataTableItemData(
                        label = "Morgan Hale",
                        type = FioriDataTableIconType.IMAGE,
                        thumbnail = FioriImageThumbnail(ImageShape.CIRCLE, FioriImage(ImageType.RESOURCE, 2131230854, contentDescription = ""))
                    ),
                    FioriDataTableItemData(
                        label = "Casey Lund",
                        type = FioriDataTableIconType.IMAGE,
                        thumbnail = FioriImageThumbnail(ImageShape.CIRCLE, FioriImage(ImageType.RESOURCE, 2131230854, contentDescription = ""))
                    )
                ),
                "Name"
            ),
            FioriDataTableSection(
                listOf(
                    FioriDataTableItemData(label = "Manager"),
                    FioriDataTableItemData(
                        label = "Vacation",
                        type = FioriDataTableIconType.ICON,
                        icon = FioriIcon(IconType.RESOURCE, R.drawable.ic_card_label_item, contentDescription = "Calendar Icon")
                    ),
                    FioriDataTableItemData(label = "UX Designer")
                ),
                "Hi"
            )
        ),
        "16 more entries"
    )

    /**
     * Text-only table: no item sets type, icon or thumbnail. All three Sales Order labels are the
     * same 22-digit string with no spaces.
     */
    val customerSections = FioriDataTableData(
        listOf(
            FioriDataTableSection(
                listOf(
                    FioriDataTableItemData(label = "Entertainment Argentinia & Co."),
                    FioriDataTableItemData(label = "Brazil Technologies Companyum"),
                    FioriDataTableItemData(label = "Quimica Madrilenos")
                ),
                "Customer"
            ),
            FioriDataTableSection(
                listOf(
                    FioriDataTableItemData(label = "5000001004950000010049"),
                    FioriDataTableItemData(label = "5000001004950000010049"),
                    FioriDataTableItemData(label = "5000001004950000010049")
                ),
                "Sales Order"
            )
        ),
        "16 more entries"
    )

    /**
     * A lone section, not wrapped in FioriDataTableData, so it has no table-level string. Its
     * items repeat the second section of leaveTypeSections as separate instances, so an edit to
     * one literal must be repeated in the other to keep them alike.
     */
    val durationSections = FioriDataTableSection(
        listOf(
            FioriDataTableItemData(label = "Jun 20, 2023 - Jun 20, 2023"),
            FioriDataTableItemData(
                label = "Vacation",
                type = FioriDataTableIconType.ICON,
                icon = FioriIcon(IconType.RESOURCE, R.drawable.ic_card_label_item, contentDescription = "Calendar Icon")
            ),
            FioriDataTableItemData(label = "1 Day")
        )
    )

    /**
     * A lone section whose items repeat the first section of leaveTypeSections. Like
     * durationSections, it gets no header argument.
     */
    val leaveSections = FioriDataTableSection(
        listOf(
            FioriDataTableItemData(label = "Leave Period"),
            FioriDataTableItemData(label = "Leave Type"),
            FioriDataTableItemData(label = "Duration")
        )
    )

    /**
     * A long header and a long label sit beside short ones. Every icon item uses the same numeric
     * resource literal with a "Warning Icon" description. Only two items pass a color: CRITICAL on
     * the first item and INFORMATIVE on the last.
     */
    val headerSections = FioriDataTableData(
        listOf(
            FioriDataTableSection(
                listOf(
                    FioriDataTableItemData(
                        label = "A very long label that takes up all the space",
                        type = FioriDataTableIconType.ICON,
                        icon = FioriIcon(IconType.RESOURCE, 2131231753, contentDescription = "Warning Icon"),
                        color = FioriSemanticColors.CRITICAL
                    ),
                    FioriDataTableItemData(
                        label = "Label",
                        type = FioriDataTableIconType.ICON,
                        icon = FioriIcon(IconType.RESOURCE, 2131231753, contentDescription = "Warning Icon")
                    ),
                    FioriDataTableItemData(
                        label = "Label",
                        type = FioriDataTableIconType.ICON,
                        icon = FioriIcon(IconType.RESOURCE, 2131231753, contentDescription = "Warning Icon")
                    )
                ),
                "Header is very long and truncates"
            ),
            FioriDataTableSection(
                listOf(

                    FioriDataTableItemData(
                        label = "Label",
                        type = FioriDataTableIconType.ICON,
                        icon = FioriIcon(IconType.RESOURCE, 2131231753, contentDescription = "Warning Icon")
                    ),
                    FioriDataTableItemData(label = "A very long label that takes up all the space"),
                    FioriDataTableItemData(
                        label = "Label",
                        type = FioriDataTableIconType.ICON,
                        icon = FioriIcon(IconType.RESOURCE, 2131231753, contentDescription = "Warning Icon"),
                        color = FioriSemanticColors.INFORMATIVE
                    )
                ),
                "Header"
            )
        ),
        "16 more entries"
    )
}
