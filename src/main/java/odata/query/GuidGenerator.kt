package odata.query

import odata.support.Uuid
import java.util.Random

/** Makes random (version 4) GUIDs from a random source, as the batch boundaries use. */
class GuidGenerator {
    var random: Random = Random()

    fun generate(): Uuid {
        val bytes = ByteArray(16)
        random.nextBytes(bytes)
        bytes[6] = (bytes[6].toInt() and 0x0f or 0x40).toByte()
        bytes[8] = (bytes[8].toInt() and 0x3f or 0x80).toByte()
        return Uuid().also { it.bytes = bytes }
    }
}
