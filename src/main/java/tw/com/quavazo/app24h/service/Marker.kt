/*
 * Holds the resume state of ETicketRepository.fetchFramesAndMainImages: invokeSuspend records the
 * result it is resumed with, marks label and calls the method again with null as the first
 * argument and this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h.service

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state of ETicketRepository.fetchFramesAndMainImages.
internal class Marker(
  val eTicketRepository: ETicketRepository,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  var result: Result<Any?> = Result.success(null)
  
  var `L$0`: Any? = null
  
  var `L$1`: Any? = null
  
  var `L$2`: Any? = null
  
  var `L$3`: Any? = null
  
  var `Z$0`: Boolean = false
  
  /**
   * Resuming adds only the sign bit, so a label of 2 becomes Int.MIN_VALUE + 2 with its low bits
   * still 2.
   */
  var label: Int = 0
  
  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Flags the continuation as being resumed.
    label = label or Int.MIN_VALUE
    return eTicketRepository.fetchFramesAndMainImages(null, this)
  }
}
