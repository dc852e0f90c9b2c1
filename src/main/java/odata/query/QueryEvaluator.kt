/*
 * Evaluates query expression trees against an optional structured input value and returns the
 * resulting data value, with null standing for an absent or unknown result. evaluate is the single
 * entry point: it reads properties straight from the input, hands paths to resolvePath, unwraps
 * filters and delegating values, sends function calls to evaluateFunction, and handles operator
 * calls inline. The helpers evaluateBoolean, evaluateString, evaluateDate and evaluateIntArg all
 * call back into evaluate and then check or convert the result. The only mutable state is the
 * lambda binding that any/all writes into a DataPath's nextPath and that resolvePath reads back
 * while the lambda body is evaluated.
 */
package odata.query

import com.google.android.gms.internal.mlkit_vision_common.BooleanValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.DateTimeOffsetValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.Int32Values
import com.google.android.gms.internal.mlkit_vision_document_scanner.BigIntegerValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.Int64Values
import com.google.android.gms.internal.mlkit_vision_document_scanner.T
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.QueryErrors
import com.google.android.gms.internal.mlkit_vision_document_scanner.Decimals
import com.google.android.gms.internal.mlkit_vision_document_scanner.DataDoubles
import com.google.android.gms.internal.mlkit_vision_document_scanner.TypeDefinitions
import com.google.android.gms.internal.mlkit_vision_document_scanner.FloatValues
import com.google.mlkit.common.sdkinternal.LocalDates
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Messages
import com.sap.cloud.mobile.foundation.common.DateTimeValues
import com.sap.cloud.mobile.foundation.common.j
import com.sap.cloud.mobile.kotlin.odata.core.InfinityException
import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException
import odata.support.BigIntegerConstants
import odata.support.ByteCharBuffer
import odata.support.StringUtils
import textbuffer.BufferCapacity
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

/**
 * Evaluator for query expressions.
 *
 *  The evaluator performs the operations defined by the QueryOperator and QueryFunction instances.
 */
class QueryEvaluator {

    companion object {
        // Evaluates to true if either argument has the given kind.
        @JvmStatic
        fun eitherHasKind(kind: Int, x: DataValue?, y: DataValue?): Boolean {
           // Because && binds tighter than ||, this reads as (x is non-null and has the kind) or
           // (y is non-null and has the kind). A null operand fails only its own half, so
           // eitherHasKind(12, null, v) depends on v alone.
           return x != null && x.dataType.code == kind  ||  y != null && y.dataType.code == kind
        }

        /** One billion, the number of nanoseconds in a second. */
        @JvmField
        val BILLION = BigDecimal("1000000000")
    }

