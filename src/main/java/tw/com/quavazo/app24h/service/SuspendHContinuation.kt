/*
 * Holds the resume state of ETicketRepository.fetchExchangeDisclaimer: invokeSuspend keeps the
 * incoming result, sets label's sign bit and re-enters the method with this object as its
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h.service

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state of ETicketRepository.fetchExchangeDisclaimer.
internal class SuspendHContinuation(
  val eTicketRepository: ETicketRepository,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  var result: Result<Any?> = Result.success(null)
  
  /**
   * The only slot kept here besides result and label; it starts as null.
   */
  var savedValue: Any? = null
  
  var label: Int = 0
  
  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Flags the continuation as being resumed.
    label = label or Int.MIN_VALUE
    return eTicketRepository.fetchExchangeDisclaimer(this)
  }
}
