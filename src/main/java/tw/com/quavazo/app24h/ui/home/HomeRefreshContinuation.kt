/*
 * Continuation for HomeViewModel.refreshHome. When resumed, it stores the result and sets the sign
 * bit of label, then calls refreshHome again, passing itself, so execution continues from the
 * saved label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h.ui.home

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class HomeRefreshContinuation(
    private val homeViewModel: HomeViewModel,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return homeViewModel.refreshHome(this)
    }
}
