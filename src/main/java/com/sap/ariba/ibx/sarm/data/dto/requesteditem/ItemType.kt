package com.sap.ariba.ibx.sarm.data.dto.requesteditem

/** Whether a requested item is a material or a service. */
enum class ItemType {
    MATERIAL,
    SERVICE,
}
