/*
 * Holds the resume state of AppSession.loadConfigValue; invokeSuspend stores the incoming result,
 * sets label's sign bit and re-enters the method with this object, which keeps no slots besides
 * result and label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h.service

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state of AppSession.loadConfigValue.
internal class SuspendBContinuation(
  val appSession: AppSession,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  var result: Result<Any?> = Result.success(null)
  
  var label: Int = 0
  
  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Flags the continuation as being resumed.
    label = label or Int.MIN_VALUE
    return appSession.loadConfigValue(this)
  }
}
