package com.sap.ariba.ibx.ui.onboarding.extrasteps

/** A step of the onboarding extras, with the route of the screen that runs it. */
enum class ExtraStep(val route: String) {
    SCHEMA_LOADER(ExtraStepScreen.FETCH_SCHEMAS.route),
    DESIGN_LOADER(ExtraStepScreen.FETCH_SCHEMAS.route),
    CONCUR_CONFIGURATION(ExtraStepScreen.FETCH_SCHEMAS.route),
    SM_PRODUCT_SELECTION(ExtraStepScreen.PRODUCT_SELECTION_SCREEN.route),
    SSO_SITE_SELECTION(ExtraStepScreen.SSO_SITE_SELECTION_SCREEN.route),
    RECEIVE_USER(ExtraStepScreen.FETCH_USER_SCREEN.route),
    B360_PERSONA_FETCH(ExtraStepScreen.RECEIVE_B360_PERSONA.route);

    companion object {
        /** The names the dispatcher uses for the user fetch and site selection steps. */
        val USER_FETCH = RECEIVE_USER
        val SITE_SELECTION = SSO_SITE_SELECTION
    }
}

/** The destinations of OnboardingExtraActivity's navigation host. */
enum class ExtraStepScreen(val route: String) {
    INITIAL_SCREEN("dispatcher"),
    PRODUCT_SELECTION_SCREEN("productSelection"),
    SSO_SITE_SELECTION_SCREEN("siteSelection"),
    FETCH_USER_SCREEN("userFetch"),
    FETCH_SCHEMAS("schemaFetch"),
    RECEIVE_B360_PERSONA("b360PersonaFetch")
}
