/*
 * Decides whether two DataValue instances are equal, in one of two modes chosen by an integer kind
 * fixed at construction: a deep mode that compares contents by data type, and an identity mode
 * that only compares object references. Callers use the two shared companion instances, deep and
 * identity, and call matches. In deep mode, matches first checks that the two data types can be
 * compared and throws UsageException when they cannot. It then dispatches on the left type's code
 * to a per-type comparison, throwing CastException when an instance is not of the class that code
 * expects. Lists, complex values and entities recurse into deep.matches, directly or through the
 * private structure helper, so nested values follow the same rules.
 */
package odata.query

import com.sap.cloud.mobile.kotlin.odata.core.CastException
import com.sap.cloud.mobile.kotlin.odata.core.UsageException
import odata.support.StringUtils
import odata.support.ValueMatcher

/**
 * kind picks the branch in matches: DEEP selects comparison by content, and every other value
 * falls into the reference branch at the end. Because the constructor is internal, code outside
 * the module can only use the two companion instances.
 */
@Suppress("RedundantSamConstructor")
class DataEquality internal constructor(
        private val kind: Int
): ValueMatcher()
{

    /**
     * Holds the two selector constants that matches switches on and the two shared instances built
     * from them.
     */
    companion object {

        /**
         * Selector for the branch that compares contents type by type.
         */
        private const val DEEP: Int = 0;
        /**
         * Selector for reference comparison. matches treats any kind other than DEEP the same way,
         * so this exact value is never tested.
         */
        private const val IDENTITY: Int = 1;

        /**
         * A deep or "logical" equality for DataValue types.
         */
        @JvmStatic
        val deep: DataEquality = DataEquality(DEEP);

        /**
         * Similar to the identity operator ("==", or "===" in Kotlin) for built-in values, but customized for
         * DataValue instances.
         */
        @JvmStatic
        val identity: DataEquality = DataEquality(IDENTITY);

    }

    /**
     * Returns true when both arguments are null and false when exactly one is null. Otherwise it
     * compares them according to kind. Some deep-mode paths return straight out of matches from
     * inside the type check rather than reaching the per-code dispatch: distinct enum types or
     * distinct type definitions give false, and a string paired with another primitive is compared
     * by text.
     */
    override fun matches(left: DataValue?, other: Any?): Boolean {
        // kind never changes after construction, so a given instance always takes the same one of
        // these two branches.
        return when (kind) {
            DEEP -> {
                // The case where either side is null is answered by the else at the end of this
                // arm, so everything inside may assume both sides are non-null.
                if ((left != null) && (other != null)) {
                    // Here left is an DataValue and other is not, so they are never the same object
                    // and this branch yields false.
                    if (other !is DataValue) {
                        (left === other)        // compare object identities
                    }
                    else {
                        // Type objects are compared by reference below, so two distinct type
                        // objects only count as compatible through the collection rule.
                        val leftType = left.getDataType();
                        val rightType = other.getDataType();
                        // sameType is true when both sides carry the very same type object, or
                        // when both are collection types whose item types are the same object.
                        // Every other pair either returns early from matches or leaves sameType
                        // false, which leads to UsageException.
                        val sameType = when (leftType !== rightType) {
                            false -> {
                                true
                            }
                            else -> {
                                // Example: two distinct collection type objects that share one
                                // item type object give true. The dispatch then uses the left
                                // type's code, so both sides must still be instances of the list
                                // class that code expects.
                                if (leftType.isCollection && rightType.isCollection) {
                                    (leftType.itemType === rightType.itemType)
                                }
                                else {
                                    // Two different enum types, or two different type definitions,
                                    // are reported as unequal instead of being rejected, so such a
                                    // pair never reaches the UsageException below.
                                    if ((leftType.isEnumType && rightType.isEnumType) ||
                                            (leftType.isTypeDefinition && rightType.isTypeDefinition)) {
                                        return false
                                    }
                                    // The test runs in both directions so the string may be on
                                    // either side. The early return skips the per-code dispatch,
                                    // so neither side is cast-checked on this path.
                                    if (((leftType.code == 1) && rightType.isPrimitive) ||
                                            ((rightType.code == 1) && leftType.isPrimitive)) {
                                        // a string against another primitive: compare their string forms
                                        val strValue1 = StringUtils.valueToString(left);
                                        val strValue2 = StringUtils.valueToString(other);
                                        // The length test lets texts of different length fail
                                        // without a character comparison. Equality then needs
                                        // compareTo to return zero, so two values match whenever
                                        // the text forms StringUtils.valueToString produces for
                                        // them are identical.
                                        return (strValue1.length == strValue2.length) && (strValue1.compareTo( strValue2) == 0)
                                    }
                                    // Any other pair of distinct types that are not both
                                    // collections cannot be compared, and this false makes the
                                    // block below throw.
                                    false
                                }
                            }
                        }
                        when (sameType) {
                            false -> {
                                // the two types cannot be compared
                                val edmType1 = leftType.name;
                                val edmType2 = rightType.name;
                                throw UsageException("DataEquality: cannot apply to types '$edmType1' and '$edmType2'.")
                            }
                            else -> {
                                // Only the left type's code chooses the branch. After the check
                                // above, both sides normally share that type, yet each branch
                                // still tests both instances and throws CastException naming the
                                // expected class when either one is of a different class.
                                when (leftType.code) {
                                    3 -> { // boolean
                                        BooleanValue.DEFAULT;
                                        // Besides rejecting unexpected classes, these is-checks
                                        // smart-cast left and other, which is what lets the last
                                        // line of the branch read value on both sides. The later
                                        // branches follow the same pattern.
                                        if (left !is BooleanValue) {
                                            throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.BooleanValue");
                                        }
                                        if (other !is BooleanValue) {
                                            throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.BooleanValue");
                                        }
                                        (left.value == other.value);
                                    }

                                    // This branch and the next three (short, int, long) compare
                                    // their value fields with ==. Mixed widths never meet here,
                                    // because two distinct primitive types that are not strings
                                    // were already rejected with UsageException.
                                    5 -> { // byte
                                        DataByte.ZERO;
                                        if (left !is DataByte) {
                                            throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.ByteValue");
                                        }
                                        if (other !is DataByte) {
                                            throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.ByteValue");
                                        }
                                        (left.value == other.value);
                                    }

                                    6 -> { // short
                                        Int16Value.DEFAULT;
                                        if (left !is Int16Value) {
                                            throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.ShortValue");
                                        }
                                        if (other !is Int16Value) {
                                            throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.ShortValue");
                                        }
                                        (left.value == other.value);
                                    }

                                    7 -> { // int
                                        Int32Value.DEFAULT;
                                        if (left !is Int32Value) {
                                            throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.IntValue");
                                        }
                                        if (other !is Int32Value) {
                                            throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.IntValue");
                                        }
                                        (left.value == other.value);
                                    }

                                    8 -> { // long
                                        Int64Value.DEFAULT;
                                        if (left !is Int64Value) {
                                            throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.LongValue");
                                        }
                                        if (other !is Int64Value) {
                                            throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.LongValue");
                                        }
                                        (left.value == other.value);
                                    }

                                    // Ordinary numbers compare with ==. When either side is NaN,
                                    // the result is whether both sides are NaN: NaN against NaN
                                    // gives true, and NaN against 1.0 gives false. A plain ==
                                    // would make NaN unequal to itself.
                                    11 -> { // float
                                        FloatValue.ZERO;
                                        if (left !is FloatValue) {
                                            throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.FloatValue");
                                        }
                                        if (other !is FloatValue) {
                                            throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.FloatValue");
                                        }
                                        (left.value.let { if (!it.isNaN() && !other.value.isNaN()) it == other.value else ((it.isNaN() == other.value.isNaN())); });
                                    }

                                    // Same NaN rule as the float branch, so two NaN doubles match
                                    // each other while NaN against any number does not.
                                    12 -> { // double
                                        DataDouble.ZERO;
                                        if (left !is DataDouble) {
                                            throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.DoubleValue");
                                        }
                                        if (other !is DataDouble) {
                                            throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.DoubleValue");
                                        }
                                        (left.value.let { if (!it.isNaN() && !other.value.isNaN()) it == other.value else ((it.isNaN() == other.value.isNaN())); });
                                    }

                                    10 -> { // decimal
                                        Decimal.ZERO;
                                        if (left !is Decimal) {
                                            throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.DecimalValue");
                                        }
                                        if (other !is Decimal) {
                                            throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.DecimalValue");
                                        }
                                        // The helper's Boolean result is the answer for this pair,
                                        // so how decimals whose digits or scale differ are treated
                                        // is decided inside compareBigDecimals.
                                        StringUtils.compareBigDecimals( left.value, other.value);
                                    }

                                    9 -> { // integer
                                        BigIntegerValue.ZERO;
                                        if (left !is BigIntegerValue) {
                                            throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.IntegerValue");
                                        }
                                        if (other !is BigIntegerValue) {
                                            throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.IntegerValue");
                                        }
                                        // The comparison reads internalValue rather than value,
                                        // and the helper's Boolean result becomes the answer.
                                        StringUtils.compareBigIntegers( left.internalValue, other.internalValue);
                                    }

                                    2 -> { // binary
                                        BinaryValue.DEFAULT;
                                        if (left !is BinaryValue) {
                                            throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.BinaryValue");
                                        }
                                        if (other !is BinaryValue) {
                                            throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.BinaryValue");
                                        }
                                        val binValue1 = left.value;
                                        val binValue2 = other.value;
                                        // Arrays of different size fail at once. Otherwise the two
                                        // arrays are zipped into pairs, and findLast searches for
                                        // any pair whose bytes differ; a non-null result means
                                        // some position differs. Example: [1,2,3] against [1,9,3]
                                        // finds the pair (2,9) and gives false, while two empty
                                        // arrays find nothing and give true.
                                        when {
                                            (binValue1.size != binValue2.size) -> {
                                                false; // force a mismatch if lengths differ
                                            }
                                            else -> {
                                                // findLast walks every pair even after a difference
                                                // turns up; only whether it finds one matters here.
                                                val mismatch = (binValue1.asIterable().zip( binValue2.asIterable() ).findLast { (x0, x1) -> if (x0 != x1) { true } else false }) != null;
                                                (!mismatch);
                                            }
                                        }
                                    }

                                    1 -> { // string
                                        StringValue.DEFAULT;
                                        if (left !is StringValue) {
                                            throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.StringValue");
                                        }
                                        if (other !is StringValue) {
                                            throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.StringValue");
                                        }
                                        val strValue1 = left.value;
                                        val strValue2 = other.value;
                                        // Both strings must have the same length and compareTo
                                        // must return zero. The length test lets strings of
                                        // different length fail without comparing characters; for
                                        // example, "ab" against "abc" is rejected by length alone.
                                        when {
                                            (strValue1.length != strValue2.length) -> {
                                                false; // force a mismatch if lengths differ
                                            }
                                            else -> {
                                                (strValue1.compareTo( strValue2) == 0);
                                            }
                                        }
                                    }

                                    4 -> { // char
                                        if (left !is DataChar) {
                                            throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.CharValue");
                                        }
                                        if (other !is DataChar) {
                                            throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.CharValue");
                                        }
                                        (left.value == other.value);
                                    }

                                    17 -> { // guid
                                        GuidValue.NIL;
                                        if (left !is GuidValue) {
                                            throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.GuidValue");
                                        }
                                        if (other !is GuidValue) {
                                            throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.GuidValue");
                                        }
                                        // Equality rests on the raw bytes of value_, compared
                                        // element by element with contentEquals. Two distinct GUID
                                        // objects holding the same bytes therefore match.
                                        left.value_.bytes.contentEquals( other.value_.bytes);
                                    }

                                    // Local dates, local times and local timestamps each use their
                                    // own comparison method (compareDates, compareTimes,
                                    // compareTimestamps) and match only when it returns zero.
                                    18 -> { // local date
                                        LocalDate.REFERENCE_DATE;
                                        if (left !is LocalDate) {
                                            throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.LocalDate");
                                        }
                                        if (other !is LocalDate) {
                                            throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.LocalDate");
                                        }
                                        (left.compareDates( other) == 0);
                                    }

                                    19 -> { // local time
                                        TimeOfDay.MIDNIGHT;
                                        if (left !is TimeOfDay) {
                                            throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.LocalTime");
                                        }
                                        if (other !is TimeOfDay) {
                                            throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.LocalTime");
                                        }
                                        (left.compareTimes( other) == 0);
                                    }

                                    20 -> { // local date-time
                                        DateTimeValue.THREAD_CALENDAR;
                                        if (left !is DateTimeValue) {
                                            throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.LocalDateTime");
                                        }
                                        if (other !is DateTimeValue) {
                                            throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.LocalDateTime");
                                        }
                                        (left.compareTimestamps( other) == 0);
                                    }

                                    // Global date-times use compareTo, so how values with
                                    // different offsets compare is decided inside that method;
                                    // only a zero result counts as equal.
                                    21 -> { // global date-time
                                        DateTimeOffsetValue.EPOCH;
                                        if (left !is DateTimeOffsetValue) {
                                            throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.GlobalDateTime");
                                        }
                                        if (other !is DateTimeOffsetValue) {
                                            throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.GlobalDateTime");
                                        }
                                        (left.compareTo( other) == 0);
                                    }

                                    // Both duration kinds, day-time here and year-month below, use
                                    // their compare method and match only on a zero result.
                                    22 -> { // day-time duration
                                        Duration2.ZERO;
                                        if (left !is Duration2) {
                                            throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.DayTimeDuration");
                                        }
                                        if (other !is Duration2) {
                                            throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.DayTimeDuration");
                                        }
                                        (left.compare( other)) == 0;
                                    }

                                    23 -> { // year-month duration
                                        DurationValue.ZERO;
                                        if (left !is DurationValue) {
                                            throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.YearMonthDuration");
                                        }
                                        if (other !is DurationValue) {
                                            throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.YearMonthDuration");
                                        }
                                        (left.compare( other)) == 0;
                                    }

                                    43 -> { // complex
                                        val complexFlags = ComplexValue2.ZERO;
                                        when {
                                            (left !is ComplexValue2) -> {
                                                throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.ComplexValue");
                                            }
                                            else -> {
                                                when {
                                                    (other !is ComplexValue2) -> {
                                                        throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.ComplexValue");
                                                    }
                                                    else -> {
                                                        // equalsComplex requires the same structure type
                                                        // object on both sides and then compares every
                                                        // property that is set, recursing through
                                                        // deep.matches.
                                                        left equalsComplex( other);
                                                    }
                                                }

                                            }
                                        }

                                    }

                                    44 -> { // entity
                                        Entity.NO_FLAGS;
                                        when {
                                            (left !is Entity) -> {
                                                throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.EntityValue");
                                            }
                                            else -> {
                                                // Entities are compared only as structures: the same
                                                // structure type object, the same properties set on
                                                // each side, and deep-equal values for the set ones.
                                                when {
                                                    (other !is Entity) -> {
                                                        throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.EntityValue");
                                                    }
                                                    else -> {
                                                        (left equalsEntity other);
                                                    }
                                                }

                                            }
                                        }

                                    }

                                    // Enum values match on numericValue alone. By this point both
                                    // sides share one type object, because distinct enum types
                                    // already made matches return false.
                                    45 -> { // enum
                                        when {
                                            (left !is EnumValue) -> {
                                                throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.EnumValue");
                                            }
                                            else -> {
                                                when {
                                                    (other !is EnumValue) -> {
                                                        throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.EnumValue");
                                                    }
                                                    else -> {
                                                        (left.numericValue == other.numericValue);
                                                    }
                                                }

                                            }
                                        }

                                    }

                                    49 -> { // data value list
                                        DataValueCollection.EMPTY;
                                        if (left !is DataValueCollection) {
                                            throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.DataValueList");
                                        }
                                        if (other !is DataValueCollection) {
                                            throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.DataValueList");
                                        }
                                        when {
                                            (left.size != other.size) -> {
                                                false; // force a mismatch if lengths differ
                                            }
                                            else -> {
                                                var mismatch = false;
                                                // Elements are compared in order by recursion into
                                                // deep.matches, so each pair follows the full rules,
                                                // including UsageException for incompatible element
                                                // types. The first mismatch ends the loop. Two empty
                                                // lists skip the loop and give true.
                                                for (k in 0 until left.size) {
                                                    // If getOrNull yields null at the same index on both
                                                    // sides, the null rule at the top of matches counts
                                                    // that pair as equal; a null on one side only is a
                                                    // mismatch.
                                                    if (!deep.matches(left.getOrNull(k), other.getOrNull(k))) {
                                                        mismatch = true;
                                                        break;
                                                    }
                                                }
                                                (!mismatch);
                                            }
                                        }
                                    }

                                    55 -> { // stream link
                                        if (left !is StreamLink) {
                                            throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.StreamLink");
                                        }
                                        if (other !is StreamLink) {
                                            throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.StreamLink");
                                        }

                                        // A link pair matches when both links are null, or when
                                        // both are non-null and compareTo gives zero; exactly one
                                        // null is a mismatch. Example: read links both null and
                                        // edit links equal gives true, while a null read link
                                        // against a non-null one gives false.
                                        val readLink1 = left.readLink;
                                        val readLink2 = other.readLink;
                                        val mismatch = when {
                                            (readLink1 != null && readLink2 != null) -> {
                                                readLink1.compareTo( readLink2) != 0;
                                            }
                                            else -> {
                                                ((readLink1 == null) != (readLink2 == null));
                                            }
                                        }

                                        // A read-link mismatch answers false without looking at
                                        // the edit links. Only when the read links agree are the
                                        // edit links compared, by the same null-aware rule.
                                        when (mismatch) {
                                            true -> false
                                            else -> {
                                                val editLink1 = left.editLink;
                                                val editLink2 = other.editLink;
                                                val mismatch = when {
                                                    (editLink1 != null && editLink2 != null) -> {
                                                        editLink1.compareTo( editLink2) != 0;
                                                    }
                                                    else -> {
                                                        ((editLink1 == null) != (editLink2 == null));
                                                    }
                                                }

                                                (!mismatch);
                                            }
                                        }

                                    }

                                    // Unsigned byte and, below, unsigned short use the same ==
                                    // rule on value. Like the signed branches, they never see a
                                    // mixed pair.
                                    13 -> { // unsigned byte
                                        if (left !is UnsignedByteValue) {
                                            throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.UnsignedByte");
                                        }
                                        if (other !is UnsignedByteValue) {
                                            throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.UnsignedByte");
                                        }
                                        (left.value == other.value);
                                    }

                                    14 -> { // unsigned short
                                        if (left !is UnsignedShortValue) {
                                            throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.UnsignedShort");
                                        }
                                        if (other !is UnsignedShortValue) {
                                            throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.UnsignedShort");
                                        }
                                        (left.value == other.value);
                                    }

                                    50 -> { // complex value list
                                        ComplexValueList.EMPTY;
                                        when {
                                            (left !is ComplexValueList) -> {
                                                throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.ComplexValueList");
                                            }
                                            else -> {
                                                when {
                                                    (other !is ComplexValueList) -> {
                                                        throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.ComplexValueList");
                                                    }
                                                    else -> {
                                                        val sz1 = left.size;
                                                        val sz2 = other.size;
                                                        when {
                                                            (sz1 != sz2) -> {
                                                                false; // force a mismatch if lengths differ
                                                            }
                                                            else -> {
                                                                // k starts at 0, and the first flag skips the
                                                                // increment on the first pass, so indexes 0 through
                                                                // sz1-1 are visited in order and the loop stops when
                                                                // k reaches sz1. The breaks inside leave the while
                                                                // loop, not the enclosing run. With sz1 equal to 0,
                                                                // the first pass breaks at once and the lists match.
                                                                var k = 0;
                                                                var mismatch = false;
                                                                run {
                                                                    var first = true;
                                                                    while (true) {
                                                                        if (first) {
                                                                            first = false;
                                                                        } else {
                                                                            ++k;
                                                                        };
                                                                        if (k < sz1) {
                                                                            val v1 = left.getComplexValue(k);
                                                                            val v2 = other.getComplexValue(k);
                                                                            when {
                                                                                (v1 == null || v2 == null) -> {
                                                                                    // A null at the same index on both sides is accepted
                                                                                    // and the walk continues; a null on one side only is
                                                                                    // a mismatch. Example: [a, null] against [a, null]
                                                                                    // gives true, and [a, null] against [a, b] gives
                                                                                    // false.
                                                                                    if ((v1 == null) != (v2 == null)) {
                                                                                        mismatch = true;
                                                                                        break;
                                                                                    }
                                                                                }
                                                                                else -> {
                                                                                    // Non-null elements are compared with equalsComplex
                                                                                    // directly, not through deep.matches, so each pair
                                                                                    // must share one structure type object.
                                                                                    when {
                                                                                        (!(v1 equalsComplex v2)) -> {
                                                                                            mismatch = true;
                                                                                            break;
                                                                                        }
                                                                                    }

                                                                                }
                                                                            }

                                                                        } else {
                                                                            break
                                                                        }
                                                                    };
                                                                }

                                                                (!mismatch);
                                                            }
                                                        }

                                                    }
                                                }

                                            }
                                        }

                                    }

                                    51 -> { // entity value list
                                        EntityCollection.EMPTY;
                                        when {
                                            (left !is EntityCollection) -> {
                                                throw CastException(left, "com.sap.cloud.mobile.kotlin.odata.EntityValueList");
                                            }
                                            else -> {
                                                when {
                                                    (other !is EntityCollection) -> {
                                                        throw CastException(other, "com.sap.cloud.mobile.kotlin.odata.EntityValueList");
                                                    }
                                                    else -> {
                                                        val sz1 = left.size;
                                                        val sz2 = other.size;
                                                        when {
                                                            (sz1 != sz2) -> {
                                                                false; // force a mismatch if lengths differ
                                                            }
                                                            else -> {
                                                                // Same index walk as the complex list: the first
                                                                // flag skips the increment on the first pass, and
                                                                // the breaks leave the while loop. Empty lists of
                                                                // equal size give true.
                                                                var k = 0;
                                                                var mismatch = false;
                                                                run {
                                                                    var first = true;
                                                                    while (true) {
                                                                        if (first) {
                                                                            first = false;
                                                                        } else {
                                                                            ++k;
                                                                        };
                                                                        if (k < sz1) {
                                                                            val v1 = left.getEntityOrNull(k);
                                                                            val v2 = other.getEntityOrNull(k);
                                                                            when {
                                                                                (v1 == null || v2 == null) -> {
                                                                                    // Paired nulls are accepted and a one-sided null is
                                                                                    // a mismatch. Non-null entities below go straight to
                                                                                    // equalsEntity, which compares their structure type
                                                                                    // and set properties.
                                                                                    if ((v1 == null) != (v2 == null)) {
                                                                                        mismatch = true;
                                                                                        break;
                                                                                    }
                                                                                }
                                                                                else -> {
                                                                                    when {
                                                                                        (!(v1 equalsEntity v2)) -> {
                                                                                            mismatch = true;
                                                                                            break;
                                                                                        }
                                                                                    }

                                                                                }
                                                                            }

                                                                        } else {
                                                                            break
                                                                        }
                                                                    };
                                                                }

                                                                (!mismatch);
                                                            }
                                                        }

                                                    }
                                                }

                                            }
                                        }

                                    }

                                    else -> {
                                        // fall back to string equality check
                                        val strValue1 = StringUtils.valueToString(left);
                                        // This branch also covers any type code without its own
                                        // branch above. The result depends only on the text
                                        // StringUtils.valueToString produces for each side: the
                                        // lengths must match and compareTo must return zero.
                                        val strValue2 = StringUtils.valueToString(other);
                                        when {
                                            (strValue1.length != strValue2.length) -> false
                                            else -> {
                                                strValue1.compareTo( strValue2) == 0;
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
                else {
                    (left == null) == (other == null)
                }
            }
            else -> {
                // Every kind other than DEEP lands here. Two non-null arguments match only when
                // they are the same object, so equal contents in separate instances give false.
                // Null handling is the same as in deep mode.
                if ((left != null) && (other != null)) {
                    (left === other);       // compare object identities
                }
                else {
                    (left == null) == (other == null)
                }
            }
        }
    }

    /**
     * Two structures match when they are of the same structured type and every property is set on
     * both or on neither, with matching values (deep).
     */
    private infix fun StructuredValue2.equalsStructure(other: StructuredValue2): Boolean {
        val type = getStructureType()
        // Structure types are compared by reference, so two distinct type objects with identical
        // properties still make the structures unequal.
        if (type !== other.getStructureType()) {
            return false
        }
        // Properties come from this side's type, which is the same object as the other side's once
        // the check above passes, so both sides are queried with the same property objects.
        val properties = type.propertyList
        for (index in 0 until properties.size()) {
            val property = properties.get(index)
            val set = isPropertySet(property)
            // A property set on one side and unset on the other makes the structures unequal,
            // whatever value the set side holds.
            if (set != other.isPropertySet(property)) {
                return false
            }
            // Values are compared only when the property is set on both sides, so two structures
            // with nothing set match. The comparison recurses through deep.matches, so nested
            // structures and lists follow the same rules, and incompatible value types raise
            // UsageException.
            if (set && !deep.matches(getValue(property), other.getValue(property))) {
                return false
            }
        }
        // Reached only when every property in the type's list agrees on both its set state and its
        // value.
        return true
    }

    /**
     * Complex values and entities both delegate to equalsStructure, so they use exactly the same
     * structural rule.
     */
    private infix fun ComplexValue2.equalsComplex(other: ComplexValue2): Boolean = this equalsStructure other

    private infix fun Entity.equalsEntity(other: Entity): Boolean = this equalsStructure other
}
