/*
 * Builds the navigation action that opens the sub-category screen again from itself, carrying one
 * SubCategoryArguments value. The navigation component reads actionId to pick the route and
 * arguments to get a new Bundle whose "data" key holds that value. Equals and hashCode let two
 * actions with equal data count as the same action.
 */
package com.sap.ariba.ibx.ui.shopping.subcategory

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections
import com.sap.ariba.ibx.R

import java.io.Serializable

class ActionSubCategoryFragmentToSubCategoryFragment(public val data: SubCategoryArguments) :
    NavDirections {
  public override val actionId: Int = R.id.action_subCategoryFragment_to_subCategoryFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  public override val arguments: Bundle get() {
    val result = Bundle()
    // SubCategoryArguments is a @Parcelize Parcelable, so this first branch is the one taken; the
    // Serializable and exception branches run only for a type that implements neither.
    if (Parcelable::class.java.isAssignableFrom(SubCategoryArguments::class.java)) {
      result.putParcelable("data", this.data as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SubCategoryArguments::class.java)) {
      result.putSerializable("data", this.data as Serializable)
    } else {
      throw UnsupportedOperationException(SubCategoryArguments::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Equality and hash depend only on data, so two directions carrying equal data compare
   * equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ActionSubCategoryFragmentToSubCategoryFragment) return false
    if (data != other.data) return false
    return true
  }

  public override fun hashCode(): Int = data.hashCode()

  public override fun toString(): String = "ActionSubCategoryFragmentToSubCategoryFragment(data=$data)"
}
