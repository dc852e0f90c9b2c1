package com.sap.ariba.ibx.utils

/**
 * The marker an event queue shows while it holds nothing; [ItemId] marks a pending item.
 */
object Empty : ItemBase()