    /**
     *  Evaluate an expression with an optional input value.
     */
    fun evaluate(x: DataValue?, input: StructuredValue2?): DataValue? {
        // A null expression yields null, which the operator branches below treat as the unknown or
        // absent operand.
        if (x == null) return null
        // A property reference is read directly from the input value instead of going through
        // resolvePath.
        if (x is Property2) {
            if (input != null) {
                val schema = input.structureType
                // The property is looked up by name in the input's own structure type, so it must
                // belong to that type.
                val def: Property2? = schema.properties.findByName(x.name)
                // The !== test is an identity check. A different Property2 instance with the same
                // name is still rejected, so the expression must have been built against this
                // exact schema object.
                if (def == null || def !== x) {
                    throw QueryErrors.withMessage(StringUtils.concatenate("Property '", x.displayName(), "' cannot be obtained from ",
                        if (schema.isComplex()) "a complex" else "an entity", " value of type '", schema.name, "'!"))
                }
                // An unset property is an error, not a null result. This keeps "never loaded"
                // apart from "loaded as null", which getValue would not show.
                if (!input.isPropertySet(x)) {
                    val displayName = x.displayName()
                    val kind = if (schema.isComplex()) "complex" else "entity"
                    // The 45 counts the two fixed fragments ("The value of property '" is 23
                    // characters and "' is undefined in the " is 22), and the 7 counts the closing
                    // " value!".
                    val sb = Messages.builder("The value of property '", BufferCapacity.add(displayName.length + 45, 7, kind),
                        displayName, "' is undefined in the ", kind)
                    sb.appendString(" value!")
                    throw QueryErrors.withMessage(sb.toString())
                }
                // The definition and set-state checks above have passed, so the stored value is
                // returned as-is, and it may still be null.
                return input.getValue(x)
            }
            // Without an input there is nothing to read from, so a property evaluates to null
            // rather than failing.
            return null
        }
        // Paths include lambda variables of any/all, which resolvePath recognises by their name.
        if (x is DataPath) return resolvePath(x, input)
        if (x is DelegatingValue) {  /* might contain value of Unit or Undefined */
            // The wrapped value is evaluated again recursively, so nested wrappers are peeled off
            // one level per call.
            return evaluate(x.value, input)
        }
        // Dispatch is on the data type code, checked against the class before any cast. Codes
        // other than 66, 67 and 68 reach the else branch, so literals and other plain values come
        // back unchanged.
        when (x.dataType.code) {
            66 -> {  // query filter
                // The code and the class must agree. A value that reports code 66 but is not a
                // QueryFilter fails here instead of at a later cast.
                if (x !is QueryFilter) throw StringUtils.castError(x, "com.sap.cloud.mobile.kotlin.odata.QueryFilter")
                // A filter is just a wrapper, so its inner expression is evaluated against the
                // same input.
                return evaluate(x.value_, input)
            }
            67 -> {  // function call
                if (x !is QueryFunctionCallExpression) {
                    throw StringUtils.castError(x, "com.sap.cloud.mobile.kotlin.odata.QueryFunctionCall")
                }
                return evaluateFunction(x, input)
            }
            68 -> {  // operator call
                if (x !is QueryOperatorCall) {
                    throw StringUtils.castError(x, "com.sap.cloud.mobile.kotlin.odata.QueryOperatorCall")
                }
                val op = x.queryOperator
                val code = op.code
                val call = x.callArguments
                // An operator call with exactly one argument is unary. Only codes 9 (logical not)
                // and 10 (numeric negation) are accepted; any other unary code falls into the
                // "Unexpected ... call" error.
                if (call.size() == 1) {
                    // The operand is evaluated before the code check, so an unsupported unary
                    // operator still evaluates its argument first.
                    val y = evaluate(call.getOrNull(0), input)
                    if (code != 9) {
                        if (code != 10) {
                            val opName: String? = StringUtils.describe(op)
                            // The capacity 11 is the length of "Unexpected ", and 4 covers the
                            // text "null" when describe returns null. queryException is given 5
                            // more for the " call" suffix.
                            val message = Messages.concat(11 + (opName?.length ?: 4), "Unexpected ", opName)
                            throw Messages.queryException(message.length + 5, message, " call")
                        }
                        // numeric negation
                        if (y == null) return null
                        // Double, float, decimal and big-integer operands keep their own value
                        // type. Every other numeric kind, whatever its width, comes back as an
                        // Int64 value.
                        return when (y) {
                            is DataDouble -> DataDoubles.of(-DataDoubles.valueOf(y))
                            is FloatValue -> FloatValues.of(-FloatValues.valueOf(y))
                            is Decimal -> Decimals.of(Decimals.valueOf(y).negate())
                            is BigIntegerValue -> BigIntegerValues.of(BigIntegerValues.valueOf(y).negate())
                            else -> Int64Values.of(-T.f(y))  // may have integer overflow
                        }
                    }
                    // logical not
                    if (y == null) return null
                    // BooleanValues.valueOf is applied to whatever the operand produced, so a
                    // non-Boolean operand is not checked here first.
                    return BooleanValues.of(!BooleanValues.valueOf(y))
                }
                // This is the binary path. Codes 17 and 18 (any/all) skip it and are handled after
                // this block, because their second argument is a lambda variable and not an
                // operand.
                if (code != 17 && code != 18) {
                    val left = call.getOrNull(0)
                    val right = call.getOrNull(1)
                    // Both operands are evaluated before the operator is chosen. So "and" and "or"
                    // always evaluate the right side too, and an error thrown there propagates
                    // even when the left side already decides the result.
                    var y = evaluate(left, input)
                    var z = evaluate(right, input)
                    // "in" requires the right operand to evaluate to a ValueCollection. A null
                    // right side fails the type check as well.
                    if (code == 19) {  // in
                        if (z !is ValueCollection) {
                            throw QueryErrors.withMessage("Right operand of 'in' operator must be a list.")
                        }
                        // Membership is decided by text, not by value equality. Each side is
                        // turned into its StringUtils.describe form, and null becomes "null", so a
                        // null left operand matches a null list item.
                        val needle = if (y == null) "null" else StringUtils.describe(y)
                        val items = z.untypedList
                        val size = items.items.size
                        var index = 0
                        while (index < size) {
                            val item = items.get(index)
                            val text = if (item == null) "null" else StringUtils.describe(item)
                            // The length test is a cheap rejection before the full compareTo, and
                            // both must agree for a match. The first match ends the scan.
                            if (text.length == needle.length && text.compareTo(needle) == 0) {
                                return BooleanValue.TRUE
                            }
                            index += 1
                        }
                        // No item matched, and this includes an empty list.
                        return BooleanValue.FALSE
                    }
                    // An enum value used with a number is replaced by its underlying value.
                    if (eitherHasKind(45, y, z) && code != 20) {
                        // If the left operand is numeric, the right one must be the enum. For
                        // example, Int32 2 compared with an enum member whose underlying value is
                        // 2 turns into a plain numeric comparison of 2 with 2.
                        if (y != null && y.dataType.isNumeric()) {
                            if (z !is EnumValue) {
                                throw QueryErrors.wrap(StringUtils.castError(z, "com.sap.cloud.mobile.kotlin.odata.EnumValue"))
                            }
                            z = z.underlyingValue
                        } else if (z != null && z.dataType.isNumeric()) {
                            if (y !is EnumValue) {
                                throw QueryErrors.wrap(StringUtils.castError(y, "com.sap.cloud.mobile.kotlin.odata.EnumValue"))
                            }
                            y = y.underlyingValue
                        }
                    }
                    // Non-numeric equality goes through deep equality, while ordering comparisons
                    // use DATA_VALUE.
                    val equality = DataEquality.deep
                    val comparator = ValueComparator.DATA_VALUE
                    return when (code) {
                        // Under eq, null equals only null. The first matching branch wins, so
                        // nulls are settled before any conversion is tried.
                        1 ->  // eq
                            when {
                                y == null ->  BooleanValues.of(z == null)
                                z == null ->  BooleanValues.of(false)   // y!=null ->
                                // The numeric ladder uses the first kind in the order 12, 11, 10,
                                // 9 that either operand has, and applies that kind's conversion to
                                // both sides. For example, an Int32 compared with a kind-10 value
                                // goes through T.a on both sides and StringUtils.equalsDecimal.
                                // When none of these kinds is present, both sides go through T.f.
                                y.dataType.isNumeric() || z.dataType.isNumeric() ->
                                    when {
                                        eitherHasKind(12, y, z) -> BooleanValues.of(T.b(y) == T.b(z))
                                        eitherHasKind(11, y, z) -> BooleanValues.of(T.c(y) == T.c(z))
                                        eitherHasKind(10, y, z) -> BooleanValues.of(StringUtils.equalsDecimal(T.a(y), T.a(z)))
                                        eitherHasKind(9, y, z) -> BooleanValues.of(StringUtils.equalsBig(T.e(y), T.e(z)))
                                        else -> BooleanValues.of(T.f(y) == T.f(z))
                                    }
                                // Compare a string with an enum value using their string representations.
                                (if (y is StringValue) 1 else 0) + (if (z is StringValue) 1 else 0) == 1
                                        && (if (y is EnumValue) 1 else 0) + (if (z is EnumValue) 1 else 0) == 1 -> {
                                    // The two sums of 1 require exactly one StringValue and
                                    // exactly one EnumValue, so a string compared with an enum
                                    // matches when the described texts are identical.
                                    val yText = StringUtils.describe(y)
                                    val zText = StringUtils.describe(z)
                                    BooleanValues.of(yText.length == zText.length && yText.compareTo(zText) == 0)
                                }
                                else -> BooleanValues.of(equality.matches(y, z))
                            }
                        // ne is the exact complement of eq for every case. For example, null ne
                        // null is false and null ne 5 is true.
                        2 ->  // ne
                            when {
                                y == null ->  BooleanValues.of(z != null)
                                z == null ->  BooleanValues.of(true)  // y!=null
                                y.dataType.isNumeric() || z.dataType.isNumeric() ->
                                    when {
                                        eitherHasKind(12, y, z) -> BooleanValues.of(T.b(y) != T.b(z))
                                        eitherHasKind(11, y, z) -> BooleanValues.of(T.c(y) != T.c(z))
                                        eitherHasKind(10, y, z) -> BooleanValues.of(StringUtils.compareDecimal(T.a(y), T.a(z)) != 0)
                                        eitherHasKind(9, y, z) -> BooleanValues.of(StringUtils.compareBig(T.e(y), T.e(z)) != 0)
                                        else -> BooleanValues.of(T.f(y) != T.f(z))
                                    }
                                (if (y is StringValue) 1 else 0) + (if (z is StringValue) 1 else 0) == 1
                                        && (if (y is EnumValue) 1 else 0) + (if (z is EnumValue) 1 else 0) == 1 -> {
                                    val yText = StringUtils.describe(y)
                                    val zText = StringUtils.describe(z)
                                    // compareTo returning non-zero already covers a length
                                    // mismatch, so no separate length test is needed here.
                                    BooleanValues.of(yText.compareTo(zText) != 0)
                                }
                                else -> BooleanValues.of(!equality.matches(y, z))
                            }
                        // This is two-valued, unlike "and" and "or": any null operand gives false,
                        // so both "null gt 1" and "null le 1" are false.
                        3 ->  // gt; when either operand is null, the result is false.
                            when {
                                y == null || z == null -> BooleanValues.of(false)
                                // The same kind ladder as eq picks the conversion. Non-numeric
                                // pairs fall back to the DATA_VALUE comparator's sign.
                                y.dataType.isNumeric() || z.dataType.isNumeric() ->
                                    when {
                                        eitherHasKind(12, y, z) -> BooleanValues.of(T.b(y) > T.b(z))
                                        eitherHasKind(11, y, z) -> BooleanValues.of(T.c(y) > T.c(z))
                                        eitherHasKind(10, y, z) -> BooleanValues.of(StringUtils.compareDecimal(T.a(y), T.a(z)) > 0)
                                        eitherHasKind(9, y, z) -> BooleanValues.of(StringUtils.compareBig(T.e(y), T.e(z)) > 0)
                                        else -> BooleanValues.of(T.f(y) > T.f(z))
                                    }
                                else -> BooleanValues.of(comparator.compare(y, z) > 0)
                            }
                        // Like gt, a null on either side yields false rather than null.
                        4 ->  // ge; when either operand is null, the result is false.
                            when {
                                y == null || z == null -> BooleanValues.of(false)
                                y.dataType.isNumeric() || z.dataType.isNumeric() ->
                                    when {
                                        eitherHasKind(12, y, z) -> BooleanValues.of(T.b(y) >= T.b(z))
                                        eitherHasKind(11, y, z) -> BooleanValues.of(T.c(y) >= T.c(z))
                                        eitherHasKind(10, y, z) -> BooleanValues.of(StringUtils.compareDecimal(T.a(y), T.a(z)) >= 0)
                                        eitherHasKind(9, y, z) -> BooleanValues.of(StringUtils.compareBig(T.e(y), T.e(z)) >= 0)
                                        else -> BooleanValues.of(T.f(y) >= T.f(z))
                                    }
                                else -> BooleanValues.of(comparator.compare(y, z) >= 0)
                            }
                        // The ordering and null handling follow gt, with only the comparison
                        // reversed.
                        5 ->  // lt; when either operand is null, the result is false.
                            when {
                                y == null || z == null -> BooleanValues.of(false)
                                y.dataType.isNumeric() || z.dataType.isNumeric() ->
                                    when {
                                        eitherHasKind(12, y, z) -> BooleanValues.of(T.b(y) < T.b(z))
                                        eitherHasKind(11, y, z) -> BooleanValues.of(T.c(y) < T.c(z))
                                        eitherHasKind(10, y, z) -> BooleanValues.of(StringUtils.compareDecimal(T.a(y), T.a(z)) < 0)
                                        eitherHasKind(9, y, z) -> BooleanValues.of(StringUtils.compareBig(T.e(y), T.e(z)) < 0)
                                        else -> BooleanValues.of(T.f(y) < T.f(z))
                                    }
                                else -> BooleanValues.of(comparator.compare(y, z) < 0)
                            }
                        // With a null on either side the result is false, so "le" is not the
                        // negation of "gt" when nulls are involved.
                        6 ->  // le; when either operand is null, the result is false.
                            when {
                                y == null || z == null -> BooleanValues.of(false)
                                y.dataType.isNumeric() || z.dataType.isNumeric() ->
                                    when {
                                        eitherHasKind(12, y, z) -> BooleanValues.of(T.b(y) <= T.b(z))
                                        eitherHasKind(11, y, z) -> BooleanValues.of(T.c(y) <= T.c(z))
                                        eitherHasKind(10, y, z) -> BooleanValues.of(StringUtils.compareDecimal(T.a(y), T.a(z)) <= 0)
                                        eitherHasKind(9, y, z) -> BooleanValues.of(StringUtils.compareBig(T.e(y), T.e(z)) <= 0)
                                        else -> BooleanValues.of(T.f(y) <= T.f(z))
                                    }
                                else -> BooleanValues.of(comparator.compare(y, z) <= 0)
                            }

                        // This is three-valued logic with null as unknown. Traced: false and null
                        // gives false; null and false gives false; true and null gives null; null
                        // and true gives null; null and null gives null.
                        7 ->  // and; observe short circuit evaluation for nullable Booleans.
                            when {
                                y != null && z != null ->  BooleanValues.of(BooleanValues.valueOf(y) && BooleanValues.valueOf(z))
                                // A known false on the left decides the result whatever the right
                                // side is.
                                y != null && !BooleanValues.valueOf(y) ->  BooleanValues.of(false)
                                z == null ->  null
                                // Here the left is null or true, and the right is true or null, so
                                // the result stays unknown.
                                BooleanValues.valueOf(z) ->  null
                                else      ->  BooleanValues.of(false)
                            }
                        // This mirrors "and". Traced: true or null gives true; null or true gives
                        // true; false or null gives null; null or false gives null; null or null
                        // gives null.
                        8 ->  // or; observe short circuit evaluation for nullable Booleans.
                            when {
                                y != null && z != null ->  BooleanValues.of(BooleanValues.valueOf(y) || BooleanValues.valueOf(z))
                                // A known true on the left decides the result whatever the right
                                // side is.
                                y != null && BooleanValues.valueOf(y) ->  BooleanValues.of(true)
                                z == null ->  null  // y!=null ->
                                !BooleanValues.valueOf(z) ->  null
                                else      ->  BooleanValues.of(true)
                            }

                        // Arithmetic returns null when either operand is null, and the result type
                        // follows the same 12, 11, 10, 9 ladder as the comparisons.
                        11 ->  // add
                            when {
                                y == null || z == null ->  null
                                // Date arithmetic applies only with the LocalDate on the left. For
                                // example, a LocalDate plus 3 moves it three days later, while 3
                                // plus a LocalDate takes the numeric ladder instead.
                                y.dataType === EdmKinds.LOCAL_DATE && z.dataType.isNumeric() -> {
                                    if (y !is LocalDate) {
                                        throw StringUtils.castError(y, "com.sap.cloud.mobile.kotlin.odata.LocalDate")
                                    }
                                    // The day count goes through T.d, and plusDays builds the
                                    // resulting date.
                                    y.plusDays(T.d(z))
                                }
                                // Kind 12 takes priority over the others, so mixing it with a
                                // decimal produces a DataDouble, not a Decimal.
                                eitherHasKind(12, y, z) -> DataDoubles.of(T.b(y) + T.b(z))
                                eitherHasKind(11, y, z) -> FloatValues.of(T.c(y) + T.c(z))
                                eitherHasKind(10, y, z) -> Decimals.of(T.a(y).add(T.a(z)))
                                eitherHasKind(9, y, z) -> BigIntegerValues.of(T.e(y).add(T.e(z)))
                                else -> Int64Values.ofLong(T.f(y) + T.f(z))  // may have integer overflow
                            }
                        // Subtraction mirrors add, including the date case on the left.
                        12 ->  // sub
                            when {
                                y == null || z == null ->  null
                                y.dataType === EdmKinds.LOCAL_DATE && z.dataType.isNumeric() -> {
                                    if (y !is LocalDate) {
                                        throw StringUtils.castError(y, "com.sap.cloud.mobile.kotlin.odata.LocalDate")
                                    }
                                    // Subtracting days is done as plusDays with the negated count,
                                    // so "date sub 3" moves three days back.
                                    y.plusDays(-T.d(z))
                                }
                                eitherHasKind(12, y, z) -> DataDoubles.of(T.b(y) - T.b(z))
                                eitherHasKind(11, y, z) -> FloatValues.of(T.c(y) - T.c(z))
                                eitherHasKind(10, y, z) -> Decimals.of(T.a(y).subtract(T.a(z)))
                                eitherHasKind(9, y, z) -> BigIntegerValues.of(T.e(y).subtract(T.e(z)))
                                else -> Int64Values.ofLong(T.f(y) - T.f(z))  // may have integer overflow
                            }
                        // Multiplication has no date case, so a LocalDate operand goes down the
                        // numeric ladder.
                        13 ->  // mul
                            when {
                                y == null || z == null ->  null
                                eitherHasKind(12, y, z) -> DataDoubles.of(T.b(y) * T.b(z))
                                eitherHasKind(11, y, z) -> FloatValues.of(T.c(y) * T.c(z))
                                eitherHasKind(10, y, z) -> Decimals.of(T.a(y).multiply(T.a(z)))
                                eitherHasKind(9, y, z) -> BigIntegerValues.of(T.e(y).multiply(T.e(z)))
                                else -> Int64Values.of(T.f(y) * T.f(z))  // may have integer overflow
                            }
                        // Division follows the same ladder, but each branch behaves differently on
                        // a zero divisor.
                        14 ->  // div
                            when {
                                y == null || z == null ->  null
                                // In the kind-12 and kind-11 branches, dividing by zero follows
                                // floating-point rules: it gives Infinity or NaN and does not
                                // throw.
                                eitherHasKind(12, y, z) -> DataDoubles.of(T.b(y) / T.b(z))
                                eitherHasKind(11, y, z) -> FloatValues.of(T.c(y) / T.c(z))
                                // Decimal division is left entirely to StringUtils.divide,
                                // including its scale and its zero handling.
                                eitherHasKind(10, y, z) ->
                                    Decimals.of(StringUtils.divide(T.a(y), T.a(z)))
                                eitherHasKind(9, y, z) -> {
                                    val yb = T.e(y)
                                    val zb = T.e(z)
                                    // A zero big-integer divisor is reported as InfinityException
                                    // before divide is reached.
                                    if (StringUtils.equalsBig(zb, BigIntegerConstants.ZERO)) {
                                        throw InfinityException()
                                    }
                                    BigIntegerValues.of(yb.divide(zb))
                                }
                                else -> {
                                    // this may throw ArithmeticException if divisor is zero
                                    Int64Values.of(T.f(y) / T.f(z))
                                }
                            }
                        // Code 15 always converts both sides through T.a, whatever their kinds, so
                        // even two integers give a Decimal quotient.
                        15 ->  // decimal division
                            when {
                                y == null || z == null ->  null
                                else -> Decimals.of(StringUtils.divide(T.a(y), T.a(z)))
                            }
                        // Modulo uses the ladder too. In the final branch a zero divisor throws
                        // just as in integer division.
                        16 ->  // mod
                            when {
                                y == null || z == null ->  null
                                // The floating-point remainder keeps the dividend's sign, so -7
                                // mod 2 gives -1.0.
                                eitherHasKind(12, y, z) -> DataDoubles.of(T.b(y) % T.b(z))
                                eitherHasKind(11, y, z) -> FloatValues.of(T.c(y) % T.c(z))
                                eitherHasKind(10, y, z) -> {
                                    // Traced for the truncated quotient below: y = -7 and z = 2
                                    // give -3.5, which truncates to -3; times 2 is -6; and -7
                                    // minus -6 leaves -1. The sign follows the dividend, as in the
                                    // other branches.
                                    val yd = T.a(y)
                                    val zd = T.a(z)
                                    // The remainder is y minus the quotient, truncated toward zero,
                                    // times z. It is only as exact as StringUtils.divide's quotient.
                                    val floor = StringUtils.divide(yd, zd).setScale(0, RoundingMode.DOWN).multiply(zd)
                                    Decimals.of(yd.subtract(floor))
                                }
                                // remainder also keeps the dividend's sign, which matches the
                                // decimal branch above.
                                eitherHasKind(9, y, z) -> BigIntegerValues.of(T.e(y).remainder(T.e(z)))
                                else -> Int64Values.of(T.f(y) % T.f(z))
                            }

                        // isof compares the left value with a type or member name. The result is
                        // built in several stages, and resolved records whether one of them
                        // produced an answer.
                        20 -> {  // isof
                            if (y != null && z != null) {
                                var result: BooleanValue? = null
                                var resolved = false
                                // Only a symbolic-name right operand (code 72) gets the type-aware
                                // checks. Other right operands go straight to the text comparison
                                // at the end.
                                if (z.dataType.code == 72) {  // symbolic name
                                    if (z !is SymbolicName) {
                                        throw StringUtils.castError(z, "com.sap.cloud.mobile.kotlin.odata.SymbolicName")
                                    }
                                    val fullTypeName = z.name
                                    if (y.dataType.isEntityType()) {
                                        if (y !is EnumValue) {
                                            throw StringUtils.castError(y, "com.sap.cloud.mobile.kotlin.odata.EnumValue")
                                        }
                                        val memberType = y._type_
                                        // For an open member type, the named member's numeric
                                        // value acts as a bit mask, and every bit of it must be
                                        // set in y. For example, with mask 4 (binary 100), y = 6
                                        // (110) gives 6 and 4 = 4, which is true, while y = 3
                                        // gives 0, which is false.
                                        if (memberType.isOpen) {
                                            val key = memberType.findMember(fullTypeName)
                                            result = if (key != null) {
                                                val mask = key.numericValue
                                                BooleanValues.of(mask == (y.numericValue and mask))
                                            } else {
                                                // On an open type, a name that is not a member of
                                                // the type gives false; there is no fallback to
                                                // text.
                                                BooleanValue.FALSE
                                            }
                                        } else {
                                            // On other member types, the formatted member name
                                            // must equal the requested name exactly.
                                            val memberName = y.formattedValue
                                            result = BooleanValues.of(memberName.length == fullTypeName.length
                                                    && memberName.compareTo(fullTypeName) == 0)
                                        }
                                        resolved = true
                                    } else if (left is Property2) {
                                        val datatype = left.type
                                        if (datatype.isStructured()) {
                                            val enumType: EnumType = if (datatype.isEntityType()) {
                                                if (datatype !is EnumType) {
                                                    throw StringUtils.castError(datatype, "com.sap.cloud.mobile.kotlin.odata.EnumType")
                                                }
                                                datatype
                                            } else {
                                                if (!datatype.isStructured()) {
                                                    throw UndefinedException()
                                                }
                                                if (datatype !is SimpleType) {
                                                    throw StringUtils.castError(datatype, "com.sap.cloud.mobile.kotlin.odata.SimpleType")
                                                }
                                                // Here the property type is a SimpleType, and
                                                // TypeDefinitions.enumBase supplies the enum type
                                                // whose members are searched.
                                                TypeDefinitions.enumBase(datatype)
                                            }
                                            val baseType = enumType.baseType
                                            // For string-based types, y's text is matched against
                                            // each member's rawValue. The first exact match wins,
                                            // and its formatted name is compared with the
                                            // requested name.
                                            if (baseType.code == 1) {  // enum based on string
                                                val u = StringUtils.describe(y)
                                                val members = enumType.members
                                                val count = members.size()
                                                var index = 0
                                                var check: EnumValue? = null
                                                while (index < count) {
                                                    val member = members.get(index)
                                                    val rawValue = member.rawValue
                                                    if (rawValue.length == u.length && rawValue.compareTo(u) == 0) {
                                                        check = member
                                                        break
                                                    }
                                                    index += 1
                                                }
                                                // When no member's raw value matches, the answer is
                                                // a definite false, not the text fallback.
                                                result = if (check != null) {
                                                    val memberName = check.formattedValue
                                                    BooleanValues.of(memberName.length == fullTypeName.length
                                                            && memberName.compareTo(fullTypeName) == 0)
                                                } else {
                                                    BooleanValue.FALSE
                                                }
                                                resolved = true
                                            } else {
                                                // A base type that is neither string-based nor
                                                // numeric makes the check undefined and throws.
                                                if (!baseType.isNumeric()) {
                                                    throw UndefinedException()
                                                }
                                                val u = StringUtils.describe(y)
                                                // If the text of y does not parse as a number,
                                                // resolved stays false and the text fallback below
                                                // decides.
                                                val numberValue = StringUtils.parseNumber(u)
                                                if (numberValue != null) {
                                                    // The parsed number is narrowed to Long before the
                                                    // member lookup.
                                                    val check = enumType.findMemberByValue(numberValue.toLong())
                                                    result = if (check != null) {
                                                        val memberName = check.formattedValue
                                                        BooleanValues.of(memberName.length == fullTypeName.length
                                                                && memberName.compareTo(fullTypeName) == 0)
                                                    } else {
                                                        BooleanValue.FALSE
                                                    }
                                                    resolved = true
                                                }
                                            }
                                        }
                                    }
                                }
                                // This is the fallback when no rule above applied: y matches when
                                // its described text equals z's described text.
                                if (!resolved) {
                                    val yText = StringUtils.describe(y)
                                    val zText = StringUtils.describe(z)
                                    BooleanValues.of(yText.length == zText.length && yText.compareTo(zText) == 0)
                                } else {
                                    result
                                }
                            } else {
                                // With a null operand, isof is true only when both sides are null.
                                BooleanValues.of((y == null) == (z == null))
                            }
                        }

                        else -> {
                            val opName: String? = StringUtils.describe(op)
                            // The capacity 27 is the length of "Unsupported operator call: ", and
                            // 4 covers "null" for a missing name.
                            throw Messages.queryException(27 + (opName?.length ?: 4), "Unsupported operator call: ", opName)
                        }
                    }
                }

                // any (17) / all (18): the arguments are the list, the lambda variable and the lambda expression.
                val listProperty = call.getOrNull(0)
                // The lambda variable must be a DataPath with a name, because resolvePath treats a
                // named path as a lambda parameter and reads its nextPath.
                val lambdaVariableId = call.getOrNull(1)
                if (lambdaVariableId !is DataPath) {
                    throw StringUtils.castError(lambdaVariableId, "com.sap.cloud.mobile.kotlin.odata.DataPath")
                }
                if (lambdaVariableId.name == null) {
                    // A lambda variable without a name is rejected through StringUtils.fail, since
                    // it could never be told apart from an ordinary property path.
                    StringUtils.fail("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/query/QueryEvaluator_operator.xs:62:9")
                }
                val lambdaExpression = call.getOrNull(2)
                val isAll = code == 18
                val isAny = code == 17
                // The collection is evaluated against the outer input. The lambda body below is
                // also given the outer input; it sees the current element only through the
                // variable's binding.
                val listValue = evaluate(listProperty, input)
                // Anything other than a ValueCollection, null included, falls through to the type
                // error below.
                if (listValue is ValueCollection) {
                    val v = listValue.untypedList
                    val end = v.items.size
                    var index = 0
                    while (index < end)  {
                        val item = v.get(index)
                        // A null item is bound as null. Any other item must be a DataValue or the
                        // cast fails.
                        val element: DataValue? = if (item == null) {
                            null
                        } else {
                            if (item !is DataValue) {
                                throw StringUtils.castError(item, "com.sap.cloud.mobile.kotlin.odata.DataValue")
                            }
                            item
                        }
                        // The current element is written into the shared path object before the
                        // body runs. The binding is not cleared afterwards, so it keeps the last
                        // element visited.
                        lambdaVariableId.nextPath = element
                        // A body that does not produce a Boolean makes evaluateBoolean throw,
                        // which aborts the whole any/all.
                        val pass = evaluateBoolean(lambdaExpression, input)
                        val trueValue = BooleanValues.of(true)
                        // Success is a reference match against BooleanValues.of(true). A null or false
                        // lambda result counts as failing the element.
                        if (pass != null && pass === trueValue) {
                            if (isAny) {
                                return BooleanValues.of(true)  // existential, short-circuit
                            }
                        } else if (isAll) {
                            return BooleanValues.of(false)  // universal, short-circuit
                        }
                        index += 1
                    }
                    // Reached only when no element ended the loop early. So an empty list gives
                    // true for all and false for any, and a fully scanned list does the same.
                    return BooleanValues.of(isAll)
                }
                // A null list value is reported with the type name "null".
                var listType = "null"
                if (listValue != null) {
                    // The qualified class name is cut to its simple name. For example, "a.b.Foo"
                    // becomes "Foo".
                    listType = listValue::class.qualifiedName ?: "UNKNOWN_CLASS"
                }
                if (listType.indexOf(".", 0) != -1) {
                    val dot = StringUtils.lastIndexOf(listType, ".")
                    listType = if (dot == -1) "" else StringUtils.substringFrom(1 + dot, listType)
                }
                val opName: String? = op.name
                // The capacity 56 counts the two fixed fragments, and 4 covers "null" for a
                // missing operator name. The trailing "." and the type name are added through
                // BufferCapacity.add.
                val capacity = (opName?.length ?: 4) + 56
                val sb = Messages.builder("The '", BufferCapacity.add(capacity, 1, listType), opName,
                    "' operator was applied to a non-list value of type ", listType)
                sb.appendString(".")
                throw QueryErrors.withMessage(sb.toString())
            }
            else -> return x
        }
    }

