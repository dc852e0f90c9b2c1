package com.sap.ariba.ibx.ui.form

// Combines the 3 error data flows; the first non-null error wins.
internal class ErrorDataFlowCombiner {
    operator fun invoke(left: Throwable?, middle: Throwable?, right: Throwable?): Throwable? {
        // Checked left, then middle, then right; null only when all three are null.
        val errorSummary = left ?: middle ?: right
        return errorSummary
    }
}
