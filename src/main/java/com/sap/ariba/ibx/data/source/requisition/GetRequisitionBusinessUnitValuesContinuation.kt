/*
 * Holds the outcome and label of a paused getRequisitionBusinessUnitValues call. On resume it
 * passes itself back to that repository method and returns the answer boxed in a Result, or the
 * suspension marker.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sap.ariba.ibx.data.source.requisition

import kotlin.Result
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl
import pc.c_2

// Continuation of RequisitionRepositoryImpl.getRequisitionBusinessUnitValues; re-enters it on resume.
@c_2(
   f = "RequisitionRepository.kt",
   l = [218],
   m = "getRequisitionBusinessUnitValues-0E7RQCE",
   c = "com.sap.ariba.ibx.data.source.requisition.RequisitionRepository"
)
internal class GetRequisitionBusinessUnitValuesContinuation(
   @JvmField val repository: RequisitionRepositoryImpl,
   completion: ContinuationImpl?
) : ContinuationImpl(completion) {
   @JvmField
   var result: Any? = null

   @JvmField
   var label: Int = 0

   public override fun invokeSuspend(result: Result<Any?>): Any? {
        // For a failure, Result.value holds the failure wrapper, not the exception itself.
        this.result = result.value
        // The sign bit marks the call as a resumption
        this.label = this.label or Integer.MIN_VALUE
        // Here label 1 becomes -2147483647, so the low bits still give the step.
        val value = repository.getRequisitionBusinessUnitValues(this)
        if (value === COROUTINE_SUSPENDED) {
           return value
        }
        return Result<Any?>(value)
   }
}
