package labelmodel

/** The label group under the package that the label row and column contents name it by. */
typealias CardLabelGroup = label.CardLabelGroup
