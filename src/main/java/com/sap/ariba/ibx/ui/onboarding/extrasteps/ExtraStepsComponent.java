/*
 * Declares no members, so implementing it adds no obligations.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps;

public interface ExtraStepsComponent {
}
