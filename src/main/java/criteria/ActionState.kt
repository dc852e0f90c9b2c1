package criteria

/** A criterion of the sort/filter states: one chip of a chip group ([model.ChipInfo]). */
typealias ActionState = model.ChipInfo
