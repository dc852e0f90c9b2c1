package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.S
import java.util.Locale

/** The Primitive value class holds a value kind and its text. */
class PrimitiveValue {
	/** The kind of the value stored in [value]. */
	@JvmField var kind = 0

	/** The text of this value. */
	@JvmField var value: String = ""

	/** Returns the text of this value. */
	fun getValue(): String? = value

	/** Returns true if the [kind] is 1. */
	fun isString(): Boolean = kind == 1

	/** Returns true if the [kind] is 1 and the [value] is exactly the supplied string. */
	fun equalsExact(string: String): Boolean {
		// The length check rejects mismatches before the full comparison.
		return kind == 1 && value.length == string.length && value.compareTo(string) == 0
	}

	/** Returns true if the [kind] is 1 and the [value] equals the supplied string, ignoring case. */
	fun equalsIgnoreCase(string: String): Boolean {
		// Lowercasing with Locale.ROOT keeps the match independent of the device locale, for
		// example the Turkish dotted and dotless i.
		return kind == 1 && value.length == string.length && value.lowercase(Locale.ROOT).compareTo(
				string.lowercase(
				Locale.ROOT
			)
		) == 0
	}

	/**
	 * Returns true if the [kind] is 5 and the [value] is the single character
	 * [letter].
	 */
	fun isChar(letter: Char): Boolean {
		// Only a kind 5 value that is exactly one character can match.
		return kind == 5 && value.length == 1 && value[0] == letter
	}

	/** True if the [kind] is 2. */
	fun isBinary(): Boolean = kind == 2

	/** True if the [kind] is 3. */
	fun isDecimal(): Boolean = kind == 3

	/** True if the [kind] is 6. */
	fun isGuid(): Boolean = kind == 6

	/** Returns the [value], formatted by the string helper if the [kind] is 4. */
	override fun toString(): String = if (kind == 4) S.p(value, null) else value
}
