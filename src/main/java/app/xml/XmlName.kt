package app.xml

/**
 * The Class XmlName.
 */
class XmlName {

    /** The prefix. */
    var prefix: String? = null

    /** The local name. */
    var localName: String = ""

    /** The qualified name. */
    private var qualifiedName: String? = null

    /**
     * Gets the qualified name.
     *
     * @return the qualified name
     */
    fun getQualifiedName(): String {
        // A stored qualified name wins over prefix and localName, even if those vars change later.
        // If it is null, prefix "x" and localName "a" give "x:a".
        qualifiedName?.let {
            return it
        }

        prefix?.also {
            return it + ':' + localName
        }

        return localName
    }

    /**
     * Sets the name parts.
     *
     * @param prefix the prefix
     * @param localName the local name
     * @param qualifiedName the qualified name
     */
    /** Sets the qualified name as given. */
    fun setQualifiedName(name: String) {
        qualifiedName = name
    }

    /** The local name (localName), in the call form XmlElement uses. */
    @JvmName("localNameOf")
    fun getLocalName(): String = localName

    /** The prefix (prefix), in the call form XmlElement uses. */
    @JvmName("prefixOf")
    fun getPrefix(): String? = prefix

    internal fun set(prefix: String?, localName: String, qualifiedName: String?) {
        this.prefix = prefix
        this.localName = localName
        this.qualifiedName = qualifiedName
    }

    /**
     * To string.
     *
     * @return the string
     */
    override fun toString(): String {
        return getQualifiedName()
    }
}
