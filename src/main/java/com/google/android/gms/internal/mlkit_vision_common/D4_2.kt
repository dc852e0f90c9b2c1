package com.google.android.gms.internal.mlkit_vision_common

import app.common.ByteStreamFactory
import odata.query.OnlineInlineData

/** The OData client's media content (not an ML Kit class): ByteStreamFactory under the change set writer's name. */
object D4_2 {
    @JvmStatic fun a(bytes: ByteArray): OnlineInlineData = ByteStreamFactory.of(bytes)
}