    // Evaluates an expression that must yield a BooleanValue (or null).
    fun evaluateBoolean(x: DataValue?, input: StructuredValue2?): BooleanValue? {
        // Null passes through as null, which "and", "or" and any/all treat as unknown or failing.
        val result = evaluate(x, input) ?: return null
        if (result is BooleanValue) {
            return result
        }
        // Any other result is an error, and the message names its simple class name, in the same
        // way as the any/all error.
        var typeName = result::class.qualifiedName ?: "UNKNOWN_CLASS"
        if (typeName.indexOf(".", 0) != -1) {
            val dot = StringUtils.lastIndexOf(typeName, ".")
            typeName = if (dot == -1) "" else StringUtils.substringFrom(dot + 1, typeName)
        }
        // The 36 is the combined length of "Found " (6) and " while expecting BooleanValue." (30).
        val sb = ByteCharBuffer(typeName.length + 36, 1)
        sb.appendString("Found ")
        sb.appendString(typeName)
        sb.appendString(" while expecting BooleanValue.")
        throw QueryErrors.withMessage(sb.toString())
    }

    // Evaluates the optional second argument as a day of the week (1 to 7), or returns the default.
    fun evaluateIntArg(op: QueryFunction, call: DataValueCollection, input: StructuredValue2?, dflt: Int): Int32Value? {
        // With fewer than two arguments the default is returned without evaluating anything, so
        // the caller's fallback weekday applies.
        if (call.size() < 2) {
            return Int32Values.of(dflt)
        }
        // A second argument that evaluates to null yields null, and the weekday functions then
        // return null.
        val z = evaluate(call.getOrNull(1), input)
        if (z != null) {
            // Only byte, Int16 and Int32 values are accepted; Int64 and decimals are rejected even
            // when their value lies in range.
            val num: Int = when (z) {
                is DataByte -> z.value.toInt()
                is Int16Value -> z.value.toInt()
                is Int32Value -> z.value
                else -> {
                    var typeName = z::class.qualifiedName ?: "UNKNOWN_CLASS"
                    if (typeName.indexOf(".", 0) != -1) {
                        val dot = StringUtils.lastIndexOf(typeName, ".")
                        typeName = if (dot == -1) "" else StringUtils.substringFrom(dot + 1, typeName)
                    }
                    // The 56 is 15 for "Query function " plus 41 for " does not accept second
                    // argument of type ".
                    val sb = ByteCharBuffer(typeName.length + (op.name.length + 56), 1)
                    sb.appendString("Query function ")
                    sb.appendString(op.name)
                    sb.appendString(" does not accept second argument of type ")
                    sb.appendString(typeName)
                    throw QueryErrors.withMessage(sb.toString())
                }
            }
            // A number outside 1..7 is rejected, with the offending value described in the
            // message.
            if (num < 1 || num > 7) {
                throw QueryErrors.withMessage(
                    StringUtils.suffix(
                        StringUtils.concat("Query function ", op.name, " does not accept second argument with value ",
                            StringUtils.describe(z)), " (expected 1 to 7)"
                    )
                )
            }
            return Int32Values.of(num)
        }
        return null
    }

