/*
 * Declares a suspending invoke with no arguments and a declared return type of Result of Unit.
 */
package com.sap.ariba.ibx.sarm.data.repository.requisition

class CountRequestedItemsBlock {

    suspend operator fun invoke(): Result<Unit> = TODO()
}
