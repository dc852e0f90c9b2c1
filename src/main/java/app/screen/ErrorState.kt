package app.screen

/**
 * The non-catalog screen's name for a loading state that shows a message (the cart being loaded, the
 * item being added).
 */
typealias ErrorState = com.sap.ariba.ibx.ui.state.MessageLoadingType
