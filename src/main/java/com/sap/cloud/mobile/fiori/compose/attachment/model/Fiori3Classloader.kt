package com.sap.cloud.mobile.fiori.compose.attachment.model

/** The class loader of this library's classes, for reading its values back from a Parcel. */
internal fun getFiori3Classloader(): ClassLoader? = FioriAttachmentItem::class.java.classLoader