    /**
     * Converts any result to a string value so the text functions can work on non-string
     * arguments.
     */
    fun evaluateString(x: DataValue?, input: StructuredValue2?): StringValue? {
        val result = evaluate(x, input)
        if (result != null) {
            if (result is StringValue) {
                return result
            }
            // A non-string result is converted with its own toString, so its form depends on that
            // class.
            return StringValues.of(result.toString())
        }
        return null
    }

    // For a property path, resolve a (value) Property or return an annotation.
    fun resolvePath(path: DataPath, input: StructuredValue2?): DataValue? {
        // A named path is a lambda variable, and its value is whatever any/all last stored in
        // nextPath, evaluated against the current input.
        if (path.name != null)  // is lambda parameter. May have a nextPath reference set.
            return evaluate(path.nextPath, input)
        var self: StructuredValue2? = input
        val parent = path.parent
        if (parent != null) {
            // The parent prefix is resolved first, recursively, so "a/b/c" reads a from the input,
            // b from a's value, and c from b's value.
            val resolved = resolvePath(parent, self)
            // If a prefix does not resolve to a structured value, self becomes null and the whole
            // path yields null.
            self = resolved as? StructuredValue2
        }
        if (self != null) {   /* context may be structured */
            val startStructure = self.structureType
            val segment = path.segment
            // The member name comes from the segment, then from the identifier. "???" is used only
            // when both are missing, and then normally finds no property.
            val member = if (segment != null) segment.name else (path.identifier ?: "???")
            // Only properties of the current structure's own type are searched.
            val property = startStructure.properties.findByName(member)
            if (property != null) {
                return self.getValue(property)
            }
            // A name that is not a property of the structure is passed to the value's
            // annotations.create.
            return self.annotations.create(member)
        }
        return null
    }

