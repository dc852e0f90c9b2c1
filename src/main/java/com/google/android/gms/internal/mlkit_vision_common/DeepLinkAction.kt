package com.google.android.gms.internal.mlkit_vision_common

/** The app's action for an incoming deep link (com.sap.ariba.ibx.utils holds the actions). */
interface DeepLinkAction
