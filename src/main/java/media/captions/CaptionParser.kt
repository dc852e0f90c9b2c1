/*
 * Walks the tag-length records in a sample's extra bytes and builds caption Formats from each
 * caption service record, which replace the fallback list given to the constructor. The secondary
 * constructor builds that fallback from one caption service number.
 */
package media.captions

import app.tagged.TypedHolder
import ha.Cea708Check
import ha.ChannelCheck
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Collections
import m1.Format
import m1.FormatBuilder
import m1.MimeTypes
import p1.ByteReader

/**
 * Reads the caption service descriptors (tag 0x86) from a sample's descriptor bytes and builds one
 * caption format per listed service. Without such a descriptor the list given at construction is
 * returned.
 */
class CaptionParser(val listOfChecks: List<Any>) {

  constructor(captionServiceNumber: Int) :
    this(
      listOf(
        ChannelCheck(0),
        ChannelCheck(1),
        Cea708Check(captionServiceNumber),
      )
    )

  /**
   * The sample's extra must be a ByteArray. If several 0x86 records appear, the last one wins;
   * with none, or with empty bytes, listOfChecks is returned as is.
   */
  fun parseCaptions(sample: TypedHolder): List<Any> {
    var result: List<Any> = listOfChecks
    val buffer = ByteReader(sample.extra as ByteArray)

    while(buffer.bytesLeft()>0) {
      val tag = buffer.readUnsignedByte()
      val len = buffer.readUnsignedByte()

      // The record's end is fixed before its body is read, and the loop's last step jumps there,
      // so unknown tags are skipped and a body read shorter than len still leaves the reader on
      // the next record.
      val pos = buffer.position + len

      when(tag) {
        0x86 -> {
          val formats = ArrayList<Format>()

          val temp = buffer.readUnsignedByte()
          // The low five bits give the service count, 0 to 31; a count of zero returns an empty
          // list.
          val numberOfServices = temp and 0x1f
          for (i in 0 until numberOfServices) {

            val language = buffer.readString(3, StandardCharsets.UTF_8)

            val temp2 = buffer.readUnsignedByte()
            val isCea708 = ((temp2 and 0x80) != 0)
            // Example: 0x85 gives CEA-708 service 5, while 0x05 gives CEA-608 with the channel
            // fixed at 1.
            val (end, caption) =
              if (isCea708) {
                (temp2 and 0x3f) to "application/cea-708"
              } else {
                1 to "application/cea-608"
              }
            val flags = buffer.readUnsignedByte().toByte()
            // Each service entry is six bytes: three of language, the type byte, the flags byte
            // and one skipped byte.
            buffer.skipBytes(1)

            val list: List<ByteArray>? =
              if (isCea708) {
                val wideAspectRatio = (flags.toInt() and 0x40) != 0
                Collections.singletonList(if (wideAspectRatio) byteArrayOf(1) else byteArrayOf(0))
              } else {
                null
              }

            val builder = FormatBuilder()
            builder.mimeType = MimeTypes.normalizeMimeType(caption)
            builder.language = language
            builder.accessibilityChannel = end
            builder.initData = list
            formats.add(Format(builder))
          }

          result = formats
        }
      }
      buffer.setPosition(pos)
    }
    return result
  }

}
