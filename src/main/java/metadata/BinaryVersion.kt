/*
 * Stores a version as an int array and exposes the first three numbers as major, minor and patch,
 * with -1 for any that are absent, and the rest as extraVersions. isAtLeast, equals and hashCode
 * use only these derived fields. equals also requires the exact same runtime class. toString reads
 * the raw array.
 */
package metadata

abstract class BinaryVersion(vararg numbers: Int) {

    val versionNumbers: IntArray = numbers
    val major: Int = versionNumbers.getOrElse(0) { -1 }
    val minor: Int = versionNumbers.getOrElse(1) { -1 }
    val patch: Int = versionNumbers.getOrElse(2) { -1 }
    val extraVersions: List<Int> =
        if (versionNumbers.size > 3) {
            // Arrays longer than 1024 throw at construction, so extraVersions never holds more
            // than 1021 numbers.
            if (versionNumbers.size > 1024) {
                throw IllegalArgumentException(
                    "BinaryVersion with length more than 1024 are not supported. Provided length ${
                        versionNumbers.size
                    }."
                )
            } else {
                // toList copies the tail into a new list rather than keeping a view of the array.
                versionNumbers.asList().subList(3, versionNumbers.size).toList()
            }
        } else {
            emptyList()
        }

    /**
     * Compares lexicographically, and patch counts only when major and minor both match. For
     * example, 1.4.0 against (1, 3, 9) is true because minor 4 > 3.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean =
        this.major > major
                || this.major == major
                && (this.minor > minor
                || this.minor == minor
                && this.patch >= patch)


    final override fun equals(other: Any?): Boolean =
        (other?.javaClass == javaClass) && (other as BinaryVersion)
            .let {
                major == it.major
                        && minor == it.minor
                        && patch == it.patch
                        && extraVersions == it.extraVersions
            }


    /**
     * Each step computes x*31 + next + x, which is x*32 + next. For 1.2.3 this gives 34, then
     * 34*32 + 3 = 1091, then extraVersions.hashCode() + 1091*32.
     */
    final override fun hashCode(): Int = (major * 31 + minor + major).let {
        (it * 31 + patch + it).let {
            extraVersions.hashCode() + it * 31 + it
        }
    }

    final override fun toString(): String {
        // Prints the numbers up to the first -1. For example, [1, -1, 3] prints "1", and an empty
        // array or a leading -1 prints "unknown".
        val versionStringList = versionNumbers.asList()
            .subList(
                0,
                versionNumbers.indexOf(-1).takeIf { it != -1 }
                    ?: versionNumbers.size
            )
        return when {
            versionStringList.isEmpty() -> "unknown"
            else -> versionStringList.joinToString(".")
        }
    }
}
