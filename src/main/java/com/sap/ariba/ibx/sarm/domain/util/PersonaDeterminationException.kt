package com.sap.ariba.ibx.sarm.domain.util

/**
 * This exception is thrown when the user persona determination process does not happen
 * as expected for any reason.
 *
 * @param cause Original cause for the exception.
 */
class PersonaDeterminationException(cause: Throwable) : Exception(cause)
