package com.sap.cloud.mobile.fiori.attachment

/** The attachment item under the short name the app's screens and parcel reader use. */
typealias a_2 = AttachmentItem2
