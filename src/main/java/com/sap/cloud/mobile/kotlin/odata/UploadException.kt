/*
 * A DataException subclass with no added members, built by its no-argument constructor.
 */
package com.sap.cloud.mobile.kotlin.odata

open class UploadException : DataException()
