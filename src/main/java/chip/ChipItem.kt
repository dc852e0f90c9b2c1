package chip

import model.ChipInfo

/**
 * A chip of a chip group: its [id], its [label] (cut to [maxLabelLength] characters, the last one
 * an ellipsis), and whether it starts [selected].
 */
fun ChipItem(id: Int, maxLabelLength: Int, label: String, selected: Boolean): ChipInfo =
    ChipInfo(
        id,
        if (label.length > maxLabelLength) label.take(maxLabelLength - 1) + "\u2026" else label,
        description = label,
        isSelected = selected,
    )
