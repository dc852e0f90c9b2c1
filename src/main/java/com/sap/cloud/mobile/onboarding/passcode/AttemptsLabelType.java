/*
 * Lists three label kinds, GENERAL, ONE and LEFT, with no behavior.
 */
package com.sap.cloud.mobile.onboarding.passcode;

enum AttemptsLabelType {
    GENERAL,
    ONE,
    LEFT
}
