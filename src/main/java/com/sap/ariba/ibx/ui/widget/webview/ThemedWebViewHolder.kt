/*
 * A view model that holds the given ThemeManager for the screens that use it.
 */
package com.sap.ariba.ibx.ui.widget.webview

import com.sap.ariba.ibx.ui.base.BaseViewModel
import theme.ThemeManager

class ThemedWebViewHolder(
    val themeManager: ThemeManager,
) : BaseViewModel() {

    init {
        kotlinx.coroutines.flow.MutableStateFlow<Any?>(null)
    }
}
