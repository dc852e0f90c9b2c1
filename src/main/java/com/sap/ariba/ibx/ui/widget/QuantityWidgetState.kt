package com.sap.ariba.ibx.ui.widget

/** A cart line's stepper state (CartListItem.getWidgetState), under the name the cart's row adapter uses. */
typealias QuantityWidgetState = StyleConfig
