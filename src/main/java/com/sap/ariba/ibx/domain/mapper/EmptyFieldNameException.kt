/*
 * Raised by the schema lambdas here when a field or field-set name is null.
 */
package com.sap.ariba.ibx.domain.mapper

class EmptyFieldNameException : IllegalArgumentException(
    "Field name shouldn't be empty!"
)
