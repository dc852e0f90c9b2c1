/*
 * Supplies the demo user as a callback, asking UserFactory.createDemoUser on every invocation.
 */
package com.sap.ariba.ibx.data.source.requisition

import com.sap.ariba.ibx.data.dto.user.UserFactory

import functions.ActionCallback

object RequisitionLocalSourceDemoUser: ActionCallback<IUser> {
    override operator fun invoke(): IUser = UserFactory.createDemoUser()
}
