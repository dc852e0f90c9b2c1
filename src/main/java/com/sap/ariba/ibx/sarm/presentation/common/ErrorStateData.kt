/*
 * Holds the texts and click callback for an error state, with hand-written equality, hashing and
 * text form. Two instances are equal only when all four strings match and the callbacks are equal.
 * Hashing mixes the same five fields so that it stays consistent with equals.
 */
package com.sap.ariba.ibx.sarm.presentation.common

class ErrorStateData(
    val errorTitle: String,
    val errorDescription: String,
    val errorButtonText: String,
    val errorButtonDescription: String,
    val onErrorButtonClicked: () -> Unit
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorStateData) return false

        if (errorTitle != other.errorTitle) return false
        if (errorDescription != other.errorDescription) return false
        if (errorButtonText != other.errorButtonText) return false
        if (errorButtonDescription != other.errorButtonDescription) return false
        // A lambda without its own equals compares by identity, so two separately created
        // callbacks make the values unequal.
        if (onErrorButtonClicked != other.onErrorButtonClicked) return false

        return true
    }

    override fun hashCode(): Int {
        var result = errorTitle.hashCode()
        result = 31 * result + errorDescription.hashCode()
        result = 31 * result + errorButtonText.hashCode()
        result = 31 * result + errorButtonDescription.hashCode()
        result = 31 * result + onErrorButtonClicked.hashCode()
        return result
    }

    override fun toString(): String {
        // The text form is labelled CarouselError and lists all five fields.
        return "CarouselError(errorTitle=$errorTitle, errorDescription=$errorDescription, errorButtonText=$errorButtonText, errorButtonDescription=$errorButtonDescription, onErrorButtonClicked=$onErrorButtonClicked)"
    }
}
