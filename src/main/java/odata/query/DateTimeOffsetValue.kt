package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.DateTimeOffsetValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.DayNumbers
import com.google.android.gms.internal.mlkit_vision_document_scanner.DateTimeText
import com.sap.cloud.mobile.foundation.common.DateTimeValues
import com.sap.cloud.mobile.foundation.common.j
import odata.support.ByteCharBuffer
import odata.support.StringUtils

/**
 * The DateTimeOffset value class represents a DateTime value with an integral
 * minutes offset which represents a time zone.
 */
public class DateTimeOffsetValue : DataValue() {
	/** The calendar year. */
	public var year: Int = 0

	/** Computes the DateTimeOffset offset by a specified number of nanoseconds.  */
	public fun addNanos(amount: Long): DateTimeOffsetValue {
		// Avoid the overhead for no-op cases.
		if (amount == 0L) {
			// Returns this same instance.
			return this
		}

		// Compute the 64 bit nanosecond result, and from that the days that it overflows by.
		val tk = (minute * 60 + hour * 3600 + second) * 1000000000L + (nanos + amount)
		var extraDays = (tk / 86400000000000L).toInt()
		var leftOver = tk % 86400000000000L
		// Division truncates toward zero, so a negative remainder is moved into [0, one day). tk =
		// -1 ns gives extraDays -1 and 23:59:59.999999999.
		if (leftOver < 0L) {
			extraDays--
			leftOver += 86400000000000L
		}

		// Adjust day, month and year.
		val date = DayNumbers.toLocalDate(DayNumbers.of(year, month.toInt(), day.toInt()) + extraDays)
		if (leftOver < 0L) {
			StringUtils.assertionFailed("/Users/home/jdoe/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/TimeNumber.xs:38:9")
		}

		// Split the remaining nanoseconds into the time of day.
		var nanosPart = (leftOver % 1000000000L).toInt()
		val totalSeconds = leftOver / 1000000000L
		var secondPart = (totalSeconds % 60L).toInt()
		val totalMinutes = totalSeconds / 60L
		var minutePart = (totalMinutes % 60L).toInt()
		var hourPart = (totalMinutes / 60L).toInt()
		if (hourPart >= 24) {
			nanosPart = 0
			hourPart = 24
			secondPart = 0
			minutePart = 0
		}
		val time = j.k(hourPart, minutePart, secondPart, nanosPart)
		// The result keeps this value's offset. The arithmetic is on the local wall-clock fields.
		return DateTimeOffsetValues.ofUtc(date.year, date.month, date.day, time.hour, time.minute, time.second, time.nanos)
			.withOffset(offsetMinutes = offsetMinutes.toInt())
	}

	public fun withOffset(offsetMinutes: Int): DateTimeOffsetValue {
		// Must be a proper ISO8601 time zone GMT-14:00 to GMT+14:00.
		if (!(offsetMinutes >= -840 && offsetMinutes <= 840)) {
			StringUtils.assertionFailed("/Users/home/jdoe/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/GlobalDateTime.xs:349:9")
		}
		// The same instance is returned when the offset is unchanged.
		return if (this.offsetMinutes.toInt() == offsetMinutes) {
			// No change.
			this
		} else DateTimeOffsetValues.of(month, day, offsetMinutes.toShort(), hour, minute, second, nanos, year)
	}

	/** The calendar month of the year (January is 1). */
	public var month: Byte = 0

	/** The day of the month (1 to 31). */
	public var day: Byte = 0

	/** The hours of the day (0 to 23). */
	public var hour: Byte = 0

	/** The minutes of the hour (0 to 59). */
	public var minute: Byte = 0

	/** The seconds of the minute (0 to 59). */
	public var second: Byte = 0

	/** The nanoseconds of the second. */
	public var nanos: Int = 0

	/** The time zone offset in minutes, in the range -840 to +840 (GMT-14:00 to GMT+14:00). */
	public var offsetMinutes: Short = 0

	override fun equals(other: Any?): Boolean {
		// Equality compares instants after UTC conversion, so 10:00+01:00 equals 09:00Z.
		return other is DateTimeOffsetValue && compareTo(value = other) == 0
	}

	override fun hashCode(): Int {
		return StringUtils.hash(toUtc().toString())
	}

	override fun copy(): DataValue {
		// Returns this instance, not a new one.
		return this
	}

	override fun getDataType(): EdmTypeDescriptor = EdmKinds.DATETIMEOFFSET

	public fun compareTo(value: DateTimeOffsetValue): Int {
		val difference = differenceInDays(value)
		return when {
			difference < 0.0 -> -1
			difference == 0.0 -> 0
			else -> 1
		}
	}

