package com.sap.ariba.ibx.utils

import com.google.android.gms.internal.mlkit_vision_common.J3_2

/** A punch-out link reached a signed-in session: the cart opens. */
object OpenCartDeepLinkAction : J3_2

/** The link leads nowhere for this session. */
object NoDeepLinkAction : J3_2
