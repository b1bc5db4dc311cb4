@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h.ui.customer.account

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the locals, label and result of an AccountRepository.request call across suspension.
 */
class AccountSuspendContinuation(
    val owner: AccountRepository,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var `L$0`: Any? = null

    var `L$1`: Any? = null

    var `L$2`: Any? = null

    var label: Int = 0

    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the continuation as resumed so the state machine picks up where it left off
        this.label = this.label or Int.MIN_VALUE
        // Passes null arguments, so request has to continue from the state stored in this object.
        return owner.request(null, null, this)
    }
}
