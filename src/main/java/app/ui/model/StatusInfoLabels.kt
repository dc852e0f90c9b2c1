/*
 * Carries an untyped list of status labels as one row on a card.
 */
package app.ui.model

data class StatusInfoLabels(
    val statusInfoLabels: List<*>
) : CardItem()
