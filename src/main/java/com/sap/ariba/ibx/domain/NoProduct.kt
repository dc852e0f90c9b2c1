/*
 * Error with no cause and no resource; instances compare by identity.
 */
package com.sap.ariba.ibx.domain

class NoProduct : Error()
