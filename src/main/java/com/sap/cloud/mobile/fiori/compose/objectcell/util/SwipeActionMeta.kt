/*
 * Pairs a SwipeAction with whether it sits on the right.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.util

data class SwipeActionMeta(val value: SwipeAction, val isOnRightSide: Boolean)
