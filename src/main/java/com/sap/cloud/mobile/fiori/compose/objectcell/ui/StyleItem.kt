/*
 * Pairs a block area and element type with an integer order.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

data class StyleItem (
    val block: BlockArea,
    val order: Int,
    val name: ElementType
)
