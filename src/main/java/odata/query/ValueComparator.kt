/*
 * Orders pairs of objects for sorting and searching, with the ordering picked by the integer kind
 * passed at construction. The companion holds one shared instance for each kind from 0 to 15, and
 * compare switches on mKind. The metadata kinds order by name, the enum kinds by numeric value,
 * INT and STRING by converted values, and DATA_VALUE orders typed data values once their data
 * types are found to be compatible. Most branches check both arguments against one expected class
 * and throw the error built by classCastException on a mismatch, so each comparator must only be
 * given objects of its own kind.
 */
package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.Int32Values
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import com.sap.cloud.mobile.kotlin.odata.core.UsageException
import odata.support.StringUtils.Companion.compareDecimal as bigDecimalCompare
import odata.support.StringUtils.Companion.equalsDecimal as bigDecimalEquals
import odata.support.StringUtils.Companion.compareBig as bigIntegerCompare
import odata.support.StringUtils.Companion.equalsBig as bigIntegerEquals
import odata.support.StringUtils.Companion.castError as classCastException
import odata.support.StringUtils.Companion.valueToString as toDisplayString
import odata.support.ValueComparator as BaseValueComparator

/**
 * Value comparator whose ordering is selected by its kind.
 */
open class ValueComparator(@JvmField val mKind: Int) : BaseValueComparator() {
    /** A comparator of data values (DATA_VALUE's ordering), as the entity comparer extends it. */
    constructor() : this(2)


    /**
     * Shared instances, one for each kind. The number each one passes is the mKind that compare
     * switches on, so changing a number here moves that instance to another branch. An instance
     * built with any number outside 0 to 15 falls into the map-entry branch at the end of compare.
     */
    companion object {
        @JvmField val ANNOTATION = ValueComparator(0)
        @JvmField val COMPLEX_TYPE = ValueComparator(1)
        @JvmField val DATA_VALUE = ValueComparator(2)
        @JvmField val DATA_METHOD = ValueComparator(3)
        @JvmField val DATA_SCHEMA = ValueComparator(4)
        @JvmField val DATA_TYPE = ValueComparator(5)
        @JvmField val ENTITY_CONTAINER = ValueComparator(6)
        @JvmField val ENTITY_SET = ValueComparator(7)
        @JvmField val ENTITY_TYPE = ValueComparator(8)
        @JvmField val ENUM_TYPE = ValueComparator(9)
        @JvmField val ENUM_VALUE = ValueComparator(10)
        @JvmField val INT = ValueComparator(11)
        @JvmField val PROPERTY = ValueComparator(12)
        @JvmField val QUERY_TOKEN_LIST = ValueComparator(13)
        @JvmField val SIMPLE_TYPE = ValueComparator(14)
        @JvmField val STRING = ValueComparator(15)
    }

