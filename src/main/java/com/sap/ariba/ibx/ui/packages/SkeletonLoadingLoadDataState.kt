/*
 * Copies this skeleton data's own isLoading value into its loadingState.
 */
package com.sap.ariba.ibx.ui.packages

internal suspend fun PackageSkeletonLoadingData.loadDataState() {
    loadingState.value = isLoading
}
