package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.Int64Values

/*
 * The property forms in which the query evaluator (and the query parser) read the value and model
 * classes.
 */

/** A value's data type (getDataType). */
val DataValue.dataType: EdmTypeDescriptor get() = getDataType()

/** A structured value's type (getStructureType). */
val StructuredValue2.structureType: StructuredType get() = getStructureType()

fun Property2.displayName(): String = getDisplayName()

/** A filter's expression (value). */
val QueryFilter.value_: DataValue get() = value

/** An enum member's number, as an Int64 value; its type; its name and raw value. */
val EnumValue.underlyingValue: DataValue get() = Int64Values.of(value)
val EnumValue._type_: EnumType get() = enumType
val EnumValue.formattedValue: String get() = name
val EnumValue.rawValue: String get() = name

val EnumType.members: EnumValueCollection get() = getMembers()

fun EnumValueCollection.get(index: Int): EnumValue = getEnumValue(index)

/** The value of an instance annotation [name] of a structured value, if it has it. */
fun ComplexValue?.create(name: String): DataValue? =
    if (this == null || !getItems().map.containsKey(name)) null else getValue(name)

/** Appends text (append), as the message builders name it. */
fun StringBuilder.appendString(text: String?): StringBuilder = append(text)

/** The parts of a date-time, under the names the evaluator reads them by. */
val DateTimeValue.hour: Byte get() = hours
val DateTimeValue.minute: Byte get() = minutes
val DateTimeValue.second: Byte get() = seconds
val DateTimeValue.nanoOfSecond: Int get() = nanos
val DateTimeOffsetValue.nanoOfSecond: Int get() = nanos
val DateTimeOffsetValue.utcOffsetSeconds: Int get() = offsetMinutes * 60
val TimeOfDay.nanoOfSecond: Int get() = nanos

/** The day of the week, 1 (Monday) to 7 (Sunday). */
val LocalDate.dayOfWeek: Int get() = getDayOfWeek()

/** Whether the entity was created (state flag 2), as the evaluator's state functions ask. */
fun Entity.checkStatus(): Boolean = hasStateFlag(2)

/** The items of a value list (untypedList), as the spatial lists read them. */
val ValueCollection.items: odata.support.UntypedList get() = untypedList
