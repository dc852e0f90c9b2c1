/*
 * Error with no cause and no message resource, so both stay null.
 */
package com.sap.ariba.ibx.domain

class AdHocAddressIsNotCreatedException : Error()
