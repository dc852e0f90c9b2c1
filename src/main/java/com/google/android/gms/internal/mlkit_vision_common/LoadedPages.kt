package com.google.android.gms.internal.mlkit_vision_common

import paging.AddressListResult

/** The app's paging helper: merges a loaded page into the list shown so far. */
object LoadedPages {
    /** The first page starts the list anew; a later page is appended to [current]. */
    @JvmStatic
    fun <T> merge(page: AddressListResult<T>, current: List<T>): List<T> =
        if (page.page <= 1) page.items else current + page.items
}
