package com.sap.cloud.mobile.fiori.compose.objectcell.model

/**
 * This class contains details of status info label data for the Status Labels layout of Fiori Object Cell.
 *
 * @param items is a list of the items displayed in the status info label.
 */
public data class StatusInfoLabelData(val items: List<Any>) {
  /**
   * Reports fixed hasSeparator and separator values that are not properties; equality still
   * compares only items.
   */
  override fun toString(): String = "FioriStatusInfoLabelDataInOC(items=$items, hasSeparator=false, separator=null)"

  // Includes the fixed hasSeparator (false) and separator (null) values.
  override fun hashCode(): Int = (items.hashCode() * 31 + false.hashCode()) * 31
}
