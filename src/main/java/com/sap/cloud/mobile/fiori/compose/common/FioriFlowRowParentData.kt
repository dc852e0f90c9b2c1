package com.sap.cloud.mobile.fiori.compose.common

/** What a child of the separator-aware flow row ([FlowRowLayout]) tells it: whether the child is a separator. */
class FioriFlowRowParentData(var isSeparator: Boolean = false)
