package com.sap.cloud.mobile.fiori.compose.sort.ui

internal class InitFioriMultiSortDataList2 protected constructor() : () -> Any {
  // Always fails with a NullPointerException.
  override fun invoke(): Any {
            throw NullPointerException()
        }
}
