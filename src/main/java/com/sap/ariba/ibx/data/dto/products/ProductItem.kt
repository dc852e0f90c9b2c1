package com.sap.ariba.ibx.data.dto.products

/**
 * Written without a leading dot and in lowercase, exactly as here.
 */
private const val AR_EXTENSION = "glb"
