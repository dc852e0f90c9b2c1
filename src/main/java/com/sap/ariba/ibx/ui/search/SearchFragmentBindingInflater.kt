/*
 * Inflates the fragment_search layout and builds a FragmentSearchBinding from it. Required
 * children are looked up in a fixed order, and the first one missing is reported by resource name
 * in a NullPointerException. The root is inflated unattached and added to the container only when
 * asked.
 */
package com.sap.ariba.ibx.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.widget.AribaSearchBar
import com.sap.cloud.mobile.fiori.toolbar.FioriToolbar
import databinding.FragmentSearchBinding

internal object SearchFragmentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSearchBinding {
  override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentSearchBinding {
    // Attaching needs a non-null container, otherwise the !! throws.
    val root = inflater.inflate(R.layout.fragment_search, container, false)
    if (attachToParent) {
      container!!.addView(root)
    }
    // Id of the view reported when a required child is missing
    var missingId = R.id.appBarLayout
    // missingId moves forward before each lookup, so when appBarLayout and displayContainer exist
    // but fioriSearchBar does not, the error names fioriSearchBar.
    val appBarLayout = ViewBindings.findChildViewById(root, R.id.appBarLayout) as AppBarLayout?
    if (appBarLayout != null) {
      missingId = R.id.displayContainer
      // displayContainer is only checked for presence and is not stored in the binding.
      if ((ViewBindings.findChildViewById(root, R.id.displayContainer) as LinearLayout?) != null) {
        missingId = R.id.fioriSearchBar
        val fioriSearchBar = ViewBindings.findChildViewById(root, R.id.fioriSearchBar) as AribaSearchBar?
        if (fioriSearchBar != null) {
          missingId = R.id.resultsRecyclerView
          val resultsRecyclerView = ViewBindings.findChildViewById(root, R.id.resultsRecyclerView) as RecyclerView?
          if (resultsRecyclerView != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById(root, R.id.toolbar) as FioriToolbar?
            if (toolbar != null) {
              // The layout's root must be a RelativeLayout, or this cast throws.
              return FragmentSearchBinding(
                root as RelativeLayout,
                appBarLayout,
                fioriSearchBar,
                resultsRecyclerView,
                toolbar,
              )
            }
          }
        }
      }
    }
    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
