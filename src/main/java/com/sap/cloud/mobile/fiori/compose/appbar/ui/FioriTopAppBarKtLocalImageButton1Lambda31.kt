/*
 * Focus callback over androidx.compose.ui.focus.FocusState, imported here as FocusStateImpl, whose
 * invoke branches on the imported b() extension.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.ui.focus.FocusState as FocusStateImpl
import androidx.compose.ui.focus.b

internal class FioriTopAppBarKtLocalImageButton1Lambda31 protected constructor() : Function1<FocusStateImpl, Unit> {
  public override fun invoke(focusState: FocusStateImpl) {
    if (focusState.b()) {
      throw NullPointerException()
    }
    throw NullPointerException()
  }
}
