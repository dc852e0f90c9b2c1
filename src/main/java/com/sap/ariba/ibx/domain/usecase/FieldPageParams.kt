/*
 * Describes a page request for a named field, with a fixed page size of 20.
 */
package com.sap.ariba.ibx.domain.usecase

class FieldPageParams(val fieldName: String, val page: Int) {
  val pageSize: Int = 20

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FieldPageParams) return false

    // pageSize is left out because it is always 20, so comparing name and page still agrees with
    // hashCode.
    return fieldName == other.fieldName && page == other.page
  }

  override fun hashCode(): Int {
    var result = fieldName.hashCode()
    result = 31 * result + page.hashCode()
    result = 31 * result + pageSize.hashCode()
    return result
  }

  override fun toString(): String = "Params(fieldName=$fieldName, page=$page, pageSize=$pageSize)"
}
