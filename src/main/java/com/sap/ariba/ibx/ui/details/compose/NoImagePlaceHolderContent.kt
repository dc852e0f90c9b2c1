/*
 * A stateless wrapper whose composable invoke only calls NoImagePlaceHolder.
 */
package com.sap.ariba.ibx.ui.details.compose

import androidx.compose.runtime.Composable

class NoImagePlaceHolderContent {

    @Composable
    operator fun invoke() {
        NoImagePlaceHolder()
    }
}
