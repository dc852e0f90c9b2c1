/*
 * Final class with no members; instances hold no state.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps.b360personafetch;

public final class B360PersonaFetchModule {
}
