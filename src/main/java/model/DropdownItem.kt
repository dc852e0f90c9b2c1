package model

/** An item of a floating action button's list, under the name the FAB's menu callbacks take it by. */
typealias DropdownItem = FabItem
