/*
 * Resumes the suspending refreshHasUnread: it stores the result, sets the top bit of label, and
 * calls refreshHasUnread again with itself.
 */
package tw.com.quavazo.app24h.ui.notification

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation(
    private val viewModel: NotificationViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return viewModel.refreshHasUnread(this)
    }
}
