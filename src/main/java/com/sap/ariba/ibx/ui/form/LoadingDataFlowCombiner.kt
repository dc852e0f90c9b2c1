package com.sap.ariba.ibx.ui.form

// Loading while either flow reports loading; a null first value counts as not loading.
internal class LoadingDataFlowCombiner {
    /**
     * `left == true` treats null like false instead of throwing on unboxing.
     */
    operator fun invoke(left: Boolean?, right: Boolean): Boolean = left == true || right
}
