/*
 * Describes the move from the sub-category screen to search results, passing the parent category's
 * id and title as two string arguments. A new Bundle is built on each read of arguments, and
 * equality, hash and text form all use both fields.
 */
package com.sap.ariba.ibx.ui.shopping.subcategory

import android.os.Bundle

import androidx.navigation.NavDirections
import com.sap.ariba.ibx.R

class ActionSubCategoryToSearchResults(
    public val parentCategoryId: String,
    public val parentCategoryTitle: String
) : NavDirections {
  public override val actionId: Int = R.id.actionSubCategoryToSearchResults

  public override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("parentCategoryId", this.parentCategoryId)
    result.putString("parentCategoryTitle", this.parentCategoryTitle)
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ActionSubCategoryToSearchResults) return false
    if (parentCategoryId != other.parentCategoryId) return false
    if (parentCategoryTitle != other.parentCategoryTitle) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = parentCategoryId.hashCode()
    // Field order matters here: id "a" and title "b" give 31*97+98 = 3105, while swapping them
    // gives 31*98+97 = 3135.
    result = 31 * result + parentCategoryTitle.hashCode()
    return result
  }

  public override fun toString(): String {
    return "ActionSubCategoryToSearchResults(parentCategoryId=$parentCategoryId, parentCategoryTitle=$parentCategoryTitle)"
  }
}
