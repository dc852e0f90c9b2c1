package app.common

import odata.query.OnlineInlineData

/** Makes the in-memory media content of an upload. */
object ByteStreamFactory {
    fun of(bytes: ByteArray): OnlineInlineData = OnlineInlineData(bytes)
}
