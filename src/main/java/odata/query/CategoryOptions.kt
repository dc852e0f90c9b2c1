package odata.query

/**
 * An annotation term: its qualified name and the value an annotation of it has when it gives none.
 */
class CategoryOptions {
    @JvmField var name: String = ""

    @JvmField var value: DataValue = StringValue()
}
