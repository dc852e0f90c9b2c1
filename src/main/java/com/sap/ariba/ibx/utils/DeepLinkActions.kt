package com.sap.ariba.ibx.utils

import com.google.android.gms.internal.mlkit_vision_common.DeepLinkAction

/** A punch-out link reached a signed-in session: the cart opens. */
object OpenCartDeepLinkAction : DeepLinkAction

/** The link leads nowhere for this session. */
object NoDeepLinkAction : DeepLinkAction
