/*
 * Reads a stored OAuth2Token, decodes its token string with the view model's persona manager, and
 * writes the determined persona, email and name into the view model's user session. Loading is
 * shown first and hidden in finally, so it is cleared even when a guard check throws. Only
 * PersonaDeterminationException is caught, logged and passed to setError; the
 * IllegalStateExceptions and any other failure reach the caller. When conf is null or no token is
 * stored, the session keeps its previous values and no error is set.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import app.auth.JwtToken
import app.auth.Name
import com.sap.ariba.ibx.sarm.domain.util.PersonaDeterminationException
import com.sap.ariba.ibx.ui.onboarding.extrasteps.b360personafetch.B360PersonaFetchViewModel
import com.sap.cloud.mobile.flowv2.core.t_2
import com.sap.cloud.mobile.flowv2.securestore.e_2
import com.sap.cloud.mobile.foundation.authentication.OAuth2Token
import java.net.URI
import logging.Logger3
import persona.PersonaDeterminer

class B360PersonaFetchLoad(
    private val viewModel: B360PersonaFetchViewModel
) {
    internal suspend operator fun invoke() {
        val personaManager = viewModel.personaManager

        viewModel.showLoading()
        try {
            val keys = e_2.a
            val conf = t_2.c.e
            var accessToken = if (conf != null) {
                // Only the host of the URI is used as the store key and for the protected-list
                // check, so scheme, port and path do not change which token is read.
                val host = URI.create(conf.b()).host

                if (!t_2.i_2) {
                    throw IllegalStateException("Flow context is not initialized yet.")
                }
                if (!t_2.c().j()) {
                    throw IllegalStateException("User secure store is not opened yet.")
                }
                // Keys on the protected list may not be read
                if (keys.contains(host)) {
                    throw IllegalStateException("Protected data is not readable.")
                }

                // The token is stored in the user secure store under the service host
                t_2.c().e(host) as OAuth2Token?
            } else {
                null
            }?.a
            if (accessToken != null) {
                try {
                    val token: JwtToken = personaManager.decode(accessToken)
                    val persona = PersonaDeterminer.determine(token.groups)

                    viewModel.b360UserSession.persona = persona
                    viewModel.b360UserSession.email = token.email
                    viewModel.b360UserSession.name = Name(token.givenName, token.familyName)

                } catch (ex: PersonaDeterminationException) {
                    Logger3.logger.log(ex)
                    viewModel.setError(ex)
                }
            }
        } finally {
            viewModel.hideLoading()
        }
    }
}
