/*
 * Builds users that differ only in their groups. It checks the persona, the non-catalog right and
 * the buyer check that PersonaResolver derives, then that UserSessionState takes them over.
 */
package app.persona

import com.sap.ariba.ibx.data.dto.user.User
import com.sap.ariba.ibx.data.dto.user.UserGroup
import com.sap.ariba.ibx.user.Persona
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The persona step after sign-in: user groups decide what the user may do, and the session keeps it. */
class PersonaResolverTest {
    private fun user(vararg groups: UserGroup) =
        User("u1", "Ann", "Lee", "ann@example.com", "USD", "en_US", emptyList(), groups.toList())

    /**
     * The two groups that make a user a buyer in these tests.
     */
    private val buyerGroups = arrayOf(UserGroup.MOBILE_SHOPPING, UserGroup.PURCHASING_USER)

    @Test
    fun buyerWithApprovalBecomesBuyerAndApproverAndSessionKeepsIt() {
        // Buyer groups plus the approver group, with approval allowed, give the combined persona
        // and non-catalog items.
        val rights = PersonaResolver(approverAllowed = true).resolveRights(user(*buyerGroups, UserGroup.APPROVER))
        assertEquals(Persona.BUYER_AND_APPROVER, rights.persona)
        assertTrue(rights.persona.isBuyer())
        assertTrue(rights.nonCatalogEnabled)

        val session = UserSessionState()
        session.updateUser(user(*buyerGroups, UserGroup.APPROVER), rights)
        assertEquals(Persona.BUYER_AND_APPROVER, session.persona)
        // The session's adHocAllowed is true here, as the rights' nonCatalogEnabled was.
        assertTrue(session.adHocAllowed)
    }

    @Test
    fun approvalNotAllowedAndMissingGroupsFallBack() {
        val resolver = PersonaResolver(approverAllowed = false)
        // With approval not allowed, the approver group adds nothing and the user is a buyer.
        // Without buyer groups, a user holding only APPROVER has no persona.
        assertEquals(Persona.BUYER, resolver.resolveRights(user(*buyerGroups, UserGroup.APPROVER)).persona)
        assertEquals(Persona.NONE, resolver.resolveRights(user(UserGroup.APPROVER)).persona)
        assertFalse(Persona.APPROVER.isBuyer())
        // NO_AD_HOC_ITEM turns off non-catalog items for an otherwise full buyer.
        assertFalse(resolver.resolveRights(user(*buyerGroups, UserGroup.NO_AD_HOC_ITEM)).nonCatalogEnabled)
    }
}
