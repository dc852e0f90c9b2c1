package com.google.android.gms.internal.mlkit_vision_common

import com.sap.ariba.ibx.utils.FileType

/** The app's helper (not an ML Kit class): the file types the attachment mapper matches content types against. */
object N3_2 {
    @JvmStatic
    fun a(): List<FileType> = FileType.entries
}
