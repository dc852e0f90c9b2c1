package com.sap.cloud.mobile.fiori.compose.sort.model

/** The filter cells report their conditions as a [FioriFilterCondition] (id, values, value ids). */
typealias FilterCondition = FioriFilterCondition
