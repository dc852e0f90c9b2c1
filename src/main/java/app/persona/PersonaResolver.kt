/*
 * Maps a user's groups and the approver flag onto a persona and a non-catalog right.
 */
package app.persona

import com.sap.ariba.ibx.data.dto.user.User
import com.sap.ariba.ibx.data.dto.user.UserGroup
import com.sap.ariba.ibx.user.Persona

class PersonaResolver(private val approverAllowed: Boolean) {
    fun resolveRights(user: User): UserRights {
        // Branches are tried in order, so a user in all three groups with approverAllowed false
        // falls through to BUYER.
        val persona = when {
            user.userGroups.containsAll(listOf(UserGroup.MOBILE_SHOPPING, UserGroup.PURCHASING_USER))
                    && user.userGroups.contains(UserGroup.APPROVER) && approverAllowed -> Persona.BUYER_AND_APPROVER

            user.userGroups.containsAll(listOf(UserGroup.MOBILE_SHOPPING, UserGroup.PURCHASING_USER)) ->
                Persona.BUYER

            user.userGroups.contains(UserGroup.APPROVER) && approverAllowed -> Persona.APPROVER

            else -> Persona.NONE
        }

        // Non-catalog items are enabled unless the user is in NO_AD_HOC_ITEM.
        val nonCatalogEnabled = !user.userGroups.contains(UserGroup.NO_AD_HOC_ITEM)

        return UserRights(
            persona,
            nonCatalogEnabled,
        )
    }
}
