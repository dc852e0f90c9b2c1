package com.sap.cloud.mobile.fiori.compose.footer

/**
 * How a persistent footer lays out its actions: one primary action, a start and an end action
 * opposing each other (with an optional centre one), or a primary action with related ones.
 */
enum class ActionMode {
    SingleAction,
    OpposingActions,
    RelatedActions,
}
