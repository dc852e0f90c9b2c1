package odata

/**
 * Settings for writing OData values as JSON text: the mode flags, and limits on the text length
 * and the nesting depth (0 means no limit).
 */
open class JsonWriter(@JvmField var flags: Int) {
    @JvmField var documentSize: Int = 0

    @JvmField var maxLength: Int = 0

    @JvmField var maxLevel: Int = 0

    companion object {
        const val DEFAULT = 0

        const val DEFAULT_MODE = 0

        @JvmField val defaultOptions = DEFAULT

        @JvmField val defaultSettings = DEFAULT
    }
}
