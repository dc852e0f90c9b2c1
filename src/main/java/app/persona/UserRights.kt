/*
 * Result of PersonaResolver: the persona and whether non-catalog items are enabled.
 */
package app.persona

import com.sap.ariba.ibx.user.Persona

data class UserRights(
    val persona: Persona,
    val nonCatalogEnabled: Boolean,
)
