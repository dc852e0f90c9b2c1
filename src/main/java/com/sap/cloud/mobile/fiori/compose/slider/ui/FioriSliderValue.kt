package com.sap.cloud.mobile.fiori.compose.slider.ui

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy


import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * A class is used to represent FioriSliderValue
 *
 * @param value indicates the initial value of FioriSliderValue
 * @param valueRange defines the valid range of values
 * @param decimalPlaces defines the number of decimal places to be shown for the formatted values
 * @param valueRangeDecoration defines the labels for the minimum and maximum values
 */
public open class FioriSliderValue @JvmOverloads public constructor(
    value: Float? = null,
    valueRange: ClosedFloatingPointRange<Float> = 0F..100F,
    decimalPlaces: Int = 0,
    valueRangeDecoration: ClosedRange<String>? = null
) : Parcelable {

    /**
     * Returns `true` if [o] has the same decimal places, value range and value range decoration, `false` otherwise.
     */
    public fun sameValueAs(o: Any?): Boolean {
        if (this === o) return true
        if (o !is FioriSliderValue) return false
        // The current slider value is not compared here; equals adds that check on top of this
        // one.
        return decimalPlaces == o.decimalPlaces && valueRange == o.valueRange && valueRangeDecoration == o.valueRangeDecoration
    }

    /**
     * The number of decimal places used when formatting values
     */
    public var decimalPlaces: Int = decimalPlaces
        internal set

    /**
     * Range of valid values for the slider.
     */
    public var valueRange: ClosedFloatingPointRange<Float> = valueRange
        internal set


    /**
     * Range whose start and end are the labels for the minimum and maximum values.
     */
    public var valueRangeDecoration: ClosedRange<String>? = valueRangeDecoration
        internal set

    /**
     * A null initial value falls back to the range end, so a slider built with all defaults starts
     * at 100.
     */
    internal val valueState: MutableFloatState = mutableFloatStateOf(value
        ?: valueRange.endInclusive)

    /**
     * formatValue reads decimalPlaces, so this must stay declared after that property, or
     * construction would format with 0 decimal places.
     */
    private val formattedValue: MutableState<String> = mutableStateOf(formatValue(valueState.floatValue), structuralEqualityPolicy())

    /**
     * Flag indicates the enabled state of the slider component
     */
    public var enabled: Boolean = false
        internal set

    /** The current value, as the slider reads and moves it. */
    public val currentValue: MutableFloatState get() = valueState

    /** Moves the current value (what the slider and its arrow keys set). */
    public fun updateValue(value: Float): Unit = setValue(value)

    /** The current value as the slider shows it. */
    public fun displayValue(): String = getValueText()

    /** [x] formatted with this value's decimal places. */
    public fun format(x: Float): String = formatValue(x)

    /** The texts of the range's ends, as the slider's description reads them. */
    public fun startValueText(): String = getMinValueLabel()
    public fun endValueText(): String = getMaxValueLabel()

    /**
     * Function to set the value
     */
    public fun setValue(value: Float) {
        this.valueState.floatValue = value
    }

    /**
     * Returns value to be displayed as the current value of the slider
     */
    public open fun getValueText(): String {
        return formatValue(valueState.floatValue)
    }

    /**
     * Format the given float number by using decimalPlaces set on this value object.
     *
     * @param x indicate float value to be formatted
     *
     * @return x formatted as a string
     */
    internal fun formatValue(x: Float): String {
        // decimalPlaces of 0 or less shows only the whole part. A positive count cuts longer
        // fractions down and keeps shorter ones as they are.
        if (decimalPlaces > 0) {
            // Float.toString always has a '.' for ordinary values, so this counts the digits after
            // it. For example, 3.14159 has 5 fractional digits.
            if (x.toString().length > 0 && x.toString().indexOf(".") >= 0
                && x.toString().substring(x.toString().indexOf(".") + 1).length > decimalPlaces) {
                // With decimalPlaces 3 the pattern becomes "0.###", which drops trailing zeros
                // after rounding.
                var decimalFormatPattern = "0."
                for (i in 0 until decimalPlaces) {
                    decimalFormatPattern += "#"
                }
                val decimalFormat = DecimalFormat(decimalFormatPattern)
                // FLOOR rounds toward negative infinity. With 2 places, 2.999 gives "2.99" and
                // -1.234 gives "-1.24".
                decimalFormat.roundingMode = RoundingMode.FLOOR
                return decimalFormat.format(x)
            }
        } else {
            // toInt truncates toward zero, so 9.99 shows "9" and -0.5 shows "0".
            return x.toInt().toString()
        }
        // Reached when the fraction already fits, so with 2 places, 2.5 shows "2.5" and 5 shows
        // "5.0".
        return x.toString()
    }

    /**
     * Return min value label
     */
    public fun getMinValueLabel(): String {
        // A decoration label takes priority over the formatted range start.
        valueRangeDecoration?.start?.let { return it }
        return formatValue(valueRange.start)
    }

    /**
     * Return max value label
     */
    public fun getMaxValueLabel(): String {
        // A decoration label takes priority over the formatted range end.
        valueRangeDecoration?.endInclusive?.let { return it }
        return formatValue(valueRange.endInclusive)
    }

    private fun computeFieldHash(): Int {
        var hashResult = decimalPlaces.hashCode()
        hashResult = 31 * hashResult + valueRange.hashCode()
        // A null decoration adds nothing to the hash, in line with sameValueAs, which matches null
        // only to null.
        valueRangeDecoration?.let {
            hashResult = 31 * hashResult + it.hashCode()
        }
        return hashResult
    }

    override fun hashCode(): Int {
        // The hash includes the mutable current value, so it changes after setValue. Do not use
        // this as a hash key while the value can change.
        return valueState.floatValue.hashCode() * 31 + computeFieldHash()
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is FioriSliderValue && valueState.floatValue == other.valueState.floatValue && sameValueAs(other)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String = StringBuilder().let {
        it.append("FioriSliderValue(")
        it.append("value='${valueState.floatValue}', ")
        it.append("decimalPlaces=$decimalPlaces, ")
        it.append("valueRange=$valueRange")
        it.append(valueRangeDecoration?.let { ", valueRangeDecoration=$it)" } ?: ")")
        it.toString()
    }

    /**
     * Writes this object to a Parcel
     *
     * @param parcel A {@link Parcel} object
     * @param flags Optional flags
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order is the parcel layout: value, range start, range end, decimalPlaces, two
        // nullable labels, then enabled. Any reader must follow the same order.
        parcel.writeFloat(valueState.floatValue)
        parcel.writeFloat(valueRange.start)
        parcel.writeFloat(valueRange.endInclusive)
        parcel.writeInt(decimalPlaces)
        parcel.writeString(valueRangeDecoration?.start)
        parcel.writeString(valueRangeDecoration?.endInclusive)
        // Parcel.writeBoolean exists only from API 29. Earlier versions write the flag as a byte,
        // 1 or 0.
        if (Build.VERSION.SDK_INT >= 29) {
            parcel.writeBoolean(enabled)
        } else {
            parcel.writeByte(if (enabled) 1 else 0)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<FioriSliderValue> = object : Parcelable.Creator<FioriSliderValue> {
            // Reads what writeToParcel writes: value, range, decimal places, the two labels (kept
            // only when both are there), then the enabled flag.
            override fun createFromParcel(parcel: Parcel): FioriSliderValue {
                val value = parcel.readFloat()
                val range = parcel.readFloat()..parcel.readFloat()
                val decimalPlaces = parcel.readInt()
                val start = parcel.readString()
                val end = parcel.readString()
                return FioriSliderValue(value, range, decimalPlaces, if (start != null && end != null) start..end else null).apply {
                    enabled = if (Build.VERSION.SDK_INT >= 29) parcel.readBoolean() else parcel.readByte() == 1.toByte()
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<FioriSliderValue>(size)
        }
    }
}
