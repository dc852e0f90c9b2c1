package com.sap.ariba.ibx.global.mobileservice.version

/**
 * Version number consists of 4 digits: major, minor, patch and build.
 * The version name is "majorDigit.minorDigit.patchDigit.buildDigit"
 */
class VersionNumber(versionNumberText: String) {

    val major: Int
    val minor: Int
    val patch: Int
    val build: Int

    init {
        // Get the digit components to build comparable version number
        val digits = versionNumberText.split(".")
        this.major = digits.getOrNull(0)?.toIntOrNull() ?: 0
        this.minor = digits.getOrNull(1)?.toIntOrNull() ?: 0
        this.patch = digits.getOrNull(2)?.toIntOrNull() ?: 0
        this.build = digits.getOrNull(3)?.toIntOrNull() ?: 0
    }

    /**
     * Build the comparable value by adding digits with different weight up to the given level.
     * This achive the comparible version number by scale the version digit with different wight.
     */
    fun toComparableValue(level: VersionDigitName): Long {
        return when (level) {
            VersionDigitName.MAJOR -> major * 1000000L
            VersionDigitName.MINOR -> major * 1000000L + minor * 10000
            VersionDigitName.PATCH -> major * 1000000L + minor * 10000 + patch * 100
            VersionDigitName.BUILD -> major * 1000000L + minor * 10000 + patch * 100 + build
        }
    }

    companion object {

        fun isOlderThan(version1: VersionNumber, version2: VersionNumber): Boolean {
            // True only when strictly older, compared down to patch level. Build numbers never
            // count.
            return version1.toComparableValue(VersionDigitName.PATCH) < version2.toComparableValue(VersionDigitName.PATCH)
        }
    }

    fun toShortString(): String {
        return "${major}.${minor}.${patch}"
    }

    override fun equals(other: Any?): Boolean {
        // Matches any object whose toString is the same "major.minor.patch.build" text, so build
        // does count here.
        return this.toString() == other.toString()
    }

    override fun hashCode(): Int {
        // use the a constant number to generate different hash code for version 1.0.1.1 and 1.0.11
        return ((major * 31 + minor) * 31 + patch) * 31 + build
    }

    override fun toString(): String {
        return "$major.$minor.$patch.$build"
    }

    /** The version's name down to [level]: for 1.12.4.0, "1", "1.12", "1.12.4" or "1.12.4.0". */
    fun getVersionDigitName(level: VersionDigitName): String =
        listOf(major, minor, patch, build).take(level.ordinal + 1).joinToString(".")
}
