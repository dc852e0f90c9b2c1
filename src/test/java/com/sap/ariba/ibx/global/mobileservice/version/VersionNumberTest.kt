package com.sap.ariba.ibx.global.mobileservice.version

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The version comparison that decides whether the installed app is below the minimum. */
class VersionNumberTest {
    @Test
    fun olderMeansBelowThePatchLevelAndBuildsDoNotCount() {
        assertTrue(VersionNumber.isOlderThan(VersionNumber("2.9.15.7"), VersionNumber("2.10.0")))
        assertFalse(VersionNumber.isOlderThan(VersionNumber("2.10.0.1"), VersionNumber("2.10.0.9")))
        // Text without a dot is the major version alone.
        assertFalse(VersionNumber.isOlderThan(VersionNumber("3"), VersionNumber("0.0.1")))
        assertEquals("2.10.0", VersionNumber("2.10.0.5").toShortString())
        assertNotEquals(VersionNumber("1.0.1.1"), VersionNumber("1.0.11"))
    }
}
