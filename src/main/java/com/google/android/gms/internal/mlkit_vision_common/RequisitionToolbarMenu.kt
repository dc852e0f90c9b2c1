package com.google.android.gms.internal.mlkit_vision_common

/** What a requisition's details toolbar offers: one action (OneActionMenu) or its icon menu (IconMenu). */
abstract class RequisitionToolbarMenu
