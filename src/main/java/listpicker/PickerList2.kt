package listpicker

/**
 * One row of the keyed list picker (the schema pickers of the accounting section): the [key] its
 * selection is matched by and the [title] it shows.
 */
data class PickerItem(val key: Any?, val title: CharSequence?)

/** The rows' layout: each row is at least [minHeight] dp high. */
data class ItemLayoutConfig(val minHeight: Int)

/** A row's title: at most [maxLines] lines, in bold when [bold]. */
data class PrimaryLineConfig(val maxLines: Int, val bold: Boolean)

/** A row's second line: at most [maxLines] lines, shown only when [visible]. */
data class SecondaryLineConfig(val maxLines: Int, val visible: Boolean)

/**
 * The keyed list picker as a form field: whether it opens ([enabled]), its [label], the value it
 * shows ([displayValue], or else [placeholder]), its test tag, single or multiple selection,
 * whether a divider separates the rows, the keys selected, the line under the field
 * ([supportingText]), the rows' layout, the text of an empty list ([emptyText]), an error under the field ([errorText]), and whether a value is
 * required.
 */
data class FioriPickerList2FieldConfiguration(
    val enabled: Boolean,
    val label: String,
    val displayValue: String,
    val placeholder: String?,
    val testTag: String?,
    val isSingleSelect: Boolean,
    val showDivider: Boolean,
    val selectedKeys: Set<Any?>,
    val supportingText: String?,
    val itemLayout: ItemLayoutConfig,
    val emptyText: String?,
    val errorText: String?,
    val secondaryLine: SecondaryLineConfig,
    val primaryLine: PrimaryLineConfig,
    val isRequired: Boolean,
)
