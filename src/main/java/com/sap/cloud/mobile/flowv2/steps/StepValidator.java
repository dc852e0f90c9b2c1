/*
 * Declares an empty final class with no fields or methods.
 */
package com.sap.cloud.mobile.flowv2.steps;

public final class StepValidator {
}
