package com.sap.cloud.mobile.fiori.compose.objectcell.model

/** [Action] (a cell's trailing icon) under the short name that the app's screens build it by. */
typealias a_2 = Action
