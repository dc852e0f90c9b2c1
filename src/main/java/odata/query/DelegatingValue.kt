/*
 * Forwards its data type and text to a wrapped DataValue in _value_, which must be set first. copy
 * deep-copies the wrapped value into a new wrapper.
 */
package odata.query

open class DelegatingValue internal constructor() : DataValue() {
    override fun copy(): DataValue {
        val copiedValue = _value_.copy()
        val result = DelegatingValue()
        result._value_ = copiedValue
        return result
    }

    override fun getDataType(): EdmTypeDescriptor {
        return _value_.getDataType()
    }

    lateinit var _value_: DataValue

    open val value: DataValue
        get() = _value_

    override fun toString(): String {
        return _value_.toString()
    }
}
