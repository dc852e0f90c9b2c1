package app.ui.model

/** One row of a details screen's list: header, section header, key and value, line item, comment... */
abstract class ListItem
