/*
 * Forwards a click on a refinement row or its control to the adapter's onRefinementClick with the
 * bound item; kind 0 and every other kind invoke the same callback.
 */
package com.sap.ariba.ibx.ui.search.results.filter

import android.view.View
import com.sap.ariba.ibx.data.dto.filter.FacetRefinementItem

class FacetRefinementClickListener(
    val adapter: FacetRefinementAdapter, val refinement: FacetRefinementItem,
    val kind:Int
) : View.OnClickListener {


    override fun onClick(view: View?) {
        when(kind) {
            0-> { adapter.onRefinementClick.invoke(refinement) }
            else ->  { adapter.onRefinementClick.invoke(refinement) }
        }


    }

}
