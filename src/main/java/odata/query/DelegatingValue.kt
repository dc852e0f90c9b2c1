package odata.query

open class DelegatingValue internal constructor() : EdmValue() {
    /**
     * The wrapped value is copied, but the result is always a plain DelegatingValue, even when
     * called on a subclass.
     */
    override fun copy(): EdmValue {
        val copiedValue = _value_.copy()
        val result = DelegatingValue()
        result._value_ = copiedValue
        return result
    }

    /**
     * Type and text both come from the wrapped value.
     */
    override fun getDataType(): EdmType {
        return _value_.getDataType()
    }

    lateinit var _value_: EdmValue

    open val value: EdmValue
        get() = _value_

    override fun toString(): String {
        return _value_.toString()
    }
}
