/*
 * Describes one row of a list card: its title, optional subtitle, footnote and status, a
 * thumbnail, a cell action, a clickable flag and a private click callback exposed through
 * getOnClick. equals, hashCode and toString are written out by hand over all eight properties. A
 * property added to the constructor must be added to all three, or equal cells may hash
 * differently.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

import callback.ActionCallback

data class ListCell (
    val title: String,
    val subtitle: String? = null,
    val footnote: String? = null,
    val status: ListCellStatus? = null,
    val imageThumbnail: ImageThumbnail,
    val listCellAction: ListCellAction,
    val clickable: Boolean = true,
    private val onClick: ActionCallback? = null
) {
    fun getOnClick(): ActionCallback? {
        return onClick
    }

    /**
     * Starts from the title hash, then for each later property multiplies by 31 and adds its hash,
     * using 0 for a null value.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (footnote?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + imageThumbnail.hashCode()
        result = 31 * result + listCellAction.hashCode()
        result = 31 * result + clickable.hashCode()
        result = 31 * result + (onClick?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListCell) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (footnote != other.footnote) return false
        if (status != other.status) return false
        if (imageThumbnail != other.imageThumbnail) return false
        if (listCellAction != other.listCellAction) return false
        if (clickable != other.clickable) return false
        if (onClick != other.onClick) return false
        return true
    }

    override fun toString(): String {
        return "ListCell(title=$title, subtitle=$subtitle, footnote=$footnote, status=$status, imageThumbnail=$imageThumbnail, listCellAction=$listCellAction, clickable=$clickable, onClick=$onClick)"
    }


}
