package com.sap.ariba.ibx.ui.checkout.lineitemdetails

/** Default save error handler; the failure is ignored. */
internal object IgnoreThrowable : (Throwable) -> Unit {
  /**
   * Swallows every throwable, so a failed save reports nothing.
   */
  override fun invoke(throwable: Throwable) = Unit
}
