package model

/**
 * What a tapped list card reports: the card's own `selectedItemData` (a requisition's id, a requested
 * item's card id), which the screens hand to their `onItemClick`; it may be null.
 */
typealias ListItemIdentifier = Any?
