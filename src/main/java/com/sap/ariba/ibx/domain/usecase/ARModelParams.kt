/*
 * Bundles a model URL with a File, with equality, hashing and text built from both values.
 */
package com.sap.ariba.ibx.domain.usecase

import java.io.File

class ARModelParams(val file: File, val arModelUrl: String) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ARModelParams) return false

    if (arModelUrl != other.arModelUrl) return false
    if (file != other.file) return false

    return true
  }

  override fun hashCode(): Int {
    // The hash mixes both fields with the multiplier 31. It matches equals, which also compares
    // both fields.
    var result = arModelUrl.hashCode()
    result = 31 * result + file.hashCode()
    return result
  }

  override fun toString(): String = "Params(arModelUrl=$arModelUrl, file=$file)"
}
