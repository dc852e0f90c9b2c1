package com.sap.cloud.mobile.fiori.attachment

/** The display limit listener under the short name the app's merged callback implements. */
typealias m_2 = AttachmentDisplayLimitListener
