package com.sap.cloud.mobile.foundation.networking

import encoding.ByteEncoding
import layout.PassportLayout
import java.nio.charset.Charset
import java.util.UUID

/**
 * Singleton utility for constructing an SAP Passport header from a data structure.
 */
internal object PassportUtils {

	/** Length in bytes of the encoded passport. */
	private const val PASSPORT_LENGTH = 230

	/** Default session passport instance which is used by default mechanism. */
	internal var defaultPassport: Passport = preparePassport()

	/**
	 * Construct a default passport instance if no passport specified.
	 * @return the default passport.
	 */
	private fun preparePassport(): Passport {
		// SDK component name with the release version
		val componentName = "SAPCPSDKFORADR-" + "24.12.4".split('-')[0]
		var defaultPassport = Passport(
			TraceFlag.TRCLVL_LOW,
			componentName = componentName,
			userID = "dummy",
			action = "HTTP_Request",
			prevComponentName = componentName,
			componentType = ComponentType.TRACELIB
		)
		defaultPassport = defaultPassport.copy(action = "HTTP_Request")
		defaultPassport = defaultPassport.copy(componentName = componentName)
		defaultPassport = defaultPassport.copy(componentType = ComponentType.TRACELIB)
		defaultPassport = defaultPassport.copy(prevComponentName = componentName)
		return defaultPassport
	}

	@JvmStatic
	fun buildPassportHeader(): String {
		// Unlike the root context id, this id is new for every header.
		val orgMessageId = Passport.toBytes(UUID.randomUUID())
		return build(defaultPassport, orgMessageId)
	}

	fun build(passport: Passport, orgMessageId: ByteArray): String {
		val traceFlag = passport.traceFlag.value
		val componentType = passport.componentType.value
		// The byte encoding depends on the platform default charset. Each field is cut to its
		// width, and shorter values leave the rest of the field zero.
		val componentName = truncate(passport.componentName.toByteArray(Charset.defaultCharset()), 32)
		val userId = truncate(passport.userID.toByteArray(Charset.defaultCharset()), 32)
		val action = truncate(passport.action.toByteArray(Charset.defaultCharset()), 40)
		val prevComponentName = truncate(passport.prevComponentName.toByteArray(Charset.defaultCharset()), 32)
		val oriTransId = truncate(ByteEncoding.encode(orgMessageId).toByteArray(Charset.defaultCharset()), 32)
		val traceInfo = truncate("".toByteArray(Charset.defaultCharset()), 3) // no Trace Info available
		val rootContextId = Passport.uuidBytes?.let { truncate(it, 16) }

		val marker = PassportLayout.MARKER
		// A new ByteArray is all zeros, so gaps and unused field bytes are zero. The gaps are
		// 41–42, 115, 184 and 202–225.
		val raw = ByteArray(PASSPORT_LENGTH)
		System.arraycopy(marker, 0, raw, 0, 4)
		raw[4] = 3
		// Total length, high byte first
		raw[5] = ((PASSPORT_LENGTH and 0xff00) shr 8).toByte()
		raw[6] = (PASSPORT_LENGTH and 0xff).toByte()
		// Trace flag, low byte first
		raw[8] = ((traceFlag and 0xff00) shr 8).toByte()
		raw[7] = (traceFlag and 0xff).toByte()
		componentName.copyInto(raw, 9)
		userId.copyInto(raw, 43)
		action.copyInto(raw, 75)
		raw[116] = (0xb and 0xff).toByte()
		prevComponentName.copyInto(raw, 117)
		oriTransId.copyInto(raw, 149)
		traceInfo.copyInto(raw, 181)
		raw[185] = (componentType and 0xff).toByte()
		rootContextId?.copyInto(raw, 186)
		// Closing marker after the fixed part
		System.arraycopy(marker, 0, raw, 226, 4)
		return ByteEncoding.encode(raw)
	}

	/** Returns the first [maxLength] bytes of [bytes], or all of them if there are fewer. */
	private fun truncate(bytes: ByteArray, maxLength: Int): ByteArray {
		// This never pads; a shorter input gives a shorter array.
		return bytes.copyOf(minOf(bytes.size, maxLength))
	}
}