    /**
     * Compare any two object values.
     *
     * @param va is first object
     * @param vb is second object (same type as first)
     * @return negative if first < second; 0 if first == second; positive if first > second.
     */
    override fun compare(left: Any?, right: Any?): Int {
        val va = left
        val vb = right
        // i holds the result. Every branch of the when below assigns it before the single return
        // at the end.
        var i = 0
        // The branch is chosen only by mKind, never by the runtime class of the arguments. Handing
        // a DATA_TYPE comparator two properties, for example, throws instead of falling back to
        // another ordering.
        when (mKind) {
            // Complex types order only by name, so two distinct types with the same name compare
            // as 0.
            1/* COMPLEX_TYPE */ -> {
                i = 0
                val ca = if (va is ComplexType) va else throw classCastException(va, "com.sap.cloud.mobile.kotlin.odata.ComplexType")
                val cb = if (vb is ComplexType) vb else throw classCastException(vb, "com.sap.cloud.mobile.kotlin.odata.ComplexType")
                i = ca.name.compareTo(cb.name)
            }
            // Annotations order by term name first, and the qualifier only breaks ties.
            0/* ANNOTATION */ -> {
                i = 0
                val a = if (va is Annotation2) va else throw classCastException(va, "com.sap.cloud.mobile.kotlin.odata.Annotation")
                val aa = if (vb is Annotation2) vb else throw classCastException(vb, "com.sap.cloud.mobile.kotlin.odata.Annotation")
                var c = a.term.name.compareTo(aa.term.name)
                if (c == 0) {
                    // A null qualifier is read as the empty string, so a null qualifier and ""
                    // tie. With equal terms, qualifier null against "A" gives "" against "A",
                    // which is negative.
                    c = (a.qualifier ?: "").compareTo(aa.qualifier ?: "")
                }
                i = c
            }
            // Nulls are handled first. Two DataValues are then checked for type compatibility and
            // compared by type code. Any other pair of non-null objects falls back to comparing
            // display strings.
            2/* DATA_VALUE */ -> {
                if (va != null && vb != null) {
                    // Both sides must be DataValue to reach the typed comparison. A DataValue
                    // paired with some other object takes the string fallback below.
                    if (va is DataValue && vb is DataValue) {
                        val a = va
                        val aa = vb
                        val t1 = a.getDataType()
                        val t2 = aa.getDataType()
                        // Identity, not equality, is tested here, so two distinct type objects
                        // with the same name still go through the compatibility check.
                        if (t1 !== t2) {
                            var compat = false
                            // Two collection types are compatible only when their item types are
                            // the very same object. A collection paired with a non-collection is
                            // never compatible.
                            if (t1.isCollection && t2.isCollection) {
                                compat = t1.itemType === t2.itemType
                            } else {
                                // Outside collections, two different types are accepted only when
                                // both are enum types or both are type definitions.
                                compat = ((t1.isEnumType && t2.isEnumType) ||
                                        (t1.isTypeDefinition && t2.isTypeDefinition))
                            }
                            // Incompatible types raise a UsageException that names both types,
                            // rather than being ordered arbitrarily.
                            if (!compat) {
                                val error: ExceptionBase = UsageException()
                                error.message = "DataComparer: cannot apply to types '${t1.name}' and '${t2.name}'."
                                throw error
                            }
                        }

                        // Dispatch reads only the first value's type code. If the second value is
                        // not the class that code expects, the cast in the chosen branch throws.
                        when (t1.code) {
                            3/* Boolean */ -> {
                                val ca = if (a is BooleanValue) a else throw classCastException(a, "com.sap.cloud.mobile.kotlin.odata.BooleanValue")
                                val ba = if (aa is BooleanValue) aa else throw classCastException(aa, "com.sap.cloud.mobile.kotlin.odata.BooleanValue")
                                // false maps to 0 and true to 1, so false sorts before true and
                                // the result is always -1, 0 or 1.
                                val ai = if(ca.value) 1 else 0
                                val bi = if(ba.value) 1 else 0
                                i = ai - bi
                            }
                            1/* String */ -> {
                                val sa = if (a is StringValue) a else throw classCastException(a, "com.sap.cloud.mobile.kotlin.odata.StringValue")
                                val sb = if (aa is StringValue) aa else throw classCastException(aa, "com.sap.cloud.mobile.kotlin.odata.StringValue")
                                // This is Kotlin's String.compareTo, which compares UTF-16 code
                                // units in order and is case-sensitive, so "B" sorts before "a".
                                i = sa.value.compareTo(sb.value)
                            }
                            5/* Byte */ -> {
                                val ba = if (a is DataByte) a else throw classCastException(a, "com.sap.cloud.mobile.kotlin.odata.ByteValue")
                                val bb = if (aa is DataByte) aa else throw classCastException(aa, "com.sap.cloud.mobile.kotlin.odata.ByteValue")
                                // The result is narrowed to -1, 0 or 1 rather than the raw
                                // difference. The Char, Int, Short, Long and unsigned branches
                                // below do the same.
                                i = if (ba.value == bb.value) 0 else if (ba.value < bb.value) -1 else 1
                            }
                            4/* Char */ -> {
                                val ba = if (a is DataChar) a else throw classCastException(a, "com.sap.cloud.mobile.kotlin.odata.CharValue")
                                val bb = if (aa is DataChar) aa else throw classCastException(aa, "com.sap.cloud.mobile.kotlin.odata.CharValue")
                                i = if (ba.value == bb.value) 0 else if (ba.value < bb.value) -1 else 1
                            }
                            10/* Decimal */ -> {
                                val ba = if (a is Decimal) a else throw classCastException(a, "com.sap.cloud.mobile.kotlin.odata.DecimalValue")
                                val bb = if (aa is Decimal) aa else throw classCastException(aa, "com.sap.cloud.mobile.kotlin.odata.DecimalValue")
                                // Equality is tested first with bigDecimalEquals. Only when the
                                // values are unequal does bigDecimalCompare's sign decide between
                                // -1 and 1.
                                i = if (bigDecimalEquals(ba.value, bb.value)) 0 else if (bigDecimalCompare(ba.value, bb.value) < 0) -1 else 1
                            }
                            // Worked cases: NaN against 1.0 gives 1, 1.0 against NaN gives -1, NaN
                            // against NaN gives 0, and 2.5 against 3.0 gives -1.
                            12/* Double */ -> {
                                val ba = if (a is DataDouble) a else throw classCastException(a, "com.sap.cloud.mobile.kotlin.odata.DoubleValue")
                                val bb = if (aa is DataDouble) aa else throw classCastException(aa, "com.sap.cloud.mobile.kotlin.odata.DoubleValue")
                                // A NaN compares greater than any value, and two NaNs compare
                                // as equal.
                                i = if (ba.value == bb.value || (ba.value.isNaN() && bb.value.isNaN())) 0 else if (ba.value < bb.value || bb.value.isNaN()) -1 else 1
                            }
                            // Float values follow the same -1, 0 or 1 scheme and the same NaN
                            // placement as Double.
                            11/* Float */ -> {
                                val ba = if (a is FloatValue) a else throw classCastException(a, "com.sap.cloud.mobile.kotlin.odata.FloatValue")
                                val bb = if (aa is FloatValue) aa else throw classCastException(aa, "com.sap.cloud.mobile.kotlin.odata.FloatValue")
                                // The same NaN rule as for Double applies.
                                i = if (ba.value == bb.value || (ba.value.isNaN() && bb.value.isNaN())) 0 else if (ba.value < bb.value || bb.value.isNaN()) -1 else 1
                            }
                            7/* Int */ -> {
                                val ba = if (a is Int32Value) a else throw classCastException(a, "com.sap.cloud.mobile.kotlin.odata.IntValue")
                                val bb = if (aa is Int32Value) aa else throw classCastException(aa, "com.sap.cloud.mobile.kotlin.odata.IntValue")
                                i = if (ba.value == bb.value) 0 else if (ba.value < bb.value) -1 else 1
                            }
                            6/* Short */ -> {
                                val ba = if (a is Int16Value) a else throw classCastException(a, "com.sap.cloud.mobile.kotlin.odata.ShortValue")
                                val bb = if (aa is Int16Value) aa else throw classCastException(aa, "com.sap.cloud.mobile.kotlin.odata.ShortValue")
                                i = if (ba.value == bb.value) 0 else if (ba.value < bb.value) -1 else 1
                            }
                            8/* Long */ -> {
                                val ba = if (a is Int64Value) a else throw classCastException(a, "com.sap.cloud.mobile.kotlin.odata.LongValue")
                                val bb = if (aa is Int64Value) aa else throw classCastException(aa, "com.sap.cloud.mobile.kotlin.odata.LongValue")
                                i = if (ba.value == bb.value) 0 else if (ba.value < bb.value) -1 else 1
                            }
                            // Unsigned bytes and shorts are compared through their value
                            // properties with the same three-way test as the signed types.
                            13/* UnsignedByte */ -> {
                                val ba = if (a is UnsignedByteValue) a else throw classCastException(a, "com.sap.cloud.mobile.kotlin.odata.UnsignedByte")
                                val bb = if (aa is UnsignedByteValue) aa else throw classCastException(aa, "com.sap.cloud.mobile.kotlin.odata.UnsignedByte")
                                i = if (ba.value == bb.value) 0 else if (ba.value < bb.value) -1 else 1
                            }
                            14/* UnsignedShort */ -> {
                                val ba = if (a is UnsignedShortValue) a else throw classCastException(a, "com.sap.cloud.mobile.kotlin.odata.UnsignedShort")
                                val bb = if (aa is UnsignedShortValue) aa else throw classCastException(aa, "com.sap.cloud.mobile.kotlin.odata.UnsignedShort")
                                i = if (ba.value == bb.value) 0 else if (ba.value < bb.value) -1 else 1
                            }
                            17/* Guid */ -> {
                                val ba = if (a is GuidValue) a else throw classCastException(a, "com.sap.cloud.mobile.kotlin.odata.GuidValue")
                                val bb = if (aa is GuidValue) aa else throw classCastException(aa, "com.sap.cloud.mobile.kotlin.odata.GuidValue")
                                // A GUID whose bytes are null is treated as an empty array.
                                // Against a 16-byte GUID it yields 0 - 16 = -16, since the loop
                                // below then runs zero times.
                                val x = ba.value_.bytes ?: ByteArray(0)
                                val y = bb.value_.bytes ?: ByteArray(0)
                                // first differing byte decides, else the shorter value is smaller
                                val n = if (y.size < x.size) y.size else x.size
                                // The length difference is only a default result. Any differing
                                // byte within the common length overrides it.
                                i = x.size - y.size
                                for (k in 0 until n) {
                                    // Kotlin bytes are signed, so the difference is taken between
                                    // signed values. A byte of 0x80 (-128) sorts before 0x01, and
                                    // the result is the raw difference, such as -129, not -1.
                                    val d = x[k] - y[k]
                                    if (d != 0) {
                                        i = d
                                        break
                                    }
                                }
                            }
                            2/* Binary */ -> {
                                val ba = if (a is BinaryValue) a else throw classCastException(a, "com.sap.cloud.mobile.kotlin.odata.BinaryValue")
                                val bb = if (aa is BinaryValue) aa else throw classCastException(aa, "com.sap.cloud.mobile.kotlin.odata.BinaryValue")
                                val x = ba.value
                                val y = bb.value
                                // first differing byte decides, else the shorter value is smaller
                                val n = if (y.size < x.size) y.size else x.size
                                // Example: x = [1, 5] and y = [1, 3, 0] start at -1 from the
                                // lengths. At k = 1 the difference is 2, so the result is 2. With
                                // x = [1, 2, 3] and y = [1, 2], no byte differs and the result
                                // stays 1.
                                i = x.size - y.size
                                for (k in 0 until n) {
                                    val d = x[k] - y[k]
                                    if (d != 0) {
                                        i = d
                                        break
                                    }
                                }
                            }
                            // Dates, times, timestamps and the two duration kinds delegate to the
                            // value's own comparison method. Its result is passed through without
                            // narrowing to -1, 0 or 1.
                            18/* LocalDate */ -> {
                                val ba = if (a is LocalDate) a else throw classCastException(a, "com.sap.cloud.mobile.kotlin.odata.LocalDate")
                                val bb = if (aa is LocalDate) aa else throw classCastException(aa, "com.sap.cloud.mobile.kotlin.odata.LocalDate")
                                i = ba.compareDates(bb)
                            }
                            19/* LocalTime */ -> {
                                val ba = if (a is TimeOfDay) a else throw classCastException(a, "com.sap.cloud.mobile.kotlin.odata.LocalTime")
                                val bb = if (aa is TimeOfDay) aa else throw classCastException(aa, "com.sap.cloud.mobile.kotlin.odata.LocalTime")
                                i = ba.compareTimes(bb)
                            }
                            20/* DateTimeValue */ -> {
                                val ba = if (a is DateTimeValue) a else throw classCastException(a, "com.sap.cloud.mobile.kotlin.odata.LocalDateTime")
                                val bb = if (aa is DateTimeValue) aa else throw classCastException(aa, "com.sap.cloud.mobile.kotlin.odata.LocalDateTime")
                                i = ba.compareTimestamps(bb)
                            }
                            21/* DateTimeOffsetValue */ -> {
                                val ba = if (a is DateTimeOffsetValue) a else throw classCastException(a, "com.sap.cloud.mobile.kotlin.odata.GlobalDateTime")
                                val bb = if (aa is DateTimeOffsetValue) aa else throw classCastException(aa, "com.sap.cloud.mobile.kotlin.odata.GlobalDateTime")
                                // Date-time-offset values use their own compareTo, unlike the
                                // other temporal branches, which call compareDates, compareTimes,
                                // compareTimestamps or compare.
                                i = ba.compareTo(bb)
                            }
                            22/* Duration2 */ -> {
                                val ba = if (a is Duration2) a else throw classCastException(a, "com.sap.cloud.mobile.kotlin.odata.DayTimeDuration")
                                val bb = if (aa is Duration2) aa else throw classCastException(aa, "com.sap.cloud.mobile.kotlin.odata.DayTimeDuration")
                                i = ba.compare(bb)
                            }
                            23/* DurationValue */ -> {
                                val ba = if (a is DurationValue) a else throw classCastException(a, "com.sap.cloud.mobile.kotlin.odata.YearMonthDuration")
                                val bb = if (aa is DurationValue) aa else throw classCastException(aa, "com.sap.cloud.mobile.kotlin.odata.YearMonthDuration")
                                i = ba.compare(bb)
                            }
                            9/* Integer */ -> {
                                val ia = if (a is BigIntegerValue) a else throw classCastException(a, "com.sap.cloud.mobile.kotlin.odata.IntegerValue")
                                val ib = if (aa is BigIntegerValue) aa else throw classCastException(aa, "com.sap.cloud.mobile.kotlin.odata.IntegerValue")
                                val v1 = ia.internalValue
                                val v2 = ib.internalValue
                                // As with Decimal, the equality helper is consulted first, and
                                // bigIntegerCompare only decides the sign for unequal values.
                                if (bigIntegerEquals(v1, v2)) {
                                    i = 0
                                } else if (bigIntegerCompare(v1, v2) < 0) {
                                    i = -1
                                } else {
                                    i = 1
                                }
                            }
                            45/* Enum */ -> {
                                val ba = if (a is EnumValue) a else throw classCastException(a, "com.sap.cloud.mobile.kotlin.odata.EnumValue")
                                val bb = if (aa is EnumValue) aa else throw classCastException(aa, "com.sap.cloud.mobile.kotlin.odata.EnumValue")
                                // Enum values order by numeric value, not by name, so members with
                                // equal numeric values compare as 0 even if their names differ.
                                val v1 = ba.numericValue
                                val v2 = bb.numericValue
                                if (v1 < v2) {
                                    i = -1
                                } else if (v1 == v2) {
                                    i = 0
                                } else {
                                    i = 1
                                }
                            }
                            else -> {
                                // other types compare by their string form
                                val sa = toDisplayString(a)
                                // Any type code not listed above compares by display string,
                                // character by character. Display forms "10" and "9" would put
                                // "10" first.
                                val sb = toDisplayString(aa)
                                i = sa.compareTo(sb)
                            }
                        }
                    } else {
                        // Mixed pairs, such as a DataValue against a plain object, are ordered
                        // only by their display strings, so no type error is raised here.
                        val sa = toDisplayString(va)
                        val sb = toDisplayString(vb)
                        i = sa.compareTo(sb)
                    }
                } else {
                    // nulls sort before non-null values
                    var ai = 0
                    // Each side counts 1 when non-null. A null left and non-null right give 0 - 1
                    // = -1, the reverse gives 1, and two nulls give 0.
                    var bi = 0
                    if (va != null) ai++
                    if (vb != null) bi++
                    i = ai - bi
                }
            }
            // Like the schema, type, container, set and property kinds below, data methods order
            // only by name, using case-sensitive string comparison.
            3/* DATA_METHOD */ -> {
                val ma = if (va is DataMethod) va else throw classCastException(va, "com.sap.cloud.mobile.kotlin.odata.DataMethod")
                val mb = if (vb is DataMethod) vb else throw classCastException(vb, "com.sap.cloud.mobile.kotlin.odata.DataMethod")
                i = ma.name.compareTo(mb.name)
            }
            4/* DATA_SCHEMA */ -> {
                val sa = if (va is DataSchema) va else throw classCastException(va, "com.sap.cloud.mobile.kotlin.odata.DataSchema")
                val sb = if (vb is DataSchema) vb else throw classCastException(vb, "com.sap.cloud.mobile.kotlin.odata.DataSchema")
                i = sa.name.compareTo(sb.name)
            }
            // Data types are cast to EdmTypeDescriptor, and any other object throws even if it has
            // a name.
            5/* DATA_TYPE */ -> {
                val ta = if (va is EdmTypeDescriptor) va else throw classCastException(va, "com.sap.cloud.mobile.kotlin.odata.DataType")
                val tb = if (vb is EdmTypeDescriptor) vb else throw classCastException(vb, "com.sap.cloud.mobile.kotlin.odata.DataType")
                i = ta.name.compareTo(tb.name)
            }
            6/* ENTITY_CONTAINER */ -> {
                val ca = if (va is EntityContainer) va else throw classCastException(va, "com.sap.cloud.mobile.kotlin.odata.EntityContainer")
                val cb = if (vb is EntityContainer) vb else throw classCastException(vb, "com.sap.cloud.mobile.kotlin.odata.EntityContainer")
                i = ca.name.compareTo(cb.name)
            }
            7/* ENTITY_SET */ -> {
                val sa = if (va is EntitySet) va else throw classCastException(va, "com.sap.cloud.mobile.kotlin.odata.EntitySet")
                val sb = if (vb is EntitySet) vb else throw classCastException(vb, "com.sap.cloud.mobile.kotlin.odata.EntitySet")
                i = sa.name.compareTo(sb.name)
            }
            8/* ENTITY_TYPE */ -> {
                val ta = if (va is EntityType) va else throw classCastException(va, "com.sap.cloud.mobile.kotlin.odata.EntityType")
                val tb = if (vb is EntityType) vb else throw classCastException(vb, "com.sap.cloud.mobile.kotlin.odata.EntityType")
                i = ta.name.compareTo(tb.name)
            }
            9/* ENUM_TYPE */ -> {
                val ta = if (va is EnumType) va else throw classCastException(va, "com.sap.cloud.mobile.kotlin.odata.EnumType")
                val tb = if (vb is EnumType) vb else throw classCastException(vb, "com.sap.cloud.mobile.kotlin.odata.EnumType")
                i = ta.name.compareTo(tb.name)
            }
            // The ENUM_VALUE kind applies the same numeric ordering as the Enum case inside
            // DATA_VALUE, but it skips the data-type compatibility check.
            10/* ENUM_VALUE */ -> {
                val ea = if (va is EnumValue) va else throw classCastException(va, "com.sap.cloud.mobile.kotlin.odata.EnumValue")
                val eb = if (vb is EnumValue) vb else throw classCastException(vb, "com.sap.cloud.mobile.kotlin.odata.EnumValue")
                val v1 = ea.numericValue
                val v2 = eb.numericValue
                if (v1 < v2) {
                    i = -1
                } else if (v1 == v2) {
                    i = 0
                } else {
                    i = 1
                }
            }
            // No class check runs in this branch, so both arguments go straight to
            // Int32Values.valueOf. What it does with other inputs decides the outcome.
            11/* INT */ -> {
                // Both sides are converted by Int32Values.valueOf, and the ordering is narrowed to -1, 0 or 1.
                val v1 = Int32Values.valueOf(va)
                val v2 = Int32Values.valueOf(vb)
                if (v1 < v2) {
                    i = -1
                } else if (v1 == v2) {
                    i = 0
                } else {
                    i = 1
                }
            }
            12/* PROPERTY */ -> {
                val pa = if (va is Property2) va else throw classCastException(va, "com.sap.cloud.mobile.kotlin.odata.Property")
                val pb = if (vb is Property2) vb else throw classCastException(vb, "com.sap.cloud.mobile.kotlin.odata.Property")
                i = pa.name.compareTo(pb.name)
            }
            13/* QUERY_TOKEN_LIST */ -> {
                val la = if (va is QueryTokenList) va else throw classCastException(va, "com.sap.cloud.mobile.kotlin.odata.QueryTokenList")
                val lb = if (vb is QueryTokenList) vb else throw classCastException(vb, "com.sap.cloud.mobile.kotlin.odata.QueryTokenList")
                // Two single-token lists compare their tokens' toString forms. Any other sizes,
                // such as one token against two, compare the toString of the whole untyped lists.
                if (la.size() == 1 && lb.size() == 1) {
                    i = la.get(0).toString().compareTo(lb.get(0).toString())
                } else {
                    i = la.untypedList.toString().compareTo(lb.untypedList.toString())
                }
            }
            14/* SIMPLE_TYPE */ -> {
                val ta = if (va is SimpleType) va else throw classCastException(va, "com.sap.cloud.mobile.kotlin.odata.SimpleType")
                val tb = if (vb is SimpleType) vb else throw classCastException(vb, "com.sap.cloud.mobile.kotlin.odata.SimpleType")
                i = ta.name.compareTo(tb.name)
            }
            // Like INT, this kind performs no class check of its own.
            15/* STRING */ -> {
                // Both sides are converted by StringValues.valueOf before the string comparison.
                val sa = StringValues.valueOf(va)
                val sb = StringValues.valueOf(vb)
                i = sa.compareTo(sb)
            }
            else -> {
                // entries of a DataValueMap, ordered by key
                val entryA = if (va is MapEntry) va else throw classCastException(va, "com.sap.cloud.mobile.kotlin.odata.DataValueMap.Entry")
                val entryB = if (vb is MapEntry) vb else throw classCastException(vb, "com.sap.cloud.mobile.kotlin.odata.DataValueMap.Entry")
                // Each key passes through StringValues.of and then StringValues.valueOf, and the
                // two results are compared as strings. Entries with equal keys therefore compare
                // as 0 whatever their values.
                val ka = StringValues.of(entryA.key)
                val kb = StringValues.of(entryB.key)
                val sa = StringValues.valueOf(ka)
                val sb = StringValues.valueOf(kb)
                i = sa.compareTo(sb)
            }
        }

        // The sign is the meaningful part of the result. Several branches return magnitudes other
        // than 1, such as the byte-array and delegated comparisons.
        return i
    }
}
