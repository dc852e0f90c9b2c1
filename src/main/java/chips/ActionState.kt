package chips

import model.ChipInfo

/** A chip of a chip group (the requisitions screen's tabs). */
typealias ActionState = ChipInfo

/**
 * The chip [id] labelled [label]; [selected] when it is the only tab. The requisitions screen passes
 * its chips' size as [size], which the chip group's own style sets.
 */
@Suppress("UNUSED_PARAMETER")
fun ActionState(id: Int, size: Int, label: String, selected: Boolean): ChipInfo = ChipInfo(id, label, isSelected = selected)
