/*
 * Re-invokes SingleActionFooter with the stored arguments; changed is or'ed with 1 before c_2.f0,
 * and defaults passes through as is.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class SingleActionFooterLambda(
    private val text: String,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changedFlags: Int) {
    // Example: changed 0x30 becomes 0x31 before f0.
    SingleActionFooter(
        text,
        modifier,
        onClick,
        enabled,
        composer,
        androidx.compose.runtime.c_2.f0(changed or 1),
        defaults,
    )
  }
}
