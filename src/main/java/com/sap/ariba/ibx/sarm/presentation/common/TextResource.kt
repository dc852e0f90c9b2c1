package com.sap.ariba.ibx.sarm.presentation.common

/** A text a screen resolves when it draws: plain, a string resource, a plural, or composed. */
abstract class TextResource