    // Evaluates the first argument as a date, or returns the current date when there are no arguments.
    fun evaluateDate(op: QueryFunction, call: DataValueCollection, input: StructuredValue2?): LocalDate? {
        // With no arguments the current date is taken from the clock, through a calendar from
        // DateTimeValues.newCalendar.
        if (call.isEmpty()) {
            val calendar = DateTimeValues.newCalendar()
            calendar.timeInMillis = System.currentTimeMillis()
            // Calendar.MONTH counts from 0, so 1 is added to produce a month in the 1 to 12 range.
            return LocalDates.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
        } else {
            // Only the first argument is read here; a second argument is left for evaluateIntArg.
            val z = evaluate(call.getOrNull(0), input)
            when (z) {
                // A null argument gives null instead of an error, and callers then return null.
                null  -> return null
                is LocalDate  -> return z
                is DateTimeValue -> return LocalDates.of(z.year, z.month, z.day)
                is DateTimeOffsetValue -> return LocalDates.of(z.year, z.month, z.day)
                else  -> {
                    var typeName = z::class.qualifiedName ?: "UNKNOWN_CLASS"
                    if (typeName.indexOf(".", 0) != -1) {
                        val dot = StringUtils.lastIndexOf(typeName, ".")
                        typeName = if (dot == -1) "" else StringUtils.substringFrom(dot + 1, typeName)
                    }
                    // The 55 is 15 for "Query function " plus 40 for " does not accept first
                    // argument of type ".
                    val sb = ByteCharBuffer(typeName.length + (op.name.length + 55), 1)
                    sb.appendString("Query function ")
                    sb.appendString(op.name)
                    sb.appendString(" does not accept first argument of type ")
                    sb.appendString(typeName)
                    throw QueryErrors.withMessage(sb.toString())
                }
            }
        }
    }

