package layout

/** Fixed parts of the passport's byte layout. */
object PassportLayout {
    /** The eye catcher that opens and closes a passport ("*TH*"). */
    @JvmField
    val MARKER: ByteArray = byteArrayOf(0x2A, 0x54, 0x48, 0x2A)
}
