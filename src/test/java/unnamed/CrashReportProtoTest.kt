/*
 * Round-trips crash-report protobuf messages through their ADAPTER objects, and checks that
 * default values write nothing and that an unknown field survives decoding and re-encoding.
 */
package unnamed

import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class CrashReportProtoTest {
    @Test
    fun logBuffersRoundTripThroughTheAdapters() {
        val buffer = LogBuffer(
            buffer_id = "main",
            entries = listOf(
                LogMessage(tag = "ActivityManager", pid = 1234, tid = 1240, priority = 6, message = "crashed"),
                LogMessage(tag = "libc", pid = 1234, tid = 1234, priority = 7, message = "Fatal signal 11"),
            ),
        )
        val bytes = LogBuffer.ADAPTER.encode(buffer)
        // The size computed without writing must equal the real encoded length.
        assertEquals(bytes.size, LogBuffer.ADAPTER.encodedSize(buffer))
        assertEquals(buffer, LogBuffer.ADAPTER.decode(bytes))
    }

    @Test
    fun unknownFieldsAreKeptAndDefaultsAreNotWritten() {
        assertEquals(0, FD.ADAPTER.encode(FD()).size)

        // fd 3, path "/dev/null", then tag 9 (not in the message) as the varint 42.
        val wire = Buffer().writeByte(0x08).writeByte(3)
            .writeByte(0x12).writeByte(9).writeUtf8("/dev/null")
            .writeByte(0x48).writeByte(42)
            .readByteArray()
        // Each key byte is the tag shifted left by three plus the wire type: 0x08 is tag 1 varint,
        // 0x12 is tag 2 length-delimited, and 0x48 is tag 9 varint.
        val fd = FD.ADAPTER.decode(wire)
        assertEquals(3, fd.fd)
        assertEquals("/dev/null", fd.path)
        // The two kept bytes are the unknown field's key and value, 0x48 and 42.
        assertEquals(2, fd.unknownFields().size)
        assertArrayEquals(wire, FD.ADAPTER.encode(fd))
    }
}
