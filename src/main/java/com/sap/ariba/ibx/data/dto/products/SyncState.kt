/*
 * Enumerates the two sync states, SYNCING and SYNCED, with no further data attached.
 */
package com.sap.ariba.ibx.data.dto.products

enum class SyncState {
    SYNCING,
    SYNCED
}
