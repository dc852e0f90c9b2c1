package app.locale

import java.util.Locale

/**
 * Wraps a [Locale] so that equality, hashing and the text form all use its language tag.
 */
class LocaleKey(val locale: Locale) {
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleKey) return false
        if (this === other) return true
        // Locales with the same language tag are equal here even if they are different Locale
        // objects.
        return this.locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    /**
     * Hashes the same language tag that equals compares, so equal keys always share a hash code.
     */
    override fun hashCode(): Int {
        return this.locale.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return this.locale.toLanguageTag()
    }
}