    /**
     * Evaluates a call of a built-in or extension query function.
     */
    fun evaluateFunction(call: QueryFunctionCallExpression, input: StructuredValue2?): DataValue? {
        val fn: QueryFunction = call.queryFunction
        val args: DataValueCollection = call.callArguments

        // Dispatch is on the function code. A case that finds null or unusable arguments falls out
        // of the when and returns null at the end.
        when (fn.code) {
            1 -> {  // contains
                // Both arguments are converted to strings, so contains(5, '5') is evaluated on the
                // text forms.
                val value = evaluateString(args.getOrNull(0), input)
                val pattern = evaluateString(args.getOrNull(1), input)
                if (value != null && pattern != null) {
                    // An empty pattern is found at index 0, so every string contains the empty
                    // string.
                    return BooleanValues.of(value.value.indexOf(pattern.value) != -1)
                }
            }
            2 -> {  // ends with
                val value = evaluateString(args.getOrNull(0), input)
                val pattern = evaluateString(args.getOrNull(1), input)
                if (value != null && pattern != null) {
                    return BooleanValues.of(value.value.endsWith(pattern.value))
                }
            }
            3 -> {  // starts with
                val value = evaluateString(args.getOrNull(0), input)
                val pattern = evaluateString(args.getOrNull(1), input)
                if (value != null && pattern != null) {
                    return BooleanValues.of(value.value.startsWith(pattern.value))
                }
            }

            // Strings count characters, binary values count bytes, and collections count items.
            // Any other type, null included, falls through to null.
            4 /* length of a string, binary data or collection */ -> {
                when (val r = evaluate(args.getOrNull(0), input)) {
                    is StringValue -> return Int32Values.of(r.value.length)
                    is BinaryValue -> return Int32Values.of(r.value.size)
                    is ValueCollection -> return Int32Values.of(r.size())
                }
            }
            5 -> {  // index of
                val value = evaluateString(args.getOrNull(0), input)
                val pattern = evaluateString(args.getOrNull(1), input)
                if (value != null && pattern != null) {
                    // A missing pattern gives -1 and an empty pattern gives 0.
                    return Int32Values.of(value.value.indexOf(pattern.value))
                }
            }
            // The start offset is required. If it evaluates to null, the result is null.
            6 -> {  // substring
                val value = evaluateString(args.getOrNull(0), input)
                val start = evaluate(args.getOrNull(1), input)
                if (value != null && start != null) {
                    // T.d is applied to the start offset, and to the length argument when one is
                    // given.
                    var offset: Int = T.d(start)
                    if (args.size() >= 3) {
                        // With a third argument present, a null length makes the whole result
                        // null.
                        val forLength = evaluate(args.getOrNull(2), input) ?: return null
                        val count: Int = T.d(forLength)
                        val text = value.value
                        val length: Int = text.length
                        // A negative start counts from the end, then is clamped into 0..length.
                        // For example, on "abcdef" a start of -2 becomes 4, and -10 becomes -4 and
                        // then 0.
                        if (offset < 0) offset += length
                        if (offset <= 0) offset = 0
                        if (offset >= length) offset = length

                        // A negative count is treated as 0, and the end index is clamped to the
                        // text length. Traced on "abcdef": start 2, count 3 gives end 5 and "cde";
                        // start 4, count 10 clamps end to 6 and gives "ef"; a start of 6 or more
                        // gives "".
                        var upper: Int = if (count > 0) count else 0
                        if (upper >= length) upper = length
                        upper += offset
                        if (upper >= length) upper = length

                        // When the whole range is requested, the original string is reused without
                        // copying a substring.
                        return StringValues.of( if (offset == 0 && upper == length) text
                        else if (offset < upper) text.substring(offset, upper) else "" )
                    }
                    // also support 2 args, no length
                    val text = value.value
                    val length: Int = text.length
                    if (offset < 0) offset += length
                    if (offset <= 0) offset = 0
                    if (offset >= length) offset = length

                    //  0 <= length <= string.length
                    var upper: Int = Int.MAX_VALUE
                    // The end is clamped to length before adding the start, because Int.MAX_VALUE
                    // plus a positive start would overflow to a negative end. For example,
                    // "abcdef" with start 2 gives end 6 and "cdef".
                    if (upper > length) upper = length
                    upper += offset
                    if (upper >= length) upper = length

                    return StringValues.of( if (offset == 0 && upper == length) text
                    else if (offset < upper) text.substring(offset, upper) else "" )
                }
            }
            7 ->  {  // to lower case
                // The null from evaluateString propagates through ?.let. Kotlin's lowercase() and
                // uppercase() use the invariant root locale, so the result does not depend on the
                // device locale.
                return evaluateString(args.getOrNull(0), input)?.let { StringValues.of(it.value.lowercase()) } }
            8 ->  {  // to upper case
                return evaluateString(args.getOrNull(0), input)?.let { StringValues.of(it.value.uppercase()) } }
            9 ->  {  // trim
                // Trimming is done by StringUtils.trimWhitespace, which decides which characters
                // count as whitespace.
                return evaluateString(args.getOrNull(0), input)?.let { value -> StringValues.of(StringUtils.trimWhitespace(value.value)) } }
            10 -> {  // concat
                val sb = ByteCharBuffer(1, 0.toByte())
                val values = DataValueList(Int.MIN_VALUE)
                // The raw argument expressions are copied into a fresh list and evaluated one by
                // one below.
                values.addAll(args.untypedList)
                val count = values.size()
                var i = 0
                while (i < count) {
                    val item = values.get(i)
                    if (item != null) {
                        // Null arguments, and arguments that evaluate to null, add nothing, so
                        // concat never returns null. With no arguments it returns an empty string.
                        val text = evaluateString(item, input)
                        if (text != null) {
                            sb.appendString(text.value)
                        }
                    }
                    i += 1
                }
                return StringValues.of(sb.toString())
            }

            11 ->  {  // year
                // The date-part functions return null for null or unsupported argument types
                // instead of raising the type error that evaluateDate raises.
                return evaluate(args.getOrNull(0), input)?.let {
                        when (it) {
                            is LocalDate -> Int32Values.of(it.year)
                            is DateTimeValue -> Int32Values.of(it.year)
                            is DateTimeOffsetValue -> Int32Values.of(it.year)
                            else -> null
                        }} }
            // month and day of a LocalDate are stored in a narrower type and widened with toInt;
            // the other date-time types give Int values directly.
            12 ->  {  // month
                return evaluate(args.getOrNull(0), input)?.let {
                    when (it) {
                        is LocalDate -> Int32Values.of(it.month.toInt())
                        is DateTimeValue -> Int32Values.of(it.month)
                        is DateTimeOffsetValue -> Int32Values.of(it.month)
                        else -> null
                    }} }
            13 ->  {  // day
                return evaluate(args.getOrNull(0), input)?.let {
                    when (it) {
                        is LocalDate -> Int32Values.of(it.day.toInt())
                        is DateTimeValue -> Int32Values.of(it.day)
                        is DateTimeOffsetValue -> Int32Values.of(it.day)
                        else -> null
                    }}}
            // hour, minute and second accept a time of day or a full date-time, but not a
            // LocalDate, which then yields null.
            14 ->  {  // hour
                return evaluate(args.getOrNull(0), input)?.let {
                    when (it) {
                        is TimeOfDay -> Int32Values.of(it.hour)
                        is DateTimeValue -> Int32Values.of(it.hour)
                        is DateTimeOffsetValue -> Int32Values.of(it.hour)
                        else -> null
                    }}}
            15 ->  {  // minute
                return evaluate(args.getOrNull(0), input)?.let {
                    when (it) {
                        is TimeOfDay -> Int32Values.of(it.minute)
                        is DateTimeValue -> Int32Values.of(it.minute)
                        is DateTimeOffsetValue -> Int32Values.of(it.minute)
                        else -> null
                    }}}
            16 ->  {  // second
                return evaluate(args.getOrNull(0), input)?.let {
                    when (it) {
                        is TimeOfDay -> Int32Values.of(it.second)
                        is DateTimeValue -> Int32Values.of(it.second)
                        is DateTimeOffsetValue -> Int32Values.of(it.second)
                        else -> null
                    }}}

            // fractional seconds as a decimal
            17 ->  {
                // The fraction is nanoseconds at scale 9 divided by one billion. For example,
                // 500,000,000 nanoseconds gives a value equal to 0.5, and 0 gives zero.
                return evaluate(args.getOrNull(0), input)?.let {
                    val a: BigDecimal = BILLION
                    when (it) {
                        is TimeOfDay -> {
                            val decimal: BigDecimal = BigDecimal.valueOf(it.nanoOfSecond.toLong())
                            Decimals.of(StringUtils.divide(StringUtils.scaleTo(decimal, 9), a))
                        }
                        is DateTimeValue -> {
                            val decimal: BigDecimal = BigDecimal.valueOf(it.nanoOfSecond.toLong())
                            Decimals.of(StringUtils.divide(StringUtils.scaleTo(decimal, 9), a))
                        }
                        is DateTimeOffsetValue -> {
                            val decimal: BigDecimal = BigDecimal.valueOf(it.nanoOfSecond.toLong())
                            Decimals.of(StringUtils.divide(StringUtils.scaleTo(decimal, 9), a))
                        }
                        else -> null
                    }}}
            // A LocalDate is returned as-is. Date-time values are reduced to year, month and day,
            // and the time and offset fields are dropped.
            18 -> {  // date part
                return evaluate(args.getOrNull(0), input)?.let {
                    when (it) {
                        is LocalDate -> it
                        is DateTimeValue -> LocalDates.of(it.year, it.month, it.day)
                        is DateTimeOffsetValue -> LocalDates.of(it.year, it.month, it.day)
                        else -> null
                    }}}
            19 -> {  // time part
                return evaluate(args.getOrNull(0), input)?.let {
                    when (it) {
                        is TimeOfDay -> it
                        is DateTimeValue -> j.k(it.hour, it.minute, it.second, it.nanoOfSecond)
                        is DateTimeOffsetValue -> j.k(it.hour, it.minute, it.second, it.nanoOfSecond)
                        else -> null
                    }}}
            // Only a DateTimeOffsetValue has an offset, returned in seconds. Any other type gives
            // null.
            20 ->  // offset of a date time offset
                return evaluate(args.getOrNull(0), input)?.let {
                    when (it) {
                        is DateTimeOffsetValue -> Int32Values.of(it.utcOffsetSeconds)
                        else -> null
                    }}
            21 /*  the current system time */ -> return DateTimeOffsetValues.now()
            // These are fixed bounds built in UTC: the lowest year 0 and the highest year 9999 at
            // the last nanosecond of its last day.
            22 -> return DateTimeOffsetValues.ofUtc(0, 1, 1, 0, 0, 0, 0)  // minimum date time
            23 -> return DateTimeOffsetValues.ofUtc(9999, 12, 31, 23, 59, 59, 999999999)  // maximum date time

            24 ->  {  // round
                return evaluate(args.getOrNull(0), input)?.let {
                    // Math.rint rounds ties to the even neighbour, so 2.5 gives 2.0 and 3.5 gives
                    // 4.0. Float inputs come back as DataDouble. All other types, integers
                    // included, go through T.a and come back as a Decimal.
                    if (it is FloatValue || it is DataDouble) DataDoubles.of(Math.rint(T.b(it)))
                    else Decimals.of(StringUtils.scaleTo(T.a(it), 0)) }}
            25 ->  {  // floor
                return evaluate(args.getOrNull(0), input)?.let {
                    // Math.floor moves toward negative infinity, so -1.5 gives -2.0. The decimal
                    // case uses StringUtils.floorDecimal.
                    if (it is FloatValue || it is DataDouble) DataDoubles.of(Math.floor(T.b(it)))
                    else Decimals.of(StringUtils.floorDecimal(T.a(it))) }}
            26 ->  {  // ceiling
                return evaluate(args.getOrNull(0), input)?.let {
                    // RoundingMode.CEILING moves toward positive infinity, so 1.2 gives 2 and -1.5
                    // gives -1.
                    if (it is FloatValue || it is DataDouble) DataDoubles.of(Math.ceil(T.b(it)))
                    else Decimals.of(T.a(it).setScale(0, RoundingMode.CEILING)) }}

            // The date function shares evaluateDate with the weekday and month functions,
            // including its current-date default.
            32 -> return evaluateDate(fn, args, input)
            33 -> {  // time, or the current time when there are no arguments
                // With no arguments the current clock time is read. Calendar milliseconds are
                // multiplied by 1,000,000 to form nanoseconds, so precision below a millisecond is
                // always zero.
                if (args.isEmpty()) {
                    val calendar = DateTimeValues.newCalendar()
                    calendar.timeInMillis = System.currentTimeMillis()
                    return j.k(
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                        calendar.get(Calendar.SECOND), calendar.get(Calendar.MILLISECOND) * 1000000
                    )
                }
                val arg0 = evaluate(args.getOrNull(0), input)
                // A null argument skips the when and returns null at the end. A non-null argument
                // of any other type is an error.
                if (arg0 != null) {
                    when (arg0) {
                        is TimeOfDay -> return arg0
                        is DateTimeValue -> return j.k(arg0.hour, arg0.minute, arg0.second, arg0.nanoOfSecond)
                        is DateTimeOffsetValue -> return j.k(arg0.hour, arg0.minute, arg0.second, arg0.nanoOfSecond)
                        else -> {
                            var typeName = arg0::class.qualifiedName ?: "UNKNOWN_CLASS"
                            if (typeName.indexOf(".", 0) != -1) {
                                val dot = StringUtils.lastIndexOf(typeName, ".")
                                typeName = if (dot != -1) StringUtils.substringFrom(dot + 1, typeName) else ""
                            }
                            val sb = ByteCharBuffer(typeName.length + (fn.name.length + 55), 1)
                            sb.appendString("Query function ")
                            sb.appendString(fn.name)
                            sb.appendString(" does not accept first argument of type ")
                            sb.appendString(typeName)
                            throw QueryErrors.withMessage(sb.toString())
                        }
                    }
                }
            }
            // With no arguments this uses the current date and weekday 1. With one argument the
            // weekday is still the default 1.
            34 -> {  // previous day of week (negative day offset)
                val date = evaluateDate(fn, args, input)
                val day = evaluateIntArg(fn, args, input, 1)
                if (date != null && day != null) {
                    val dayOfWeek = day.value
                    if (dayOfWeek < 1 || dayOfWeek > 7) {
                        StringUtils.fail("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/LocalDate.xs:567:9")
                    }
                    // The difference is wrapped into 0..6 days back. For example, a date with
                    // weekday 3 and target 5 gives -2, then 5, so the result is five days earlier;
                    // a date already on the target weekday is returned unchanged.
                    val diff = date.dayOfWeek - dayOfWeek
                    return date.plusDays(-(if (diff < 0) diff + 7 else diff))
                }
            }
            // This mirrors the previous-day case but moves forward, with 7 as the default weekday.
            35 -> {  // next day of week (positive day offset)
                val date = evaluateDate(fn, args, input)
                val day = evaluateIntArg(fn, args, input, 7)
                if (date != null && day != null) {
                    val dayOfWeek = day.value
                    if (dayOfWeek < 1 || dayOfWeek > 7) {
                        StringUtils.fail("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/LocalDate.xs:579:9")
                    }
                    // For example, a date with weekday 5 and target 2 gives -3, then 4, so the
                    // result is four days later. The same weekday gives a zero shift.
                    val diff = dayOfWeek - date.dayOfWeek
                    return date.plusDays(if (diff < 0) diff + 7 else diff)
                }
            }
            // A null date gives null. Otherwise the result is day 1 of the same month and year.
            36 -> {  // month start
                val date = evaluateDate(fn, args, input) ?: return null
                return LocalDates.of(date.year, date.month.toInt(), 1)
            }
            37 -> {  // month end
                val date = evaluateDate(fn, args, input) ?: return null
                val year = date.year
                val mm = date.month
                if (mm < 1 || mm > 12) {
                    StringUtils.fail("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/DateNumber.xs:17:9")
                }
                // Month lengths are fixed, except February, which follows the Gregorian leap rule.
                // A year divisible by 4 gets 29 days unless it is divisible by 100 but not by 400,
                // which gets 28.
                val dd = when (mm.toInt()) {
                    1 -> 31
                    2 -> if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) 29 else 28  // leap year
                    3 -> 31
                    4 -> 30
                    5 -> 31
                    6 -> 30
                    7 -> 31
                    8 -> 31
                    9 -> 30
                    10 -> 31
                    11 -> 30
                    12 -> 31
                    else -> 0
                }
                return LocalDates.of(year, mm.toInt(), dd)
            }
            // Year start and year end keep only the year and always use the first and last
            // calendar day of it.
            38 -> {  // year start
                val date = evaluateDate(fn, args, input) ?: return null
                return LocalDates.of(date.year, 1, 1)
            }
            39 -> {  // year end
                val date = evaluateDate(fn, args, input) ?: return null
                return LocalDates.of(date.year, 12, 31)
            }
            40 -> {  // replace
                val value = evaluateString(args.getOrNull(0), input)
                val find = evaluateString(args.getOrNull(1), input)
                val replacement = evaluateString(args.getOrNull(2), input)
                // Replacement happens only when all three arguments are non-null; otherwise the
                // result is null.
                if (value != null && find != null && replacement != null) {
                    return StringValues.of(StringUtils.replaceAll(value.value, find.value, replacement.value))
                }
            }

            // entity state checks; false when the input is not an entity value
            41 -> return if (input is Entity) BooleanValues.of(input.hasState(4)) else BooleanValue.FALSE
            // Unlike the neighbouring checks, this one asks the entity's checkStatus instead of
            // testing a single state or flag bit.
            42 -> return if (input is Entity) BooleanValues.of(input.checkStatus()) else BooleanValue.FALSE
            43 -> return if (input is Entity) BooleanValues.of(input.hasFlag(16)) else BooleanValue.FALSE
            44 -> return if (input is Entity) BooleanValues.of(input.hasFlag(16)) else BooleanValue.FALSE
            45 -> return if (input is Entity) BooleanValues.of(input.hasFlag(4)) else BooleanValue.FALSE
            46 -> return if (input is Entity) BooleanValues.of(input.hasFlag(8)) else BooleanValue.FALSE

            else -> {
                // The 27 is the length of "Unsupported function call: ", and 4 covers "null" when
                // describe returns null.
                val fnName: String? = StringUtils.describe(fn)
                throw Messages.queryException(27 + (fnName?.length ?: 4), "Unsupported function call: ", fnName)
            }
        }
        // Reached by every function case that found a null or unusable argument, so those calls
        // evaluate to null.
        return null
    }
}
