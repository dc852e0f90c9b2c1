/*
 * Holds one passport's fields, rejecting at construction any name or user ID over 32 characters
 * and any action over 40, and creates one random 16-byte value shared by all passports.
 */
package com.sap.cloud.mobile.foundation.networking

import java.nio.ByteBuffer
import java.util.UUID

/**
 * Data structure for an SAP Passport
 */
internal data class Passport(val traceFlag: TraceFlag, val componentName: String, val userID: String,
			val action: String, val prevComponentName: String, val componentType: ComponentType,
			val bcApp: String? = null) {

	/**
	 * These limits count characters, not bytes; byte widths are enforced separately by truncation
	 * when the header is built.
	 */
	init {
		require(componentName.length <= 32) { "Component Name should contain no more than 32 characters!" }
		require(userID.length <= 32) { "User ID should contain no more than 32 characters!" }
		require(action.length <= 40) { "Action should contain no more than 40 characters!" }
		require(prevComponentName.length <= 32) { "Previous Component Name should contain no more than 32 characters!" }
	}

	companion object {

		/**
		 * Created once, when the companion is first initialized, then reused as the root context
		 * ID of every header built.
		 */
		val uuidBytes = toBytes(UUID.randomUUID())

		/** The 16 bytes of [uuid], most significant first. */
		fun toBytes(uuid: UUID): ByteArray =
			ByteBuffer.allocate(16).putLong(uuid.mostSignificantBits).putLong(uuid.leastSignificantBits).array()
	}
}
