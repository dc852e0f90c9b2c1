package com.sap.cloud.mobile.fiori.compose.skeleton

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * CompositionLocal for the Provided State during Skeleton Loading
 */
internal val LocalSkeletonLoading: ProvidableCompositionLocal<SkeletonLoadingState> = compositionLocalOf { SkeletonLoadingState() }
