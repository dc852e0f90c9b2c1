/*
 * Carries one description string as a cell and keeps the generated toString.
 */
package app.ui.model

data class DescriptionObjectCell(
    val description: String
) : CellItemBase()
