package odata.model

/** One provider that has taken a service model as its metadata (see ServiceModel.registerCsdlOwner). */
class CsdlOwner {
    @JvmField var a: Any? = null

    /** The provider that registered (a). */
    val owner: Any? get() = a
}
