/*
 * Calls loadNextPage only when the bottom-reached state is true and another page exists.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitions

internal suspend fun LoadNextPageWhenAtBottom(hasNextPage: Boolean, loadNextPage: () -> Unit, reachedBottom: androidx.compose.runtime.State<Boolean>) {
    if (reachedBottom.value && hasNextPage) loadNextPage()
}
