package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.Decimals
import java.math.BigDecimal
import odata.support.StringUtils.Companion.equalsDecimal as decimalEquals
import odata.support.StringUtils.Companion.hashString

/**
 * Accessors for the OData EDM value Decimal, decimal type.
 */
class Decimal : DataValue() {
    /**
     * Java equivalent type to deal with arbitrary precision.
     */
    lateinit var value : BigDecimal
    /**
     * Equality comparison by value
     */
    override fun equals(other : Any?) : Boolean {
        // Equality goes through decimalEquals, not BigDecimal.equals.
        return other is Decimal &&
                decimalEquals(other.value, value) }
    /**
     * Hash-code equivalent by value
     */
    override fun hashCode() : Int {
        return hashString(this.toString())
    }
    /**
     * Creates a duplicate instance
     */
    override fun copy(): DataValue {
        // Returns the same instance; the BigDecimal is shared.
        return this
    }

    override fun getDataType(): EdmTypeDescriptor {
        return EdmKinds.DECIMAL
    }
    /**
     * Returns the integer code for the data value type.
     */
    override fun getTypeCode(): Int {
        return 10
    }
    /**
     * Returns plain-text notation for this decimal value.
     */
    override fun toString(): String {
        // toPlainString never uses exponent notation, e.g. 1E+3 prints as "1000". value must be
        // set first, or the lateinit access throws.
        return this.value.toPlainString()
    }

    /**
     * Factory methods and symbolic definitions.
     */
    companion object {
        /**
         * Default assignable zero constant to avoid re-instantiating.
         */
        @JvmField val ZERO = Decimals.of(BigDecimal.valueOf(0))
    }
}
