package com.sap.cloud.mobile.fiori.compose.skeleton

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A screen's skeleton loading state under the library's short name: the loading flag of [SkeletonLoadingState]
 * and whether the real content is shown; [loadData] runs the screen's load (nothing by default).
 */
abstract class j : SkeletonLoadingState() {
    val isContentVisible: MutableState<Boolean> = mutableStateOf(false)

    open suspend fun loadData() {}
}
