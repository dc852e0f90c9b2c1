/*
 * Parses server user JSON into a User and wraps it in a DeviceUser. It checks the derived display
 * name, primary email, store name and hashed id, the masking of names, and the DeviceUser's own
 * JSON form with separate name fields.
 */
package com.sap.cloud.mobile.foundation.user

import com.sap.cloud.mobile.foundation.common.jsonConfig
import org.junit.Assert.assertEquals
import org.junit.Test

class UserTest {
    /**
     * The JSON holds an unknown key and an email entry with no value, so parsing must tolerate
     * both. The id contains a slash and dots.
     */
    private val json = """{"id":"P1/x.y","userName":"ann","roles":["buyer"],"unknown":1,
        "name":{"givenName":"Ann","familyName":"Lee"},"emails":[{"value":"ann@example.com"},{}]}"""

    @Test
    fun userFromServerJsonGivesTheDeviceUserItsNamesAndStore() {
        val deviceUser = DeviceUser(User.fromJson(json))
        assertEquals("Ann, Lee", deviceUser.displayName)
        assertEquals("ann@example.com", deviceUser.primaryEmail)
        // The slash and both dots of P1/x.y each become an underscore after the sdb_ prefix.
        assertEquals("sdb_P1_x_y", deviceUser.storeName)
        assertEquals(44, deviceUser.hashedUserId.length)
        assert(deviceUser.hashedUserId.all { it.isLetterOrDigit() || it == '_' })
    }

    @Test
    fun displayNameFallsBackToUserNameAndNamesAreMasked() {
        assertEquals("ann", DeviceUser(User.fromJson("""{"id":"1","userName":"ann"}""")).displayName)
        // Both results are six characters long whatever the input length. Alice keeps two letters,
        // Al keeps only one, and the empty name stays empty.
        assertEquals("Al____", DeviceUser.maskName("Alice"))
        assertEquals("A_____", DeviceUser.maskName("Al"))
        assertEquals("", DeviceUser.maskName(""))
    }

    @Test
    fun deviceUserJsonReadsTheGivenNameAsFirstAndTheFamilyNameAsLast() {
        val deviceUser = jsonConfig.decodeFromString(DeviceUser.serializer(),
            """{"user":{"id":"1","userName":"ann"},"givenName":"Ann","familyName":"Lee"}""")
        assertEquals("Ann", deviceUser.firstName)
        assertEquals("Lee", deviceUser.lastName)
    }
}
