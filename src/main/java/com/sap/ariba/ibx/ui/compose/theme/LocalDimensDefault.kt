/*
 * Supplies Dimens.noSpacing whenever this zero-argument Dimen function is invoked.
 */
package com.sap.ariba.ibx.ui.compose.theme

internal object LocalDimensDefault : Function0<Dimen> {
    override fun invoke(): Dimen = Dimens.noSpacing
}
