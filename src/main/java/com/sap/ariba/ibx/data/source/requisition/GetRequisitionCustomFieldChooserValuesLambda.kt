/*
 * Runs RequisitionDataSource.getRequisitionCustomFieldChooserValues with a captured key, value and
 * Pagination as a two-step suspend block. invoke starts a fresh copy bound to the data source, and
 * invokeSuspend makes the call at label 0 or unwraps the resumed answer at label 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.sap.ariba.ibx.data.source.requisition

import com.sap.ariba.ibx.api.ariba.data.service.Pagination
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import pc.c_2
import vc.p_2

// Suspend block of getRequisitionCustomFieldChooserValues, run against the data source it receives.
@c_2(
   f = "RequisitionRepository.kt",
   l = [52],
   m = "invokeSuspend",
   c = "com.sap.ariba.ibx.data.source.requisition.RequisitionRepository\$getRequisitionCustomFieldChooserValues\$2"
)
internal class GetRequisitionCustomFieldChooserValuesLambda(@JvmField val requestKey: String, @JvmField val requestValue: String, @JvmField val service: Pagination, completion: Continuation<Any?>?) : SuspendLambda(2, completion), p_2<Any?, Any?, Any?> {
   @JvmField
   var label: Int = 0

   @JvmField
   var scope: Any? = null

   override fun invoke(p1: Any?, p2: Any?): Any? {
     // The cast fails if p1 is not a RequisitionDataSource. The copy does the work, so this
     // instance keeps label 0.
     return (this.create(p1 as RequisitionDataSource, p2 as Continuation<*>) as GetRequisitionCustomFieldChooserValuesLambda).invokeSuspend(Result.success(Unit))
   }

   public override fun invokeSuspend(result: Result<Any?>): Any? {
      val suspended = COROUTINE_SUSPENDED
      val value: Any?
      if (this.label != 0) {
         if (this.label != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
         }
         result.throwOnFailure()
         // A resumed answer arrives boxed, so result.value is itself a Result whose inner value is
         // taken.
         value = (result.value as Result<*>).value
      } else {
         result.throwOnFailure()
         val dataSource = this.scope as RequisitionDataSource
         // Set before the call so that a resume after suspension takes the other branch.
         this.label = 1
         value = dataSource.getRequisitionCustomFieldChooserValues(this.requestKey, this.requestValue, this.service, this)
         if (value === suspended) {
            return suspended
         }
      }

      return Result<Any?>(value)
   }

   public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
      // The key, value and Pagination are copied across, so the fresh instance calls the data
      // source with the same arguments. scope then carries the data source in.
      val lambda = GetRequisitionCustomFieldChooserValuesLambda(this.requestKey, this.requestValue, this.service, completion as Continuation<Any?>)
      lambda.scope = value
      return lambda as Continuation<Unit>
   }
}