	override fun toString(): String =
		ByteCharBuffer(
			initialSize = 18 + when {
				nanos == 0 -> 0
				nanos.rem(other = 1000000) == 0 -> 4
				nanos.rem(other = 1000) == 0 -> 7
				else -> 10
			} + when {
				offsetMinutes.toInt() == 0 -> 1 // Z
				else -> 6
			}
		).also {
			// Format the extended ISO8601 string.
			DateTimeText.appendDate(it, year, month.toInt(), day.toInt())
			it.appendChar('T')
			DateTimeText.appendTwoDigits(it, hour.toInt())
			it.appendChar(':')
			DateTimeText.appendTwoDigits(it, minute.toInt())
			it.appendChar(':')
			DateTimeText.appendTwoDigits(it, second.toInt())
			DateTimeText.appendFraction(it, nanos)

			if (offsetMinutes.toInt() != 0) {
				var offset: Int = offsetMinutes.toInt()
				if (offset < 0) {
					it.appendChar('-')
					offset = if (offset == Int.MIN_VALUE) Int.MAX_VALUE else offset.unaryMinus()
				} else {
					it.appendChar('+')
				}
				// Hours and minutes of the absolute offset. -330 gives '-', then 5 and 30.
				DateTimeText.appendTwoDigits(it, offset / 60)
				it.appendChar(':')
				DateTimeText.appendTwoDigits(it, offset % 60)
			} else {
				it.appendChar('Z')
			}
		}.toString()

	public fun differenceInDays(value: DateTimeOffsetValue): Double {
		// If either value has an offset, then convert to UTC.
		return if (offsetMinutes.toInt() != 0) {
			// Both sides are brought to offset 0 first. The recursion ends because toUtc() returns
			// an offset-0 value.
			toUtc().differenceInDays(value = if (value.offsetMinutes.toInt() != 0) value.toUtc() else value)
		} else if (value.offsetMinutes.toInt() != 0) {
			this.differenceInDays(value = value.toUtc())
		} else {
			// Both offsets are 0 here, so offsetMinutes adds nothing. 8.64E13 is the number of
			// nanoseconds per day, and values 12 hours apart give 0.5.
			val leftSeconds = DayNumbers.of(year, month.toInt(), day.toInt()) * 86400L +
					((minute + offsetMinutes) * 60 + hour * 3600 + second)
			val rightSeconds = DayNumbers.of(value.year, value.month.toInt(), value.day.toInt()) * 86400L +
					((value.minute + value.offsetMinutes) * 60 + value.hour * 3600 + value.second)
			val days = (leftSeconds - rightSeconds) / 86400.0
			(nanos - value.nanos) / 8.64E13 + days
		}
	}

	public fun toUtc(): DateTimeOffsetValue =
		if (offsetMinutes.toInt() == 0) {
			// This is already UTC.
			this
		} else {
			// The offset is subtracted. An offset of +60 shifts by -60 minutes, so 10:00+01:00
			// becomes 09:00 with offset 0.
			val offset = (-offsetMinutes).toLong()
			// With offsets limited to ±840 minutes, days is 0 and the whole shift goes through
			// addNanos.
			val days = (offset / 1440L).toInt()
			val localDateTime =
				addDays(days = days)
					.addNanos(amount = (offset - days * 1440L) * 60000000000L)

			DateTimeOffsetValues.of(
				localDateTime.month,
				localDateTime.day,
				0.toShort(),
				localDateTime.hour,
				localDateTime.minute,
				localDateTime.second,
				localDateTime.nanos,
				localDateTime.year
			)
		}


	public fun addDays(days: Int): DateTimeOffsetValue =
		if (days == 0) {
			this
		} else {
			val date = DayNumbers.toLocalDate(DayNumbers.of(year, month.toInt(), day.toInt()) + days)
			DateTimeOffsetValues.ofUtc(date.year, date.month, date.day, hour, minute, second, nanos)
				.withOffset(offsetMinutes = offsetMinutes.toInt())
		}

	/** Returns the local date time part of this date time offset value. */
	public fun toLocalDateTime(): DateTimeValue {
		return DateTimeValues.of(year, month, day, hour, minute, second, nanos)
	}

	public companion object {
		private val formatCache = ThreadLocal<Any?>()

		/** The date time 2000-01-01T00:00:00. */
		public val EPOCH: DateTimeOffsetValue

		init {
			val year = 2000
			val month = 1
			val day = 1
			val hour = 0
			val minute = 0
			val second = 0
			val nanos = 0
			EPOCH = DateTimeOffsetValues.ofUtc(year, month, day, hour, minute, second, nanos)
		}
	}

}
