package com.sap.ariba.ibx.sarm.presentation.common

/**
 * Represents a plain text resource.
 * @param text The plain text string.
 */
data class PlainTextResource(val text: String) : TextResource() {
    /**
     * Replaces only the generated toString; equality still compares text.
     */
    override fun toString(): String = "PlainString(string=$text)"
}
