package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

/** The function type the list card's click lambdas implement (imported as `functions.ActionCallback`). */
internal typealias ListCardAction = () -> Any?
