/*
 * Pairs fixed density and fontScale values with a ScaleConverter that does the sp and dp mapping.
 * toSp packs the converter's result with the Sp unit type into a Long, and toPx accepts only such
 * Sp-typed Longs.
 */
package density.converter

import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.J2_2

import fontscale.ScaleConverter

class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: ScaleConverter
) : Density {

    // 4294967296L is the Sp unit type
    override fun toSp(value: Float): Long {
        return J2_2.f((4294967296L), converter.toSp(value))
    }

    /**
     * check throws IllegalStateException for any packed value whose type is not Sp, before the
     * converter is consulted; otherwise the unpacked value goes to converter.toDp.
     */
    override fun toPx(value: Long): Float {
        check(TextUnitTypes.isSame(TextUnits.type(value), 4294967296L)) { "Only Sp can convert to Px" }
        return converter.toDp(TextUnits.value(value))
    }

    /**
     * Comparing the floats with compareTo instead of == makes NaN equal NaN and 0.0 differ from
     * -0.0, which agrees with the Float.hashCode values used in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DensityWithConverter) {
            return false
        }
        if (this.density.compareTo(other.density) != 0) {
            return false
        }
        if (this.fontScale.compareTo(other.fontScale) != 0) {
            return false
        }
        return this.converter == other.converter
    }

    override fun hashCode(): Int {
        var result = this.density.hashCode()
        result = 31 * result + this.fontScale.hashCode()
        result = 31 * result + this.converter.hashCode()
        return result
    }

    override fun toString(): String {
        return "DensityWithConverter(density=" + this.density + ", fontScale=" + this.fontScale + ", converter=" + this.converter + ")"
    }
}
